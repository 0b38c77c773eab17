/*
 * Drives a firmware update end to end. The server holds a camera that reports one version and
 * publishes a newer one. The settings screen shows the current version and offers the newer one in
 * a dialog. After the user accepts and the screen closes, reopening settings shows the newer
 * version.
 */
package com.cysatec.activity.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LiveView;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Firmware update: the device settings ask the server for the newest firmware of the camera's
 * model (checkVersionV3), the user accepts, the camera stand-in takes the update and restarts, and
 * the app reads the new version back from the camera.
 */
public class FirmwareUpdateJobTest extends JobTest {
  private static final String UID = "FIRMWARECAM000000001";

  @Before
  public void setUp() throws Exception {
    Host.register(server, "fw@example.com", "secret1");
    Host.ownCamera(server, "fw@example.com", "secret1", UID, "Hall");
    server.deviceReports(UID, 100, 4);
    // This is newer than the 1000.2.3.4 the settings screen first shows, so the check has an
    // update to offer.
    server.publishFirmware("1000.2.3.9", "Fixes");
  }

  @Test
  public void newerFirmwareIsInstalledOnCamera() {
    Activity main = Host.openMain("fw@example.com", "secret1");
    LiveView live = Host.openLiveView(main);
    Host.tap(live.findViewById(R.id.setting_btn));
    Activity settings = Host.follow(live, 10000);
    TextView version = settings.findViewById(R.id.setting_deviceversion_tv);
    // The version row must show the camera's current version before the check is started.
    assertTrue(Host.runUntil(() -> "1000.2.3.4".contentEquals(version.getText()), 8000));

    Host.tap(settings.findViewById(R.id.setting_checkversion_rl));
    assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1000.2.3.9"), 5000));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The settings screen finishing is the sign that the update ran, and the wait is long to cover
    // it.
    assertTrue(Host.runUntil(settings::isFinishing, 20000));
    Host.tap(live.findViewById(R.id.setting_btn));
    // This is a new settings screen, so the version shown is read again rather than kept from the
    // first screen.
    TextView after = Host.follow(live, 10000).findViewById(R.id.setting_deviceversion_tv);
    assertTrue(Host.runUntil(() -> "1000.2.3.9".contentEquals(after.getText()), 8000));
  }
}
