/*
 * Covers camera sharing between two accounts. In the first test, the owner shares from the camera
 * row's share area, picks the family permission, and the guest accepts the offer dialog shown at
 * sign-in. The second test makes shares by direct API calls with the owner's token, and the guest
 * accepts each one from the friends screen. The last test stops a share on the share list and
 * checks the row is gone. In each test, DeviceManagerment.DeviceList is the shared state read to
 * see which cameras the signed-in account holds.
 */
package cn.sylato.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing: the owner shares a camera from its row; the other account accepts and then has it. */
public class ShareJobTest extends JobTest {
  @Test
  public void sharedCameraAppearsInTheOtherAccountsList() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.register(server, "guest@example.com", "secret2");
    Activity login = Host.signIn("owner@example.com", "secret1");
    // The camera is added on the server after sign-in but before the main screen is followed, so
    // it is there when that screen loads its list.
    Host.addDevice(server, "ABCDEFGHIJKLMNOPQRST", "Door");
    Activity main = Host.follow(login, 10000);
    Host.waitFor(() -> !DeviceManagerment.DeviceList.isEmpty(), 10000);
    ListView cameras = main.findViewById(R.id.list);
    // The first row of a freshly inflated view is used, since the owner has only this one camera.
    cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.list_share_rl).performClick();
    Activity shares = Host.follow(main, 10000);
    shares.findViewById(R.id.share_btn).performClick();
    Activity config = Host.follow(shares, 10000);
    ((EditText) config.findViewById(R.id.share_account_et)).setText("guest@example.com");
    config.findViewById(R.id.share_next_btn).performClick();
    // The permission choices appear only after the account step is taken, so the wait must come
    // before the family button is pressed.
    Host.waitFor(() -> config.findViewById(R.id.share_permission_ll).getVisibility() == View.VISIBLE, 10000);
    config.findViewById(R.id.share_family_btn).performClick();
    assertTrue("share sent", Host.waitFor(config::isFinishing, 10000));

    Host.follow(Host.signIn("guest@example.com", "secret2"), 10000);
    // Signing in as the guest should bring up the share offer as a dialog; the owner's account in
    // its title ties it to this share.
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
    Dialog offer = ShadowDialog.getLatestDialog();
    assertTrue(((TextView) offer.findViewById(R.id.text_title)).getText().toString().contains("owner@example.com"));
    offer.findViewById(R.id.comfirm_del_device_comfirm).performClick();
    // After accepting, the guest holds exactly one camera, and the test takes owner 0 as marking
    // it shared rather than owned.
    assertTrue(Host.waitFor(() -> DeviceManagerment.DeviceList.size() == 1 && DeviceManagerment.DeviceList.get(0).deviceInfo.owner == 0, 10000));
    Device shared = DeviceManagerment.DeviceList.get(0);
    assertEquals("ABCDEFGHIJKLMNOPQRST", shared.getUid());
  }

  /** Two cameras shared by an account that is no friend: My > friends lists that account with both, and each is accepted there. */
  @Test
  public void severalSharesAreAcceptedFromTheFriendList() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.register(server, "guest@example.com", "secret2");
    // The owner's token from the signed-in app config authorises the direct share calls below.
    String token = new ActivityHelper(Host.signIn("owner@example.com", "secret1")).getConfig("TOKEN");
    for (String uid : new String[] {"SHAREDCAM00000000001", "SHAREDCAM00000000002"}) {
      Host.addDevice(server, uid, "Door");
      // Shares with permissions "1" are made by API rather than through the screens. Two of them
      // should then show up as two children under one group for the owner.
      Host.call(server, "/api/user/device/share", token, "device_uid", uid, "account", "guest@example.com", "permissions", "1");
    }
    MainActivity main = (MainActivity) Host.follow(Host.signIn("guest@example.com", "secret2"), 10000);
    main.getTabbar().getTabAtPosition(3).performClick();
    Host.tap(main.findViewById(R.id.friend_ll));
    ExpandableListView list = Host.follow(main, 10000).findViewById(R.id.friend_lv);
    ExpandableListAdapter rows = list.getExpandableListAdapter();
    for (int i = 0; i < 2; i++) {
      // The loop index is copied because the lambda needs an effectively final value.
      int n = i;
      // Each pass waits for both share rows under the single group, and for this row's
      // incoming-share strip. The accept is then tapped on a freshly inflated row.
      assertTrue(Host.waitFor(() -> rows.getGroupCount() == 1 && rows.getChildrenCount(0) == 2
          && rows.getChildView(0, n, false, null, list).findViewById(R.id.share_in_ll).getVisibility() == View.VISIBLE, 10000));
      Host.tap(rows.getChildView(0, n, false, null, list).findViewById(R.id.share_in_accept_tv));
    }
    // Both accepted cameras must arrive as owner 0 devices, counted over the whole device list.
    assertTrue(Host.waitFor(() -> DeviceManagerment.DeviceList.stream().filter(d -> d.deviceInfo.owner == 0).count() == 2, 10000));
  }

  /** The owner stops a share on the camera's share list: its row goes at once, and a tap on the list then finds no gone share. */
  @Test
  public void stoppedShareLeavesTheShareList() throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Host.register(server, "guest@example.com", "secret2");
    Activity login = Host.signIn("owner@example.com", "secret1");
    Host.addDevice(server, "ABCDEFGHIJKLMNOPQRST", "Door");
    // The share is created by API with the owner's token before the main screen opens, so the
    // share list starts with one row.
    Host.call(server, "/api/user/device/share", new ActivityHelper(login).getConfig("TOKEN"),
        "device_uid", "ABCDEFGHIJKLMNOPQRST", "account", "guest@example.com", "permissions", "1");
    Activity main = Host.follow(login, 10000);
    Host.waitFor(() -> !DeviceManagerment.DeviceList.isEmpty(), 10000);
    ListView cameras = main.findViewById(R.id.list);
    cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.list_share_rl).performClick();
    Activity shares = Host.follow(main, 10000);
    ListView rows = shares.findViewById(R.id.shared_lv);
    assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 1, 10000));
    rows.getAdapter().getView(0, null, rows).findViewById(R.id.share_pause_tv).performClick();
    // The cancel-success toast marks that the stop call came back.
    assertTrue(Host.waitFor(() -> shares.getString(R.string.setting_share_cancel_success).equals(Host.lastToast()), 10000));
    // Taps every row still listed. A stopped share left in the adapter would be tapped here before
    // the empty count is asserted.
    for (int i = 0; i < rows.getAdapter().getCount(); i++) rows.performItemClick(null, i, 0);
    assertEquals(0, rows.getAdapter().getCount());
  }
}
