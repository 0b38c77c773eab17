package com.cysatec.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
    View row = list.getAdapter().getView(0, null, list);
    ArrayList<View> found = new ArrayList<>();
    row.findViewsWithText(found, "Porch", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, found.size());
    Host.tap(row.findViewById(R.id.online_state_ll));   // it never reported, so offline: the server's reasons
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wi-Fi signal"), 10000));

    list.performItemClick(row, 0, 0);
    assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
    Intent live = shadowOf(main).getNextStartedActivity();
    assertEquals(LiveView.class.getName(), live.getComponent().getClassName());
    assertEquals("DLJT0000000000000001", live.getStringExtra("device_uid"));
  }

  private static boolean withText(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }
}
