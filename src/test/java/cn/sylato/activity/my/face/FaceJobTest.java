package cn.sylato.activity.my.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.SplashActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.manager.DeviceManagerment;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.face.FaceHttpClient;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 11, face recognition: My shows the face row once the device list has loaded (the owned
 * cameras lack the no-AI function bit); the face device list lists them; a camera's faces on the
 * face host are listed, deleted and added on the face list its row opens.
 */
public class FaceJobTest extends JobTest {
  private static final String UID = "ABCDEFGHIJKLMNOPQRST";
  private static final String UID2 = "FACECAMERA0000000002";

  @Before
  public void setUp() throws Exception {
    FaceHttpClient.httpClient = null;
  }

  private JSONObject face(Activity from, String call, String arg) {
    JSONObject[] reply = new JSONObject[1];
    JsonHttpResponseHandler h = new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject r) {
        reply[0] = r;
      }
    };
    FaceHttpClient faces = FaceHttpClient.getInstance(from);
    if (call.equals("upload")) {
      faces.uploadFaceImage(UID, 1, new File(arg), h);
    } else {
      faces.createFaceName(UID, 1, "Grandma", arg, h);
    }
    Host.waitFor(() -> reply[0] != null, 10000);
    return reply[0];
  }

  @Test
  public void facesOfACameraAreListedAndDeleted() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.ownCamera(server, "owner@example.com", "secret1", UID, "Door");
    Host.ownCamera(server, "owner@example.com", "secret1", UID2, "Hall");
    Host.openMain("owner@example.com", "secret1");
    assertTrue(Host.waitFor(() -> DeviceManagerment.DeviceList.size() == 2, 10000));
    // the user leaves the app and opens it again: My is made with the loaded list
    Activity main = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
    View faceRow = main.findViewById(R.id.face_ll);
    assertEquals(View.VISIBLE, faceRow.getVisibility());
    Host.tap(faceRow);
    Activity devices = Host.follow(main, 5000);
    ListView cameras = devices.findViewById(R.id.face_device_lv);
    assertTrue(Host.waitFor(() -> cameras.getAdapter().getCount() == 2, 10000));
    File photo = File.createTempFile("face", ".jpg");
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    String token = face(main, "upload", photo.getPath()).getJSONObject("data").getString("imagename");
    assertEquals(1, face(main, "create", token).getInt("flag"));

    cameras.performItemClick(null, DeviceManagerment.DeviceList.indexOf(DeviceManagerment.getDevice(UID)), 0);
    Activity list = Host.follow(devices, 5000);
    ListView faces = list.findViewById(R.id.face_lv);
    assertTrue(Host.waitFor(() -> faces.getAdapter() != null && faces.getAdapter().getCount() == 1, 10000));
    View row = faces.getAdapter().getView(0, null, faces);
    assertEquals("Grandma", ((TextView) row.findViewById(R.id.face_name_tv)).getText().toString());
    row.findViewById(R.id.btnDelete).performClick();
    assertTrue(Host.waitFor(() -> list.findViewById(R.id.face_empty_ll).getVisibility() == View.VISIBLE, 10000));

    // add one as the user does: add button, a photo from the album, a name, save (uploaded to the put URL)
    Host.tap(list.findViewById(R.id.face_add_btn2));
    Activity add = Host.follow(list, 5000);
    assertTrue(Host.waitFor(() -> ReflectionHelpers.getField(add, "uploadUrl") != null, 5000));
    add.findViewById(R.id.add_phone_btn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.album_rl).performClick();
    shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    ((EditText) add.findViewById(R.id.face_name_et)).setText("Grandpa");
    add.findViewById(R.id.add_face_btn).performClick();
    assertTrue(Host.waitFor(add::isFinishing, 10000));
    String uuid = new ActivityHelper(add).getConfig("USER_UUID");
    try (InputStream held = new URL(server.url() + "/files/avatar/" + uuid).openStream()) {
      assertArrayEquals(new byte[] {1, 2, 3}, held.readAllBytes());
    }
  }
}
