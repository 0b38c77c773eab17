/*
 * Runs the device list end to end against the test server, in two tests. In the first, a device
 * added to a new account appears as a row. Tapping its online state gives the offline-reasons
 * dialog, and clicking the row starts LiveView with the device's uid. In the second, state the
 * server holds (a notice, a reported signal and an alert pause) shows on the list, and the pause
 * survives a new sign-in.
 */
package com.cysatec.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LiveView;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tab 0: the devices the server holds for the signed-in account; a row opens live view. */
public class DeviceListJobTest extends JobTest {
  @Test
  public void listsTheAccountsDevicesAndOpensLiveView() throws Exception {
    Host.register(server, "dave@example.com", "pass-word1");
    Activity login = Host.signIn("dave@example.com", "pass-word1");
    Host.addDevice(server, "DLJT0000000000000001", "Porch");
    Activity main = Host.follow(login, 10000);

    ListView list = main.findViewById(R.id.list);
    // one row for the device, then the list's "add device" footer
    assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
    // A null convertView builds a fresh row, whose own listeners run when its views are tapped.
    View row = list.getAdapter().getView(0, null, list);
    ArrayList<View> found = new ArrayList<>();
    row.findViewsWithText(found, "Porch", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, found.size());
    Host.tap(row.findViewById(R.id.online_state_ll));   // it never reported, so offline: the server's reasons
    // Searches the dialog's whole decor view, since the reason text can sit in any child.
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wi-Fi signal"), 10000));

    // Position 0 and id 0 run the list's item click for the first row.
    list.performItemClick(row, 0, 0);
    assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
    // Unlike peek, get takes the intent off the queue for the checks below.
    Intent live = shadowOf(main).getNextStartedActivity();
    assertEquals(LiveView.class.getName(), live.getComponent().getClassName());
    assertEquals("DLJT0000000000000001", live.getStringExtra("device_uid"));
  }

  /**
   * What the server holds shows on the list: the operator's notice in the banner, the signal the
   * camera reported as its row's bars, and alerts paused from the row, still paused after a new sign-in.
   */
  @Test
  public void noticeSignalAndPauseComeFromTheServer() throws Exception {
    Host.register(server, "dave@example.com", "pass-word1");
    Host.ownCamera(server, "dave@example.com", "pass-word1", "DLJT0000000000000001", "Porch");
    // The row's bar icon comes from this report, and the check below expects the three-bar image.
    server.deviceReports("DLJT0000000000000001", 80, 3);
    server.postNotice("top_hint", "Maintenance", "The service pauses at midnight");
    Activity main = Host.openMain("dave@example.com", "pass-word1");
    assertTrue("notice", Host.waitFor(() -> main.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE, 10000));
    assertEquals("The service pauses at midnight", ((TextView) main.findViewById(R.id.notice_context)).getText().toString());
    ListView list = main.findViewById(R.id.list);
    // Compares the resource id the row's background was created from.
    assertTrue("three bars", Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
        && shadowOf(list.getAdapter().getView(0, null, list).findViewById(R.id.single_img).getBackground()).getCreatedFromResId() == R.mipmap.wifi_white3, 10000));

    Host.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.list_alarm_rl));
    ShadowDialog.getLatestDialog().findViewById(R.id.time_rl_30).performClick();   // alerts paused for 30 minutes
    // The condition never holds, so this just runs the app for a second to let the pause request
    // finish.
    Host.runUntil(() -> false, 1000);
    main.finish();
    // A fresh sign-in and main screen, so the pause can only come from what the server kept.
    ListView again = Host.follow(Host.signIn("dave@example.com", "pass-word1"), 10000).findViewById(R.id.list);
    assertTrue(Host.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2, 10000));
    View paused = again.getAdapter().getView(0, null, again);
    assertEquals(View.VISIBLE, paused.findViewById(R.id.countdown_ll).getVisibility());
    // A 30-minute pause that has just begun counts down from 00:29:ss.
    assertTrue(((TextView) paused.findViewById(R.id.countdown_tv)).getText().toString().startsWith("00:29:"));
  }

  /**
   * True when any view under root matches the text.
   */
  private static boolean withText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }
}
