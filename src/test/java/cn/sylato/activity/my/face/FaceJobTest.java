/*
 * Drives one user through the face feature end to end against the test server. An owner with two
 * cameras opens Me and then the face device list, and picks the first camera. On that camera's
 * empty face list, a face is added from an album photo and a name, then renamed, then deleted.
 * Between steps, onlyFace rebuilds the list screen from its intent so each check reads freshly
 * loaded rows.
 */
package cn.sylato.activity.my.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import com.cysatec.manager.DeviceManagerment;
import com.service.face.FaceHttpClient;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Face recognition: Me shows the face row once the device list has loaded (the owned
 * cameras lack the no-AI function bit); the face device list lists them; on a camera's face list
 * a face is added (photo and name), renamed and deleted on the face host.
 */
public class FaceJobTest extends JobTest {
  private static final String UID = "ABCDEFGHIJKLMNOPQRST";
  private static final String UID2 = "FACECAMERA0000000002";

  @Before
  public void setUp() throws Exception {
    // The client is held in a static field, so clearing it keeps an instance from an earlier test
    // out of this one.
    FaceHttpClient.httpClient = null;
  }

  @Test
  public void facesOfACameraAreAddedRenamedAndDeleted() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.ownCamera(server, "owner@example.com", "secret1", UID, "Door");
    Host.ownCamera(server, "owner@example.com", "secret1", UID2, "Hall");
    Activity main = Host.openMain("owner@example.com", "secret1");
    // Both owned cameras must be in the device list before Me is opened, because the face row only
    // shows once that list has loaded.
    assertTrue(Host.waitFor(() -> DeviceManagerment.DeviceList.size() == 2, 10000));
    Host.tap(((MainActivity) main).getTabbar().getTabAtPosition(3));   // Me, after the first sign-in
    View faceRow = main.findViewById(R.id.face_ll);
    assertEquals(View.VISIBLE, faceRow.getVisibility());
    Host.tap(faceRow);
    Activity devices = Host.follow(main, 5000);
    ListView cameras = devices.findViewById(R.id.face_device_lv);
    assertTrue(Host.waitFor(() -> cameras.getAdapter().getCount() == 2, 10000));
    // The row position is taken from DeviceList, so this assumes the screen lists cameras in
    // DeviceList's order.
    cameras.performItemClick(null, DeviceManagerment.DeviceList.indexOf(DeviceManagerment.getDevice(UID)), 0);
    Activity list = Host.follow(devices, 5000);
    assertTrue(Host.waitFor(() -> list.findViewById(R.id.face_empty_ll).getVisibility() == View.VISIBLE, 10000));

    // add one as the user does: add button, a photo from the album, a name, save
    File photo = File.createTempFile("face", ".jpg");
    // A plain 40×30 picture. Its width of 40 is what the check at the end of the add step looks
    // for, to tell the uploaded photo from any placeholder.
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.ORANGE);
    g.fillRect(0, 0, 40, 30);
    ImageIO.write(image, "jpg", photo);
    Host.tap(list.findViewById(R.id.face_add_btn2));
    Activity add = Host.follow(list, 5000);
    assertEquals(add.getString(R.string.face_add), ((TextView) add.findViewById(R.id.title)).getText().toString());
    add.findViewById(R.id.add_phone_btn).performClick();
    // Picks the album entry of the photo-source dialog. The started picker intent is then answered
    // directly with the temp file's URI, as a gallery would.
    ShadowDialog.getLatestDialog().findViewById(R.id.album_rl).performClick();
    shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    ((EditText) add.findViewById(R.id.face_name_et)).setText("Grandma");
    add.findViewById(R.id.add_face_btn).performClick();
    // The add screen finishing is the sign that the save went through; the toast is checked only
    // after it.
    assertTrue(Host.waitFor(add::isFinishing, 10000));
    assertEquals(add.getString(R.string.face_saved), Host.lastToast());
    View face = onlyFace(list);
    assertEquals("Grandma", ((TextView) face.findViewById(R.id.face_name_tv)).getText().toString());
    ImageView picture = face.findViewById(R.id.face_image_iv);
    assertTrue(Host.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40, 10000));   // the photo, from the face host

    // Edit renames it
    face.findViewById(R.id.face_modify_tv).performClick();
    Activity edit = Host.follow(list, 5000);
    ((EditText) edit.findViewById(R.id.face_name_et)).setText("Grandpa");
    edit.findViewById(R.id.add_face_btn).performClick();
    assertTrue(Host.waitFor(edit::isFinishing, 10000));
    face = onlyFace(list);
    assertEquals("Grandpa", ((TextView) face.findViewById(R.id.face_name_tv)).getText().toString());

    face.findViewById(R.id.btnDelete).performClick();
    // This is the screen onlyFace rebuilt, not list. The empty view must appear there, where the
    // delete was made.
    Activity shown = (Activity) face.getContext();
    assertTrue(Host.waitFor(() -> shown.findViewById(R.id.face_empty_ll).getVisibility() == View.VISIBLE, 10000));
  }

  /** The face list shown again (as on the return from the add screen): its only face's row. */
  private static View onlyFace(Activity list) {
    // A new instance built from the same intent loads the faces again, so the row reflects what
    // the host now holds rather than the stale first screen.
    Activity again = Robolectric.buildActivity(list.getClass(), list.getIntent()).setup().get();
    ListView faces = again.findViewById(R.id.face_lv);
    assertTrue(Host.waitFor(() -> faces.getAdapter() != null && faces.getAdapter().getCount() == 1, 10000));
    // A fresh row is inflated with no view to recycle, so its clicks act on the current first
    // face.
    return faces.getAdapter().getView(0, null, faces);
  }
}
