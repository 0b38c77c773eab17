package cn.sylato.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.util.ActivityHelper;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.UbiaStandInServer;

/**
 * Adding a device from the device list's add button: the chooser, the ready and info screens, the
 * Wi-Fi details, then the search screen sends them; the camera stand-in joins the network and
 * reports itself, the app sets it up over P2P and the server stand-in binds it to the account.
 * The ready screen's help scans a QR code with the phone's camera: a device label leads to the
 * failure guide for that device, any other code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobTest {
  private UbiaStandInServer server;

  @Before
  public void setUp() throws Exception {
    server = new UbiaStandInServer(0).start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
    Host.register(server, "adder@example.com", "secret1");
    Host.joinWifi("HomeNet");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void wifiCameraIsFoundSetUpAndBound() throws Exception {
    Activity main = Host.openMain("adder@example.com", "secret1");
    String token = new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    Host.tap(main.findViewById(R.id.right_image));
    Activity chooser = Host.follow(main, 10000);
    Host.tap(chooser.findViewById(R.id.btnSetup));
    Activity ready = Host.follow(chooser, 10000);
    Host.tap(ready.findViewById(R.id.btnYes));
    Activity info = Host.follow(ready, 10000);
    ((EditText) info.findViewById(R.id.device_name_et)).setText("Door");
    Host.tap(info.findViewById(R.id.add_btn));
    Activity wifi = Host.follow(info, 10000);
    assertEquals("HomeNet", ((EditText) wifi.findViewById(R.id.edtSSID)).getText().toString());
    ((EditText) wifi.findViewById(R.id.edit_key)).setText("wifipass");
    ((EditText) wifi.findViewById(R.id.edtKey_confirm)).setText("wifipass");
    Host.tap(wifi.findViewById(R.id.btnSonic));
    Activity search = Host.follow(wifi, 10000);
    assertTrue(search instanceof com.cysatec.activity.AddCarmeraSearchActivity);

    JsonArray[] bound = new JsonArray[1];
    assertTrue(Host.runUntil(() -> {
      try {
        bound[0] = Host.call(server, "/api/user/qry/device/list/v2", token).getAsJsonObject("data").getAsJsonArray("items");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      return bound[0].size() > 0;
    }, 20000));
    assertEquals("Door", bound[0].get(0).getAsJsonObject().get("device_name").getAsString());
  }

  @Test
  public void helpScanOfLabelGuidesAndOtherCodesAreRefused() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Activity main = Host.openMain("adder@example.com", "secret1");
    Host.tap(main.findViewById(R.id.right_image));
    Activity chooser = Host.follow(main, 10000);
    Host.tap(chooser.findViewById(R.id.btnSetup));
    Activity ready = Host.follow(chooser, 10000);

    scan(ready, "hello");
    assertTrue(Host.runUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.add_qrcode_scan_alarm_photo)
        .equals(toastText()), 3000));
    scan(ready, "UBIA:1:LABELCAM000000000001:W:1");
    assertTrue(Host.runUntil(() -> {
      Dialog guide = ShadowDialog.getLatestDialog();
      TextView title = guide == null ? null : guide.findViewById(R.id.text_title);
      return title != null && guide.isShowing() && title.getText().toString().contains("LABELCAM000000000001");
    }, 5000));
  }

  /** Opens the ready screen's help scan and holds a QR code with text before the phone's camera. */
  private static void scan(Activity ready, String text) throws Exception {
    Host.tap(ready.findViewById(R.id.btnChat));
    Intent asked = shadowOf(ready).peekNextStartedActivityForResult().intent;
    Activity capture = Host.follow(ready, 10000);
    SurfaceView preview = capture.findViewById(R.id.capturePreview);
    for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(preview.getHolder());
    }
    Field field = CaptureActivity.class.getDeclaredField("camera");
    field.setAccessible(true);
    Camera camera = (Camera) field.get(capture);
    Camera.Size size = camera.getParameters().getPreviewSize();
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
    byte[] frame = new byte[size.width * size.height * 3 / 2];
    Arrays.fill(frame, (byte) 128);
    for (int y = 0; y < size.height; y++) {
      for (int x = 0; x < size.width; x++) {
        frame[y * size.width + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 255;
      }
    }
    shadowOf(camera).invokePreviewCallback(frame);
    assertTrue(Host.runUntil(capture::isFinishing, 3000));
    shadowOf(ready).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
  }

  private static String toastText() {
    Toast toast = ShadowToast.getLatestToast();
    if (toast == null) {
      return null;
    }
    if (toast.getView() instanceof TextView) {
      return ((TextView) toast.getView()).getText().toString();
    }
    TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
    return view != null ? view.getText().toString() : ShadowToast.getTextOfLatestToast();
  }
}
