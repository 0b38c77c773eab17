/*
 * Covers a friend request between two new accounts. The first account signs in, opens the friends
 * screen and sends a request from the add screen. The second account signs in, sees the request as
 * the only group row with its verify strip shown, and accepts it. It then gives the friend a
 * remark, and a rebuilt friends screen shows the remark as the row's name.
 */
package cn.sylato.activity.my.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Friends: one account asks another from My > friends > add; the other accepts it in its
 * list and gives the friend a remark, which the list then shows.
 */
public class FriendsJobTest extends JobTest {
  /** Signs in and opens My > friends. */
  private Activity friends(String account, String password) {
    // signIn yields the login screen; following it gives the main screen the login opens.
    MainActivity main = (MainActivity) Host.follow(Host.signIn(account, password), 10000);
    // Tab 3 is Me, where the friends row lives.
    main.getTabbar().getTabAtPosition(3).performClick();
    Host.tap(main.findViewById(R.id.friend_ll));
    return Host.follow(main, 10000);
  }

  @Test
  public void friendRequestIsSentAndAccepted() throws Exception {
    Host.register(server, "ann@example.com", "secret1");
    Host.register(server, "bob@example.com", "secret2");
    Activity annFriends = friends("ann@example.com", "secret1");
    Host.tap(annFriends.findViewById(R.id.add_btn_ll));
    Activity add = Host.follow(annFriends, 10000);
    ((EditText) add.findViewById(R.id.friend_name_et)).setText("Bob@example.com");
    add.findViewById(R.id.add_next_btn).performClick();
    assertTrue("request sent", Host.waitFor(add::isFinishing, 10000));

    Activity bobFriends = friends("bob@example.com", "secret2");
    ExpandableListView list = bobFriends.findViewById(R.id.friend_lv);
    ExpandableListAdapter rows = list.getExpandableListAdapter();
    // The adapter fetched once above is polled until the pending request arrives as the single
    // group.
    assertTrue(Host.waitFor(() -> rows.getGroupCount() == 1, 10000));
    View ann = rows.getGroupView(0, false, null, list);
    assertEquals("ann@example.com", ((TextView) ann.findViewById(R.id.id_tv)).getText().toString());
    // A visible verify strip marks the row as a request awaiting an answer.
    assertEquals(View.VISIBLE, ann.findViewById(R.id.friend_verify_ll).getVisibility());
    ann.findViewById(R.id.friend_verify_yes_tv).performClick();
    // Each poll inflates the row anew, so the strip's visibility reflects the adapter's current
    // data after the accept.
    assertTrue("accepted", Host.waitFor(() -> rows.getGroupView(0, false, null, list)
        .findViewById(R.id.friend_verify_ll).getVisibility() == View.GONE, 3000));

    Host.tap(rows.getGroupView(0, false, null, list).findViewById(R.id.name_tv));
    Activity remark = Host.follow(bobFriends, 10000);
    ((EditText) remark.findViewById(R.id.nickname_et)).setText("Annie");
    remark.findViewById(R.id.save_btn).performClick();
    assertTrue("remark saved", Host.waitFor(remark::isFinishing, 10000));
    // A new friends screen reloads the list, so the remark shown comes from the server and not
    // from the edited row.
    ExpandableListView again = Robolectric.buildActivity(MyFriendActivity.class).setup().get().findViewById(R.id.friend_lv);
    assertTrue(Host.waitFor(() -> again.getExpandableListAdapter().getGroupCount() == 1, 10000));
    assertEquals("Annie", ((TextView) again.getExpandableListAdapter().getGroupView(0, false, null, again).findViewById(R.id.name_tv)).getText().toString());
  }
}
