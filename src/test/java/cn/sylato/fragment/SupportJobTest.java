package cn.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.sylato.UBell.R;
import cn.sylato.activity.ContactActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.feedback.MessageAdapter;
import cn.sylato.activity.feedback.TicketActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.ubox.databinding.ActivityMvLoginBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Support (tab 2, the contact page and the login screen's guest chat): a scanned label opens the device's ticket, the ticket opens the chat. */
public class SupportJobTest extends JobTest {
  /**
   * A scanned UID opens a ticket form, and submitting the form opens the group chat. Both messages
   * land in the group's IM history and the server flags the issue as submitted. A reply that
   * arrives after the chat is closed shows on tab 2 as the last message, with an unread badge of
   * 1.
   */
  @Test
  public void scannedDeviceOpensTicketThenChat() throws Exception {
    String uid = "UBOXCAMA000000000001";
    Host.register(server, "s@example.com", "secret1");
    MainActivity main = (MainActivity) Host.openMain("s@example.com", "secret1");
    main.getTabbar().getTabAtPosition(2).performClick();
    Fragment support = null;
    // Keeps the last FeedbackListFragment found; if there is none, support stays null and the tap
    // below throws a NullPointerException.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FeedbackListFragment) support = f;
    // Drains every activity started so far, so the getNextStartedActivity call after the tap
    // returns the scanner intent and not an earlier one.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    // Host.tap first idles 600 ms, so the app's 500 ms double-tap guard does not swallow this
    // click.
    Host.tap(support.getView().findViewById(R.id.right_image)); // scan the device's label
    Intent scan = shadowOf(main).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    // Delivers the scanner's result to the main screen as if the scan had succeeded, with the UID
    // in the "result" extra.
    shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", uid));

    // Host.follow waits up to 10 s, skips intents that have no component, and returns the built
    // screen or null.
    TicketActivity ticket = (TicketActivity) Host.follow(main, 10000); // a new after-sales group: the ticket first
    assertNotNull("no ticket screen", ticket);
    assertEquals(uid, ((TextView) ticket.findViewById(R.id.edit_uid)).getText().toString());
    String group = ticket.getIntent().getStringExtra("group_id");
    // Only pumps the main looper for 300 ms of real time, so the ticket screen finishes its
    // loading before it is tapped.
    Host.waitFor(() -> false, 300);
    ticket.findViewById(R.id.edit_title).performClick();
    // Issue row 0 and light row 1 (picked just below) are what the first group message is later
    // expected to contain.
    ListView issues = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.family_lv);
    shadowOf(issues).performItemClick(0);
    ListView lights = ShadowDialog.getLatestDialog().findViewById(R.id.status_gv);
    shadowOf(lights).performItemClick(1);
    ticket.findViewById(R.id.submit_btn).performClick();

    // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call on
    // the next line still receives it.
    assertTrue("no chat", Host.waitFor(() -> shadowOf(ticket).peekNextStartedActivity() != null, 10000));
    // The chat is built by hand, not with follow, so that its controller can pause, stop and
    // destroy it later.
    ActivityController<FeedbackActivity> chatScreen = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(ticket).getNextStartedActivity()).setup();
    FeedbackActivity chat = chatScreen.get();
    Host.waitFor(() -> false, 500);
    // waitFor only runs tasks that are already due; idleFor advances the looper clock by 1 s, so
    // the task posted with a 0.5 s delay runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ticket is posted after 0.5 s
    ((EditText) chat.findViewById(R.id.chatInput)).setText("It stays offline");
    chat.findViewById(R.id.chatSend).performClick();
    Host.waitFor(() -> false, 500);

    // Filled in history order. The assertions expect the ticket text first and the typed message
    // second.
    List<String> texts = new ArrayList<>();
    OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
      @Override public void onError(int code, String error) { }
      @Override public void onSuccess(AdvancedMessage data) {
        for (Message m : data.getMessageList()) if (m.getTextElem() != null) texts.add(m.getTextElem().getContent());
      }
    }, "sg_" + group, null, 40);
    // The result is ignored; if fewer than two texts arrive, texts.get(1) fails with an exception
    // instead of an assertion message.
    Host.waitFor(() -> texts.size() == 2, 2000);
    assertTrue(texts.toString(), texts.get(0).contains("Device offline") && texts.get(0).contains("Red light on"));
    assertEquals("It stays offline", texts.get(1));
    String token = new cn.sylato.util.ActivityHelper(chat).getConfig("TOKEN");
    assertTrue(Host.call(server, "/api/user/usersupport/get_app_user_im_groups", token).toString()
        .contains("\"is_submitted_issue\":true"));

    // the support side's reply reaches the open chat; a later one waits on tab 2 as the group's last, unread message
    assertTrue(server.supportReplies(group, "Please restart it"));
    // Checks the adapter's message list rather than the drawn rows.
    RecyclerView shown = chat.findViewById(R.id.recyclerView);
    assertTrue(Host.waitFor(() -> ((MessageAdapter) shown.getAdapter()).getMessages().stream()
        .anyMatch(m -> m.getTextElem() != null && "Please restart it".equals(m.getTextElem().getContent())), 5000));
    // The chat is destroyed first, so the next reply is not seen in an open chat and must count as
    // unread.
    chatScreen.pause().stop().destroy();   // the user leaves the chat
    assertTrue(server.supportReplies(group, "Is it back online?"));
    // Built directly, without Host.openMain, so there is no second sign-in.
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();   // and opens the app's tab 2 again
    again.getTabbar().getTabAtPosition(2).performClick();
    // findFirst().get() throws if tab 2 holds no FeedbackListFragment.
    RecyclerView groups = again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FeedbackListFragment)
        .findFirst().get().getView().findViewById(R.id.recyclerView);
    // A one-element array, so the lambda can hand the bound row out to the assertions after it.
    View[] row = new View[1];
    assertTrue(Host.waitFor(() -> {
      if (groups.getAdapter().getItemCount() == 0) return false;
      // On each poll, creates and binds a fresh holder for position 0, so the check reads the
      // adapter's current data without depending on laid-out rows.
      RecyclerView.ViewHolder h = groups.getAdapter().createViewHolder(groups, 0);
      groups.getAdapter().bindViewHolder(h, 0);
      row[0] = h.itemView;
      return "Is it back online?".equals(((TextView) row[0].findViewById(R.id.lastMsg)).getText().toString());
    }, 10000));
    assertEquals("the row spans the list", ViewGroup.LayoutParams.MATCH_PARENT, row[0].getLayoutParams().width);
    // Badge "1": only the second reply is unread, because the first one arrived while the chat was
    // open.
    assertEquals("1", ((TextView) row[0].findViewById(R.id.badge)).getText().toString());
    assertEquals(View.VISIBLE, row[0].findViewById(R.id.badge).getVisibility());
  }

  /** A guest (no account) opens support from the login screen: the chat is in a group of its own, where support's reply reaches it. */
  @Test
  public void guestChatsInItsOwnGroup() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Reaches the login layout's binding through its login button and taps that binding's vcsRl
    // view.
    Host.tap(((ActivityMvLoginBinding) DataBindingUtil.findBinding(login.findViewById(R.id.login_btn))).vcsRl);
    // runUntil advances the looper clock along with real time, so a delayed dialog still appears;
    // it waits for the dialog that has the edit field.
    assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_view) != null, 5000));
    android.app.Dialog ask = ShadowDialog.getLatestDialog();
    ((EditText) ask.findViewById(R.id.edit_view)).setText("visitor@example.com");
    ask.findViewById(R.id.comfirm_btn).performClick();
    // From the login screen the chat opens directly, with no ticket form in between.
    FeedbackActivity chat = (FeedbackActivity) Host.follow(login, 10000);
    String group = chat.getIntent().getStringExtra("group_id");
    assertNotNull("no group", group);
    assertTrue(server.supportReplies(group, "How can we help?"));
    RecyclerView shown = chat.findViewById(R.id.recyclerView);
    assertTrue(Host.waitFor(() -> ((MessageAdapter) shown.getAdapter()).getMessages().stream()
        .anyMatch(m -> m.getTextElem() != null && "How can we help?".equals(m.getTextElem().getContent())), 5000));
  }

  /**
   * The contact page fills its mailbox text from the server once loading completes.
   */
  @Test
  public void contactPageShowsTheSupportMailbox() throws Exception {
    Host.register(server, "c@example.com", "secret1");
    MainActivity main = (MainActivity) Host.openMain("c@example.com", "secret1");
    ContactActivity contact = openContact(main);
    TextView mail = contact.findViewById(R.id.contact_tv_1);
    // The result is ignored, so the assertEquals below reports the actual text if it never
    // matches.
    Host.waitFor(() -> mail.getText().toString().startsWith("support@"), 10000);
    assertEquals("support@127.0.0.1", mail.getText().toString());
  }

  /** On the contact page's ticket form the device's label is scanned: its UID fills the form's UID field. */
  @Test
  public void labelScannedOnTheContactPageFillsTheUid() throws Exception {
    String uid = "UBOXCAMA000000000003";
    Host.register(server, "u@example.com", "secret1");
    MainActivity main = (MainActivity) Host.openMain("u@example.com", "secret1");
    ContactActivity contact = openContact(main);
    // Gives the contact page 1 s to load before its pickers are used.
    Host.waitFor(() -> false, 1000);
    contact.findViewById(R.id.image_uid).performClick();
    shadowOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .<ListView>findViewById(R.id.family_lv)).performItemClick(0); // no devices: the only row scans
    Intent scan = shadowOf(contact).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    // The scan result arrives at the contact page itself, and the page writes the UID into
    // edit_uid.
    shadowOf(contact).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", uid));
    assertEquals(uid, ((TextView) contact.findViewById(R.id.edit_uid)).getText().toString());
  }

  @Test
  public void ticketFiledOnTheContactPageIsListed() throws Exception {
    String uid = "UBOXCAMA000000000002";
    Host.register(server, "t@example.com", "secret1");
    // Binds one camera to the account, so the account owns a device when its UID row is picked
    // below.
    Host.ownCamera(server, "t@example.com", "secret1", uid, "Door");
    MainActivity main = (MainActivity) Host.openMain("t@example.com", "secret1");
    ContactActivity contact = openContact(main);
    Host.waitFor(() -> false, 1000);
    contact.findViewById(R.id.image_title).performClick();
    ListView titles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.family_lv);
    // The first title offered in the popup must be "Device offline", and that is the one chosen.
    assertEquals("Device offline", titles.getAdapter().getItem(0));
    shadowOf(titles).performItemClick(0);
    contact.findViewById(R.id.image_uid).performClick();
    shadowOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .<ListView>findViewById(R.id.family_lv)).performItemClick(0);
    ((EditText) contact.findViewById(R.id.edit_content)).setText("No picture since Monday");
    contact.findViewById(R.id.image_status_rl).performClick();
    android.app.Dialog leds = ShadowDialog.getLatestDialog();
    // Picks light row 1, then confirms it with the dialog's own submit button.
    shadowOf(leds.<ListView>findViewById(R.id.status_gv)).performItemClick(1);
    leds.findViewById(R.id.status_submit_btn).performClick();
    contact.findViewById(R.id.submit_btn).performClick();

    // On timeout, the failure message is the text of the latest toast, which explains why the
    // submit failed.
    assertTrue(Host.lastToast(), Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn) != null, 5000));
    ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick(); // "submitted": on to the list
    // After cancel, the pager is expected to show page 1, the ticket list.
    assertEquals(1, contact.mPager.getCurrentItem());
    String token = new cn.sylato.util.ActivityHelper(contact).getConfig("TOKEN");
    String list = Host.call(server, "/api/user/online_service", token).toString();
    assertTrue(list, list.contains(uid) && list.contains("No picture since Monday"));
  }

  /** A picture taken for the contact page's ticket is uploaded, and the ticket filed after it carries the picture. */
  @Test
  public void ticketWithAPictureCarriesIt() throws Exception {
    Host.register(server, "f@example.com", "secret1");
    MainActivity main = (MainActivity) Host.openMain("f@example.com", "secret1");
    ContactActivity contact = openContact(main);
    Host.waitFor(() -> false, 1000);
    ((EditText) contact.findViewById(R.id.edit_title)).setText("Device offline");
    ((EditText) contact.findViewById(R.id.edit_uid)).setText("UBOXCAMA000000000005");
    ((EditText) contact.findViewById(R.id.edit_content)).setText("See the picture");
    contact.findViewById(R.id.image_status_rl).performClick();
    // Confirms the light dialog without choosing a row.
    ShadowDialog.getLatestDialog().findViewById(R.id.status_submit_btn).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    GridView pictures = contact.findViewById(R.id.upload_img_gv);
    // Clicks the image of the adapter's view for position 0; the count check further down expects
    // 2 items once the picture is added.
    pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.item_img).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.camera_rl).performClick();
    Intent camera = shadowOf(contact).getNextStartedActivity();
    // The last path segment of the EXTRA_OUTPUT URI names the file the app expects to find.
    String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(); // the camera app writes its picture there
    // Writes a 40×30 RGB JPEG under that name into DCIM/UBox/temp on external storage, standing in
    // for the camera app's shot.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "DCIM/UBox/temp/" + shot));
    // The result carries no data intent, so the app has to read the picture from the file written
    // above.
    shadowOf(contact).receiveResult(camera, Activity.RESULT_OK, null);
    assertTrue(Host.waitFor(() -> pictures.getAdapter().getCount() == 2, 10000)); // shown, then uploaded
    Host.waitFor(() -> false, 1000);
    contact.findViewById(R.id.submit_btn).performClick();
    // Waits until a dialog title shows the kefu_submit_success string; on timeout the message is
    // the latest toast.
    assertTrue(Host.lastToast(), Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_title) != null && contact.getString(R.string.kefu_submit_success)
        .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString()), 5000));
    String list = Host.call(server, "/api/user/online_service", new cn.sylato.util.ActivityHelper(contact).getConfig("TOKEN")).toString();
    // "/files/tickets/" in the listing shows that the filed ticket references the uploaded
    // picture.
    assertTrue(list, list.contains("See the picture") && list.contains("/files/tickets/"));
  }

  /** Me, then its support row: the contact page. */
  private static ContactActivity openContact(MainActivity main) {
    // Opens tab 3 and drains any activities started by that, taps the kefu_ll row, and follows the
    // screen it opens for up to 2 s.
    main.getTabbar().getTabAtPosition(3).performClick();
    while (shadowOf(main).getNextStartedActivity() != null) { }
    Host.tap(main.findViewById(R.id.kefu_ll));
    return (ContactActivity) Host.follow(main, 2000);
  }
}
