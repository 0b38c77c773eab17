package cn.sylato.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.adddevice.apn.QrCodeAPNActivity;
import cn.sylato.activity.adddevice.ble.AddCameraSearchBleActivity;
import cn.sylato.host.BleCamera;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.BleUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.camera.P4PCamera;

/**
 * Adding a device from the device list's add button: the chooser, the ready and info screens, the
 * Wi-Fi details, then the search screen sends them; the camera stand-in joins the network and
 * reports itself, the app sets it up over P2P and the server stand-in binds it to the account.
 * The ready screen's help scans a QR code with the phone's camera: a device label leads to the
 * failure guide for that device, any other code is refused. A wired base station is found on the
 * LAN, bound and set up as a relay. A 4G camera gets its APN from a QR code shown on the phone
 * (from the failure guide), then is reached over P2P and bound. A 4G camera heard over Bluetooth
 * (BleCamera) gets the add token over a GATT link and binds itself with it.
 */
public class AddDeviceJobTest extends JobTest {
  @Before
  public void setUp() throws Exception {
    Host.register(server, "adder@example.com", "secret1");
    Host.joinWifi("HomeNet");
  }

  @Test
  public void wifiCameraIsFoundSetUpAndBound() throws Exception {
    Host.signIn("adder@example.com", "secret1");
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    Activity main = mainScreen.get();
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
    String added = RuntimeEnvironment.getApplication().getString(R.string.add_camera_success);
    assertTrue(Host.runUntil(() -> tip(added) != null, 10000));
    Host.tap(tip(added).findViewById(R.id.cancel_btn));
    mainScreen.pause().resume(); // back on the device list
    ListView list = main.findViewById(R.id.list);
    assertTrue(Host.runUntil(() -> list.getAdapter().getCount() == 2, 5000)); // the new camera and the add row
  }

  /** The camera is bound and the user reads the success tip a while: no failure tip comes on top of it. */
  @Test
  public void boundCameraSuccessTipStaysAlone() throws Exception {
    Activity search = Host.follow(wifiSent("Door"), 10000);
    String added = search.getString(R.string.add_camera_success);
    assertTrue(Host.runUntil(() -> tip(added) != null, 20000));
    Dialog success = tip(added);
    assertFalse(Host.runUntil(() -> ShadowDialog.getLatestDialog() != success, 17000));
  }

  /** The user leaves the search screen while the camera found is being set up: the screen shows nothing more. */
  @Test
  public void leftSearchScreenShowsNothingMore() throws Exception {
    Activity wifi = wifiSent("Door");
    Intent[] sent = new Intent[1];   // the search screen's; the permission requests before it pass by
    assertTrue(Host.waitFor(() -> sent[0] != null && sent[0].getComponent() != null
        || (sent[0] = shadowOf(wifi).getNextStartedActivity()) != null && sent[0].getComponent() != null, 10000));
    ActivityController<com.cysatec.activity.AddCarmeraSearchActivity> search = Robolectric.buildActivity(
        com.cysatec.activity.AddCarmeraSearchActivity.class, sent[0]).setup();
    Field connected = com.cysatec.activity.AddCarmeraSearchActivity.class.getDeclaredField("isConnected");
    connected.setAccessible(true);
    assertTrue(Host.runUntil(() -> (Boolean) getQuietly(connected, search.get()), 10000));
    Host.tap(search.get().findViewById(R.id.left_ll));
    search.pause().stop().destroy();
    Dialog last = ShadowDialog.getLatestDialog();
    assertFalse(Host.runUntil(() -> ShadowDialog.getLatestDialog() != last, 8000));
  }

  /** Opens the Wi-Fi screen of the add flow for a camera named name, enters the home network's password and sends it: that screen. */
  private static Activity wifiSent(String name) {
    Activity ready = choose(R.id.btnSetup);
    Host.tap(ready.findViewById(R.id.btnYes));
    Activity info = Host.follow(ready, 10000);
    ((EditText) info.findViewById(R.id.device_name_et)).setText(name);
    Host.tap(info.findViewById(R.id.add_btn));
    Activity wifi = Host.follow(info, 10000);
    ((EditText) wifi.findViewById(R.id.edit_key)).setText("wifipass");
    ((EditText) wifi.findViewById(R.id.edtKey_confirm)).setText("wifipass");
    Host.tap(wifi.findViewById(R.id.btnSonic));
    return wifi;
  }

  @Test
  public void helpScanOfLabelGuidesAndOtherCodesAreRefused() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Activity main = Host.openMain("adder@example.com", "secret1");
    Host.tap(main.findViewById(R.id.right_image));
    Activity chooser = Host.follow(main, 10000);
    Host.tap(chooser.findViewById(R.id.btnSetup));
    Activity ready = Host.follow(chooser, 10000);

    scan(ready, R.id.btnChat, "hello");
    assertTrue(Host.runUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.add_qrcode_scan_alarm_photo)
        .equals(toastText()), 3000));
    scan(ready, R.id.btnChat, "UBIA:1:LABELCAM000000000001:W:1");
    assertTrue(Host.runUntil(() -> {
      Dialog guide = ShadowDialog.getLatestDialog();
      TextView title = guide == null ? null : guide.findViewById(R.id.text_title);
      return title != null && guide.isShowing() && title.getText().toString().contains("LABELCAM000000000001");
    }, 5000));
  }

  @Test
  public void wiredBaseStationIsFoundSetUpAndBound() throws Exception {
    Activity boxMain = choose(R.id.btnRepeater);
    Host.tap(boxMain.findViewById(R.id.cable_btn));
    Activity cable = Host.follow(boxMain, 10000);
    Host.tap(cable.findViewById(R.id.next_btn_1));
    assertTrue(Host.runUntil(() -> cable.findViewById(R.id.step_3_ll).getVisibility() == View.VISIBLE, 5000));
    Field boxUid = cable.getClass().getDeclaredField("boxUid");
    boxUid.setAccessible(true);
    P4PCamera.reset((String) getQuietly(boxUid, cable));   // the base station found is in its factory state (an earlier adder set it up)
    ((EditText) cable.findViewById(R.id.name_et)).setText("Hall");
    Host.tap(cable.findViewById(R.id.next_btn_3));
    String relaySet = RuntimeEnvironment.getApplication().getString(R.string.add_repeat_tip_27);
    assertTrue(Host.runUntil(() -> tip(relaySet) != null, 20000));
    assertEquals("Hall", firstBound(1000).get("device_name").getAsString());
    Host.tap(tip(relaySet).findViewById(R.id.cancel_btn));
    Host.tap(cable.findViewById(R.id.next_btn_4));
    Host.tap(cable.findViewById(R.id.finish_btn));
    assertTrue(cable.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(cable).getResultCode());
  }

  /** Over Wi-Fi: the phone on the base station's hotspot, the base station joins the home network, is bound, and its setup goes on to its last step and finishes. */
  @Test
  public void wifiBaseStationJoinsTheHomeNetworkAndIsBound() throws Exception {
    Activity boxMain = choose(R.id.btnRepeater);
    Host.tap(boxMain.findViewById(R.id.wifi_btn));
    Activity wire = Host.follow(boxMain, 10000);
    Host.joinWifi("URelay-BOX1");
    Host.tap(wire.findViewById(R.id.next_btn_1));
    Field boxUid = wire.getClass().getDeclaredField("boxUid");
    boxUid.setAccessible(true);
    assertTrue(Host.runUntil(() -> getQuietly(boxUid, wire) != null, 5000));
    P4PCamera.network((String) getQuietly(boxUid, wire), "HomeNet");   // the network the base station hears
    Host.tap(wire.findViewById(R.id.refresh_wifi_tv));
    ListView wifiLv = wire.findViewById(R.id.wifi_lv);
    assertTrue(Host.runUntil(() -> wifiLv.getAdapter().getCount() == 1, 10000));
    wifiLv.performItemClick(null, 0, 0);
    ((EditText) wire.findViewById(R.id.edtKey)).setText("wifipass");
    Host.tap(wire.findViewById(R.id.next_btn_3b));
    String joinTip = RuntimeEnvironment.getApplication().getString(R.string.relay_connect_wifi_tip) + "HomeNet";
    assertTrue(Host.runUntil(() -> joinTip.equals(text(ShadowDialog.getLatestDialog(), R.id.text_msg)), 10000));
    Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
    Intent settings = shadowOf(wire).peekNextStartedActivityForResult().intent;
    Host.joinWifi("HomeNet");
    shadowOf(wire).receiveResult(settings, Activity.RESULT_CANCELED, null);
    assertTrue(Host.runUntil(() -> text(wire, R.id.area_tv).length() > 0, 30000));   // back on the base station: its details
    ((EditText) wire.findViewById(R.id.device_name_et)).setText("Attic");
    Host.tap(wire.findViewById(R.id.next_btn_3));
    JsonObject bound = firstBound(20000);
    assertEquals(getQuietly(boxUid, wire), bound.get("device_uid").getAsString());
    assertEquals("Attic", bound.get("device_name").getAsString());
    assertTrue(Host.runUntil(() -> wire.findViewById(R.id.step_4_ll).getVisibility() == View.VISIBLE, 20000));   // then its last step
    Host.tap(wire.findViewById(R.id.next_btn_4));
    Host.tap(wire.findViewById(R.id.finish_btn));
    assertTrue(wire.isFinishing());
    P4PCamera.reset(bound.get("device_uid").getAsString());   // the LAN's one base station, for the next adder
  }

  private static Object getQuietly(Field field, Object of) {
    try {
      return field.get(of);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void cellularCameraGetsItsApnByQrCodeAndIsBound() throws Exception {
    P4PCamera.cellular("CELLCAM0000000000001");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Activity ready = choose(R.id.btn4GSearch);
    Host.tap(ready.findViewById(R.id.textNo));
    Activity fail = Host.follow(ready, 10000);
    scan(fail, R.id.btnapn, "UBIA:1:CELLCAM0000000000001:M:26");
    Activity apn = Host.follow(fail, 10000);
    ((EditText) apn.findViewById(R.id.set_apn_name_et)).setText("internet");
    Host.tap(apn.findViewById(R.id.add_btn));
    Activity qr = Host.follow(apn, 10000);
    assertTrue(qr instanceof QrCodeAPNActivity);
    Host.tap(qr.findViewById(R.id.btnNext));
    Activity setup = next(Host.follow(qr, 10000), 20000);
    ((EditText) setup.findViewById(R.id.device_name_et)).setText("Yard");
    Host.tap(setup.findViewById(R.id.add_btn));
    JsonObject bound = firstBound(20000);
    assertEquals("CELLCAM0000000000001", bound.get("device_uid").getAsString());
    assertEquals("Yard", bound.get("device_name").getAsString());
  }

  @Test
  public void bluetoothCellularCameraIsBoundOverGatt() throws Exception {
    Activity ready = bluetoothCamera("BLECAM00000000000001", BleUtil.BLE_4G_P4P_OK);
    hold(ready, "UBIA:1:BLECAM00000000000001:M:26");
    Activity search = Host.follow(ready, 10000);
    assertTrue(search instanceof AddCameraSearchBleActivity);
    Activity setup = next(search, 10000);
    ((EditText) setup.findViewById(R.id.device_name_et)).setText("Porch");
    Host.tap(setup.findViewById(R.id.add_btn));
    JsonObject bound = firstBound(20000);
    assertEquals("BLECAM00000000000001", bound.get("device_uid").getAsString());
    assertEquals("Porch", bound.get("device_name").getAsString());
  }

  /** A Wi-Fi camera heard over Bluetooth gets the Wi-Fi name and password over its GATT link, then binds with the add token. */
  @Test
  public void bluetoothWifiCameraGetsTheNetworkOverGattAndIsBound() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    BleCamera camera = new BleCamera(server, "BLEWIFI0000000000001", 0, BleUtil.BLE_WIFI_OK);
    camera.on();
    Activity ready = choose(R.id.btnSetup);
    assertTrue(Host.runUntil(() -> !BleUtil.devices.isEmpty(), 5000));
    Host.tap(ready.findViewById(R.id.btnYes));
    Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_btn));
    Activity info = Host.follow(ready, 10000);
    ((EditText) info.findViewById(R.id.device_name_et)).setText("Attic");
    Host.tap(info.findViewById(R.id.add_btn));
    Activity wifi = Host.follow(info, 10000);
    ((EditText) wifi.findViewById(R.id.edit_key)).setText("wifipass");
    ((EditText) wifi.findViewById(R.id.edtKey_confirm)).setText("wifipass");
    Host.tap(wifi.findViewById(R.id.btnQr));
    Activity share = next(wifi, 10000);
    assertTrue(share instanceof cn.sylato.activity.adddevice.ble.QrCodeShareInfoBleActivity);
    assertTrue(next(share, 10000) instanceof com.cysatec.activity.AddCarmeraSearchActivity);
    assertEquals("HomeNet/wifipass", camera.wifi());
    JsonObject bound = firstBound(20000);
    assertEquals("BLEWIFI0000000000001", bound.get("device_uid").getAsString());
    assertEquals("Attic", bound.get("device_name").getAsString());
    BleUtil.onDestroy();   // the add flow closes (its chooser's onDestroy does this): the next test's phone hears afresh
  }

  /** A 4G camera whose SIM has no data plan: its plans screen opens from the add flow, and an order for a plan stays unpaid. */
  @Test
  public void bluetoothCameraWithUnpaidSimOpensItsPlansAndTheOrderStaysUnpaid() throws Exception {
    Activity ready = bluetoothCamera("BLECAM00000000000002", BleUtil.BLE_4G_NO_FEE);
    assertTrue(Host.runUntil(() -> ready.getString(R.string.setting_4g_recharge).equals(text(ShadowDialog.getLatestDialog(), R.id.comfirm_del_device_comfirm)), 20000));
    Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm));
    Activity plans = Host.follow(ready, 10000);
    ListView list = plans.findViewById(R.id.service_lv);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 10000));   // the SIM's one-off plans
    Host.tap(plans.findViewById(R.id.open_btn));   // the first plan, preselected
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cloud_pay_stripe_rl) != null, 10000));
    Dialog pay = ShadowDialog.getLatestDialog();
    Host.tap(pay.findViewById(R.id.cloud_pay_stripe_rl));   // card
    Host.tap(pay.findViewById(R.id.cloud_pay_btn));
    Activity web = Host.follow(plans, 10000);
    assertTrue(web instanceof WebActivity);
    String token = new ActivityHelper(plans).getConfig("TOKEN");
    JsonArray orders = Host.call(server, "/api/user/order/list", token).getAsJsonObject("data").getAsJsonArray("items");
    assertEquals(1, orders.size());
    JsonObject order = orders.get(0).getAsJsonObject();
    assertTrue(web.getIntent().getStringExtra("url").contains(order.get("order_id").getAsString()));
    assertEquals("BLECAM00000000000002", order.get("device_uid").getAsString());
    assertEquals("unpaid", order.get("state").getAsString());
  }

  /** Switches on a Bluetooth 4G camera of status, picks it on the Bluetooth ready screen and confirms: that screen. */
  private Activity bluetoothCamera(String uid, int status) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    new BleCamera(server, uid, 1, status).on();
    Activity ready = choose(R.id.btn4GSearch);
    ((CheckBox) ready.findViewById(R.id.checkbox)).setChecked(true);
    assertTrue(Host.runUntil(() -> !BleUtil.devices.isEmpty(), 5000));
    Host.tap(ready.findViewById(R.id.btnYes));
    Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_btn));
    return ready;
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String text(Dialog dialog, int id) {
    View v = dialog == null ? null : dialog.findViewById(id);
    return v instanceof TextView ? ((TextView) v).getText().toString() : null;
  }

  /** Signs in, opens the add-device chooser from the device list and taps button; the screen that opens. */
  private static Activity choose(int button) {
    Activity main = Host.openMain("adder@example.com", "secret1");
    Host.tap(main.findViewById(R.id.right_image));
    Activity chooser = Host.follow(main, 10000);
    Host.tap(chooser.findViewById(button));
    return Host.follow(chooser, 10000);
  }

  /** The first device bound to the signed-in account on the server, once there is one; null if none came. */
  private JsonObject firstBound(long timeoutMs) {
    String token = new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    JsonArray[] items = new JsonArray[1];
    Host.runUntil(() -> {
      try {
        items[0] = Host.call(server, "/api/user/qry/device/list/v2", token).getAsJsonObject("data").getAsJsonArray("items");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      return items[0].size() > 0;
    }, timeoutMs);
    return items[0].size() > 0 ? items[0].get(0).getAsJsonObject() : null;
  }

  /** Taps the scan button of a screen and holds a QR code with text before the phone's camera. */
  public static void scan(Activity ready, int button, String text) throws Exception {
    Host.tap(ready.findViewById(button));
    hold(ready, text);
  }

  /** Holds a QR code with text before the phone's camera, in the capture screen ready opened. */
  private static void hold(Activity ready, String text) throws Exception {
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

  /** Runs the phone (its clock too) until from starts a screen, then opens that screen. */
  private static Activity next(Activity from, long timeoutMs) {
    Host.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, timeoutMs);
    return Host.follow(from, 1000);
  }

  /** The tip dialog showing with this title; null if none. */
  private static Dialog tip(String title) {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      TextView t = d.findViewById(R.id.text_title);
      if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
        return d;
      }
    }
    return null;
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
