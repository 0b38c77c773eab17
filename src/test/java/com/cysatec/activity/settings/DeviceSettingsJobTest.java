package com.cysatec.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LiveView;
import cn.sylato.bean.PirTime;
import cn.sylato.bean.WifiInfo;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.fragment.MainCameraFragment;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import standin.camera.P4PCamera;

/**
 * Device settings. Device side, from the live view's settings button: a setting picked in its list
 * screen is set on the camera stand-in, and the settings screen opened again reads it back from the
 * camera. Server side: a name typed in the live view's settings is the device's name on the server;
 * from the list row's gear, removing the device takes it off the account and the app's list. The
 * Wi-Fi settings list the networks the camera finds, and joining the one picked reports success. A
 * doorbell on a base station is removed from the repeater list.
 */
public class DeviceSettingsJobTest extends JobTest {
  private static final String UID = "SETTINGSCAM000000001";

  @Before
  public void setUp() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.ownCamera(server, "owner@example.com", "secret1", UID, "Porch", "dev_func", 1 << 10 | 1 << 20); // Wi-Fi and volume settings
  }

  @Test
  public void flipAndTimeZoneSetOnCameraAreReadBack() {
    String[] flips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.video_flip);
    Activity main = Host.openMain("owner@example.com", "secret1");
    LiveView live = Host.openLiveView(main);

    Activity settings = openSettings(live);
    TextView flip = settings.findViewById(R.id.setting_flip_tv);
    assertTrue(Host.runUntil(() -> flips[0].contentEquals(flip.getText()), 5000));
    pick(settings, R.id.setting_flip_rl, 2);
    pick(settings, R.id.setting_timezone_rl, 20); // GMT+8
    settings.finish();

    Activity again = openSettings(live);
    TextView flipAgain = again.findViewById(R.id.setting_flip_tv);
    assertTrue(Host.runUntil(() -> flips[2].contentEquals(flipAgain.getText()), 5000));
    Host.tap(again.findViewById(R.id.setting_timezone_rl));
    assertEquals("GMT+8", shadowOf(again).peekNextStartedActivityForResult().intent.getStringExtra("text"));
  }

  /** Taps a settings row and picks the item at index in the list screen it opens. */
  private static void pick(Activity settings, int row, int index) {
    Host.tap(settings.findViewById(row));
    Intent asked = shadowOf(settings).peekNextStartedActivityForResult().intent;
    Activity select = Host.follow(settings, 2000);
    ListView options = select.findViewById(R.id.setting_select_list);
    options.performItemClick(null, index, index);
    shadowOf(settings).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
  }

  @Test
  public void renameReachesServer() {
    Activity main = Host.openMain("owner@example.com", "secret1");
    String token = new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    Activity settings = openSettings(Host.openLiveView(main));
    Host.tap(settings.findViewById(R.id.setting_name_rl));
    Dialog rename = ShadowDialog.getLatestDialog();
    ((EditText) rename.findViewById(R.id.setting_devicename_et)).setText("Back door");
    rename.findViewById(R.id.btn_ok_name).performClick();
    assertTrue(Host.runUntil(() -> "Back door".equals(devices(token).get(0).getAsJsonObject().get("device_name").getAsString()), 5000));
  }

  @Test
  public void gearRemovesDeviceFromAccount() throws Exception {
    Activity main = Host.openMain("owner@example.com", "secret1");
    String token = new ActivityHelper(RuntimeEnvironment.getApplication()).getConfig("TOKEN");
    ListView list = main.findViewById(R.id.list);
    assertTrue(Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000));
    Host.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.list_settings_btn));
    Activity settings = Host.follow(main, 10000);
    assertEquals(OfflineSettingActivity.class, settings.getClass());
    Host.tap(settings.findViewById(R.id.setting_delete_rl));
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    assertTrue(Host.runUntil(() -> devices(token).size() == 0, 5000));
    Instrumentation phone = ShadowInstrumentation.getInstrumentation(); // back on the main screen
    phone.callActivityOnPause(main);
    phone.callActivityOnResume(main);
    assertTrue(Host.runUntil(() -> list.getAdapter().getCount() == 1, 5000)); // only the add row
  }

  /**
   * A doorbell on a base station: its gear's remove sends the user to the repeater list, which lists
   * the base station alone and, under it, the doorbell whose pairing button the base station heard.
   */
  @Test
  public void repeaterListShowsTheDoorbellItPaired() throws Exception {
    String box = "SETTINGSBOX000000001", bell = "SETTINGSBELL00000001";
    Host.ownCamera(server, "owner@example.com", "secret1", box, "Hall box", "type", 1);
    Host.ownCamera(server, "owner@example.com", "secret1", bell, "Front bell", "belong", box);
    P4PCamera.pair(bell, box);
    Activity main = Host.openMain("owner@example.com", "secret1");
    ListView list = main.findViewById(R.id.list);
    assertTrue(Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 5000));
    View row = null;
    for (int i = 0; row == null; i++) {
      View v = list.getAdapter().getView(i, null, list);
      ArrayList<View> named = new ArrayList<>();
      v.findViewsWithText(named, "Front bell", View.FIND_VIEWS_WITH_TEXT);
      row = named.isEmpty() ? null : v;
    }
    Host.tap(row.findViewById(R.id.list_settings_btn));
    Activity settings = Host.follow(main, 10000);
    Host.tap(settings.findViewById(R.id.setting_delete_rl));
    ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
    Activity boxes = Host.follow(settings, 10000);
    ExpandableListView groups = boxes.findViewById(R.id.box_lv);
    ExpandableListAdapter shown = groups.getExpandableListAdapter();
    assertTrue(Host.runUntil(() -> shown.getGroupCount() == 1 && shown.getChildrenCount(0) == 2, 10000));   // the doorbell and the add slot
    assertEquals("Hall box", ((TextView) shown.getGroupView(0, true, null, groups).findViewById(R.id.name_tv)).getText().toString());
    assertEquals("Front bell", ((TextView) shown.getChildView(0, 0, false, null, groups).findViewById(R.id.device_name_tv)).getText().toString());
  }

  @Test
  public void wifiListComesFromCamera() {
    Activity wifi = openWifi();
    ListView networks = wifi.findViewById(R.id.wifi_lv);
    assertTrue(Host.runUntil(() -> networks.getAdapter().getCount() == 1, 5000));
    assertEquals("HomeNet", ((WifiInfo) networks.getAdapter().getItem(0)).ssid);
  }

  @Test
  public void wifiConnectBeforePickingANetworkKeepsTheScreen() {
    Activity wifi = openWifi();
    Host.tap(wifi.findViewById(R.id.btn_ok));
    ListView networks = wifi.findViewById(R.id.wifi_lv);
    assertTrue(Host.runUntil(() -> networks.getAdapter().getCount() == 1, 5000));
  }

  @Test
  public void wifiNetworkPickedAndJoinedReportsSuccess() {
    String success = RuntimeEnvironment.getApplication().getString(R.string.success);
    Activity wifi = openWifi();
    ListView networks = wifi.findViewById(R.id.wifi_lv);
    assertTrue(Host.runUntil(() -> networks.getAdapter().getCount() == 1, 5000));
    networks.performItemClick(null, 0, 0);
    ((EditText) wifi.findViewById(R.id.edtKey)).setText("secret-pw1");
    Host.tap(wifi.findViewById(R.id.btn_ok));
    Host.runUntil(() -> success.equals(Host.lastToast()), 15000);
    Host.runUntil(() -> false, 1000);
    assertEquals(success, Host.lastToast());
  }

  @Test
  public void volumeSetOnCameraIsReadBack() {
    LiveView live = Host.openLiveView(Host.openMain("owner@example.com", "secret1"));
    Activity settings = openSettings(live);
    assertTrue(Host.runUntil(() -> settings.findViewById(R.id.setting_vol_rl).getVisibility() == View.VISIBLE, 5000));
    Host.tap(settings.findViewById(R.id.setting_vol_rl));
    Activity vol = Host.follow(settings, 2000);
    ((SeekBar) vol.findViewById(R.id.vol_ao_seek)).setProgress(7);
    Host.tap(vol.findViewById(R.id.ok_btn));
    assertTrue(Host.runUntil(() -> Host.lastToast() != null, 5000));
    vol.finish();
    settings.finish();

    Activity again = openSettings(live);
    Host.runUntil(() -> false, 1500); // the settings read from the camera
    Host.tap(again.findViewById(R.id.setting_vol_rl));
    TextView out = Host.follow(again, 2000).findViewById(R.id.vol_ao_tv);
    assertEquals("7", out.getText().toString());
  }

  /**
   * The camera's one recording time is its second task (another phone's app set it, Mondays 8 to
   * 10): switched off in the recording plan's list, that task is off and the camera still has one.
   */
  @Test
  public void recordPlanTaskSwitchedOffIsTheOneListed() {
    LiveView live = Host.openLiveView(Host.openMain("owner@example.com", "secret1"));
    PirTime morning = new PirTime();
    morning.startHour = 8;
    morning.endHour = 10;
    morning.valid = 1;
    MainCameraFragment.getExistDevice(UID).advancedSettings.setPirValidTime(1, 2, 1, Collections.singletonList(morning), true);
    Activity settings = openSettings(live);
    Host.tap(settings.findViewById(R.id.setting_record_plan_rl));
    ListView tasks = Host.follow(settings, 2000).findViewById(R.id.task_lv);
    assertTrue(Host.runUntil(() -> tasks.getAdapter().getCount() == 2, 5000)); // the task and the add row
    ((CheckBox) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.alarm_cb)).setChecked(false);
    Host.runUntil(() -> false, 1500); // the camera's answer, and the list read from it again
    assertEquals(2, tasks.getAdapter().getCount());
    assertEquals(0, ((PirTime.Task) tasks.getAdapter().getItem(0)).valid);
  }

  private JsonArray devices(String token) {
    try {
      return Host.call(server, "/api/user/qry/device/list/v2", token).getAsJsonObject("data").getAsJsonArray("items");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static Activity openSettings(LiveView live) {
    Host.tap(live.findViewById(R.id.setting_btn));
    Activity settings = Host.follow(live, 10000);
    assertEquals(AdvancedSettingActivity.class, settings.getClass());
    return settings;
  }

  /** The camera hears HomeNet; the owner opens its settings from live view, then the Wi-Fi screen. */
  private static Activity openWifi() {
    P4PCamera.network(UID, "HomeNet");
    Activity settings = openSettings(Host.openLiveView(Host.openMain("owner@example.com", "secret1")));
    assertTrue(Host.runUntil(() -> settings.findViewById(R.id.setting_wifi_rl).getVisibility() == View.VISIBLE, 5000));
    Host.tap(settings.findViewById(R.id.setting_wifi_rl));
    return Host.follow(settings, 2000);
  }
}
