package cn.sylato.activity.mtool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LoginActivity;
import cn.sylato.activity.SplashActivity;
import cn.sylato.activity.adddevice.AddDeviceJobTest;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The installer tool: the installer build starts, an installer signs in and serves customers' devices by their labels. */
public class MToolJobTest extends JobTest {
  /**
   * Two devices of the same owner; the second is given an ICC id, which is what gives it SIM data
   * plans.
   */
  private static final String CAM = "UBOXCAMA000000000001", CAM_4G = "UBOXCAMA000000000002";

  /**
   * Runs after every test so the next one starts as the user build: the property is cleared before
   * the new process reads it.
   */
  @After
  public void userApp() {
    System.clearProperty("MTOOL");
    Host.newProcess();
  }

  @Test
  public void installerSellsAServiceAndUnbindsByTheLabels() throws Exception {
    Host.register(server, "owner@example.com", "secret11");
    Host.ownCamera(server, "owner@example.com", "secret11", CAM, "Porch");
    Host.ownCamera(server, "owner@example.com", "secret11", CAM_4G, "Gate", "icc_id", "89860000000000000012");
    // Level 2 is allowed to unbind a customer's device by its label; level 1 is refused below.
    Activity tool = startTool(2);
    // a device's cloud service: its list, an order (unpaid), found in the tool's orders
    AddDeviceJobTest.scan(tool, R.id.service_btn_ll, CAM);
    Activity service = Host.follow(tool, 5000);
    assertEquals("UID:" + CAM, ((TextView) service.findViewById(R.id.uid_tv)).getText().toString());
    // Three cloud plans are expected for the camera, and two SIM plans for the 4G device.
    assertEquals("Cloud recording, 7-day loop, 1 month", firstService(service, 3));
    service.findViewById(R.id.open_btn).performClick();
    Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
    assertEquals("￥21.53", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_amount_tv)).getText().toString());
    service.findViewById(R.id.right_tv).performClick();
    Activity orders = Host.follow(service, 1000);
    assertEquals(orders.getString(R.string.my_cloud_unpay), Host.orderState(orders));
    // the other device's SIM: its 4G data plans
    AddDeviceJobTest.scan(tool, R.id.sim_service_btn_ll, CAM_4G);
    assertEquals("4G data, 3 GB, 1 month", firstService(Host.follow(tool, 5000), 2));
    // unbound from its owner
    AddDeviceJobTest.scan(tool, R.id.unbind_btn_ll, CAM_4G);
    assertEquals(tool.getString(R.string.mtool_unbind_success), confirm(tool));
  }

  @Test
  public void levelOneUnbindsOnlyImportedDevices() throws Exception {
    Host.register(server, "owner@example.com", "secret11");
    Host.ownCamera(server, "owner@example.com", "secret11", CAM, "Porch");
    // A level 1 installer is refused with the not-imported message for a device its owner only
    // bound.
    Activity tool = startTool(1);
    AddDeviceJobTest.scan(tool, R.id.unbind_btn_ll, CAM);
    assertEquals(tool.getString(R.string.mtool_unbind_notimport), confirm(tool));
  }

  /** The installer build from its start: an installer of level signs in on its login screen; the tool's main screen. */
  private Activity startTool(int level) throws Exception {
    Host.register(server, "fitter@example.com", "secret22");
    server.markInstaller("fitter@example.com", "secret22", level);
    // Set before newProcess, so the new start comes up as the installer build.
    System.setProperty("MTOOL", "true");
    Host.newProcess();
    // Scanning a label needs the camera, so the permission is granted before the tool opens.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the labels are scanned
    Activity login = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 1000);
    assertEquals(LoginActivity.class, login.getClass());
    // The installer build hides registration on its login screen.
    assertEquals(View.GONE, login.findViewById(R.id.login_register_btn).getVisibility());
    ((EditText) login.findViewById(R.id.login_name_edit)).setText("fitter@example.com");
    ((EditText) login.findViewById(R.id.login_pwd_edit)).setText("secret22");
    login.findViewById(R.id.login_btn).performClick();
    Activity tool = Host.follow(login, 5000);
    assertEquals(MToolMainActivity.class, tool.getClass());
    return tool;
  }

  /** The title of the first plan on a service screen, once its count of plans has loaded. */
  private static String firstService(Activity service, int count) {
    ListView list = service.findViewById(R.id.service_lv);
    // The wait's result is ignored; the assertion on the next line reports the actual count on a
    // timeout.
    Host.waitFor(() -> list.getAdapter().getCount() == count, 10000);
    assertEquals(count, list.getAdapter().getCount());
    return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.service_name_tv)).getText().toString();
  }

  /** Confirms the tool's question about the scanned device; the toast of the server's answer. */
  private static String confirm(Activity tool) {
    Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm) != null, 1000);
    // Toasts are cleared before the click, so the toast read afterwards is the answer to this
    // confirmation and not an earlier one.
    org.robolectric.shadows.ShadowToast.reset();
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    Host.waitFor(() -> Host.lastToast() != null, 10000);
    return Host.lastToast();
  }
}
