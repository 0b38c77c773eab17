package cn.sylato.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LiveViewTemp;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.my.PushSettingActivity;
import cn.sylato.host.Host;
import cn.sylato.push.google.MyFCMService;
import cn.sylato.push.huawei.HuaweiPushReceiver;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import com.cysatec.database.DeviceDB;
import com.google.firebase.messaging.RemoteMessage;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.camera.P4PCamera;
import standin.server.UbiaStandInServer;

/**
 * Push messages and device events: a notification (a support reply opens the chat when tapped), or
 * the call screen for a doorbell ring; the alert style chosen in the push settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Stays null in tests that never sign in, which is why tearDown checks it.
   */
  private UbiaStandInServer server;
  /**
   * Kept so that a notification's saved intent can be passed to the running main screen with
   * newIntent, as a tap on the notification would.
   */
  private ActivityController<MainActivity> mainScreen;

  @After
  public void tearDown() {
    if (server != null) server.stop();
  }

  private MainActivity signedIn(String account) throws Exception {
    server = new UbiaStandInServer(0).start();
    // Set before signApp and sign-in so that every API call the app makes reaches this server.
    System.setProperty("API_URL", server.url());
    Host.signApp();
    Host.register(server, account, "secret1");
    // signIn returns the login activity. Its next started intent is the main screen, which is
    // built and run through setup here so the test holds its controller.
    mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(Host.signIn(account, "secret1")).getNextStartedActivity()).setup();
    MainActivity main = mainScreen.get();
    // Drains every activity the main screen started during setup, so later follow or
    // getNextStartedActivity calls see only what the test itself causes.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    return main;
  }

  @Test
  public void chatPushTappedOpensTheSupportChat() throws Exception {
    MainActivity main = signedIn("chat@example.com");
    String token = new ActivityHelper(main).getConfig("TOKEN");
    // Asks the server for this chat device's support group. Its openim_group_id goes into the
    // push, and the chat screen must be opened with it.
    String group = Host.call(server, "/api/user/usersupport/get_app_user_im_group", token, "device_uid", "UBOXCHAT000000000001")
        .getAsJsonObject("data").getAsJsonObject("ubia_group_info").get("openim_group_id").getAsString();
    // Built as an FCM data message with event 6003 and the group id. The test expects a
    // notification from it, not a started screen.
    Robolectric.setupService(MyFCMService.class).onMessageReceived(new RemoteMessage.Builder("app")
        .addData("device_uid", "UBOXCHAT000000000001").addData("event", "6003").addData("openim_group_id", group)
        .addData("uuid", "c1").build());
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // get(0) throws if nothing was posted, so no notification fails the test here.
    Notification n = shadowOf(nm).getAllNotifications().get(0);

    mainScreen.newIntent(shadowOf(n.contentIntent).getSavedIntent()); // the notification is tapped
    // Waits up to 5 s for the screen that the main screen starts from the new intent.
    Activity chat = Host.follow(main, 5000);
    assertNotNull("no chat", chat);
    assertEquals(FeedbackActivity.class, chat.getClass());
    assertEquals(group, chat.getIntent().getStringExtra("group_id"));
    // Lets the chat screen run its startup work for a second before the message is typed.
    Host.waitFor(() -> false, 1000);
    ((EditText) chat.findViewById(R.id.chatInput)).setText("Thanks");
    chat.findViewById(R.id.chatSend).performClick();
    List<String> texts = new ArrayList<>();
    // Polls the OpenIM history of the conversation "sg_" plus the group id, up to 40 messages.
    // onSuccess clears and refills texts with text elements only, so other message kinds are
    // skipped and repeated polls add no duplicates.
    Host.waitFor(() -> {
      OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
        @Override public void onError(int code, String error) { }
        @Override public void onSuccess(AdvancedMessage data) {
          texts.clear();
          for (io.openim.android.sdk.models.Message m : data.getMessageList()) if (m.getTextElem() != null) texts.add(m.getTextElem().getContent());
        }
      }, "sg_" + group, null, 40);
      return !texts.isEmpty();
    }, 3000);
    // Exactly one text, the one just sent. Any earlier text in the group would fail this.
    assertEquals("[Thanks]", texts.toString());
  }

  @Test
  public void huaweiChatPushTappedOpensItsGroup() throws Exception {
    MainActivity main = signedIn("hw@example.com");
    String group = Host.call(server, "/api/user/usersupport/get_app_user_im_group", new ActivityHelper(main).getConfig("TOKEN"), "device_uid", "UBOXCHAT000000000002")
        .getAsJsonObject("data").getAsJsonObject("ubia_group_info").get("openim_group_id").getAsString();
    // The Huawei payload carries the same fields as a JSON object inside content, plus a title.
    // The receiver must turn it into the same chat notification as FCM does.
    Robolectric.setupService(HuaweiPushReceiver.class).onMessageReceived(new com.huawei.hms.push.RemoteMessage("{\"title\":\"New reply\",\"content\":"
        + "{\"device_uid\":\"UBOXCHAT000000000002\",\"event\":\"6003\",\"openim_group_id\":\"" + group + "\",\"uuid\":\"h1\"}}"));
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    mainScreen.newIntent(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent()); // tapped
    // The screen opened by the tap must carry the group from the push.
    assertEquals(group, Host.follow(main, 5000).getIntent().getStringExtra("group_id"));
  }

  @Test
  public void newFcmTokenReachesTheServer() throws Exception {
    // Seeds a stored token that differs from the one delivered next.
    SharedPreferencesMaganger.setDeviceToken(app, "fcm-old");
    signedIn("token@example.com");
    Robolectric.setupService(MyFCMService.class).onNewToken("fcm-new");
    // The server files the token per account and provider; FCM's is expected under google.
    assertTrue(Host.waitFor(() -> "fcm-new".equals(server.pushToken("token@example.com", "google")), 5000));
  }

  @Test
  public void notificationStyleChosenInPushSettingsReachesTheServer() throws Exception {
    MainActivity main = signedIn("set@example.com");
    // Tab 3 holds the push settings row. The drain after the click discards whatever the tab
    // switch started.
    main.getTabbar().getTabAtPosition(3).performClick();
    while (shadowOf(main).getNextStartedActivity() != null) { }
    Host.tap(main.findViewById(R.id.push_setting_ll));
    Activity settings = Host.follow(main, 2000);
    assertEquals(PushSettingActivity.class, settings.getClass());
    Host.tap(settings.findViewById(R.id.setting_call_rl));
    Activity select = Host.follow(settings, 2000);
    ListView list = select.findViewById(R.id.setting_select_list);
    // Item 1 is stored as style 2, as the assertion after the result shows, so the list index and
    // the stored value differ by one.
    shadowOf(list).performItemClick(1); // Notification
    // The select screen's result is handed back to the settings screen by hand, because
    // Robolectric does not deliver results between activities by itself.
    shadowOf(settings).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

    assertEquals(2, PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK", 0));
    // Gives the new style a second to reach the server before the process is reset.
    Host.waitFor(() -> false, 1000);
    Host.newProcess(); // another phone signs in to the account: the style comes from the server
    // Clearing the local value proves that the 2 read after sign-in came from the server, not from
    // this phone's preferences.
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 0);
    assertNotNull(shadowOf(Host.signIn("set@example.com", "secret1")).getNextStartedActivity());
    assertEquals(2, PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK", 0));
  }

  @Test
  public void passThroughMessageBecomesNotificationThatOpensTheEvent() {
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 2); // alerts as notifications (push settings)
    // No sign-in and no server here. The service alone must turn event 2, with a device name and a
    // timestamp, into a notification.
    Robolectric.setupService(MyFCMService.class).onMessageReceived(new RemoteMessage.Builder("app")
        .addData("device_uid", "UBOXPUSH000000000001").addData("event", "2").addData("device_name", "Gate")
        .addData("timestamp", "1700000000").addData("uuid", "m1").build());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification n = shadowOf(nm).getAllNotifications().get(0);
    assertEquals("Gate", shadowOf(n).getContentTitle().toString());
    // Event 2 is shown with the cloud_type_A text.
    assertEquals(app.getString(R.string.cloud_type_A), shadowOf(n).getContentText().toString());
    // The tap target is MainActivity carrying the event, so the main screen decides which screen
    // to open for it.
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("2", open.getStringExtra("event"));
  }

  @Test
  public void doorbellRingOpensCallScreen() {
    String uid = "UBOXBELL000000000001";
    // The device must be in the local DeviceDB so the event can be matched to its name.
    new DeviceDB(app).addDevice("Front door", uid, "", "admin", "pwd", 2, 3, 19, 1, "1", "admin", 1, 1, "", 0, 0, 0);
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 1); // alerts as calls (push settings)

    P4PCamera.event(uid, 0); // the bell is pressed
    // Activities started by camera events are recorded on the Application, not on an activity, so
    // the test watches shadowOf(app).
    Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
    Intent call = shadowOf(app).getNextStartedActivity();
    assertNotNull("no call screen", call);
    assertEquals(PhoneCallActivity.class.getName(), call.getComponent().getClassName());

    Activity screen = Robolectric.buildActivity(PhoneCallActivity.class, call).setup().get();
    assertEquals("Front door", ((TextView) screen.findViewById(R.id.camera_name_tv)).getText().toString());
    // Event 0 is labelled with cloud_type_R on the call screen.
    assertEquals(app.getString(R.string.cloud_type_R), ((TextView) screen.findViewById(R.id.camera_event_tv)).getText().toString());
    screen.findViewById(R.id.seeLV).performClick(); // answer: the doorbell's live view
    Intent live = shadowOf(screen).getNextStartedActivity();
    assertEquals(LiveViewTemp.class.getName(), live.getComponent().getClassName());
    // Answering opens live view for the ringing device's uid.
    assertEquals(uid, live.getStringExtra("device_uid"));

    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 2); // alerts as notifications: titled with the device's name
    P4PCamera.event(uid, 2);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Posting the notification may lag the event, hence the poll.
    assertTrue(Host.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 10000));
    assertEquals("Front door", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
  }

  /** A battery report above the low levels is no call: its call screen closes at once, so it stops ringing. */
  @Test
  public void batteryReportThatIsNotLowClosesItsCallScreen() {
    String uid = "UBOXBELL000000000002";
    new DeviceDB(app).addDevice("Back door", uid, "", "admin", "pwd", 2, 3, 19, 1, "1", "admin", 1, 1, "", 0, 0, 0);
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 1); // alerts as calls (push settings)
    Robolectric.setupService(MyFCMService.class).onMessageReceived(new RemoteMessage.Builder("app")
        .addData("device_uid", uid).addData("event", "battery").addData("battray", "60").addData("uuid", "b1").build());

    // Taken without waiting, so the service must start the call screen before onMessageReceived
    // returns.
    Intent call = shadowOf(app).getNextStartedActivity();
    assertEquals(PhoneCallActivity.class.getName(), call.getComponent().getClassName());
    // The screen is started first, then must finish itself during setup.
    assertTrue(Robolectric.buildActivity(PhoneCallActivity.class, call).setup().get().isFinishing());
  }
}
