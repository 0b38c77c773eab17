package cn.sylato.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.activity.LiveViewTemp;
import cn.sylato.activity.MainActivity;
import cn.sylato.host.Host;
import cn.sylato.push.google.MyFCMService;
import cn.sylato.util.PreferenceUtil;
import com.cysatec.database.DeviceDB;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.camera.P4PCamera;

/** Push messages and device events: a notification, or the call screen for a doorbell ring. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void passThroughMessageBecomesNotificationThatOpensTheEvent() {
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 2); // alerts as notifications (push settings)
    Robolectric.setupService(MyFCMService.class).onMessageReceived(new RemoteMessage.Builder("app")
        .addData("device_uid", "UBOXPUSH000000000001").addData("event", "2").addData("device_name", "Gate")
        .addData("timestamp", "1700000000").addData("uuid", "m1").build());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification n = shadowOf(nm).getAllNotifications().get(0);
    assertEquals("Gate", shadowOf(n).getContentTitle().toString());
    assertEquals(app.getString(R.string.cloud_type_A), shadowOf(n).getContentText().toString());
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("2", open.getStringExtra("event"));
  }

  @Test
  public void doorbellRingOpensCallScreen() {
    String uid = "UBOXBELL000000000001";
    new DeviceDB(app).addDevice("Front door", uid, "", "admin", "pwd", 2, 3, 19, 1, "1", "admin", 1, 1, "", 0, 0, 0);
    PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", 1); // alerts as calls (push settings)

    P4PCamera.event(uid, 0); // the bell is pressed
    Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
    Intent call = shadowOf(app).getNextStartedActivity();
    assertNotNull("no call screen", call);
    assertEquals(PhoneCallActivity.class.getName(), call.getComponent().getClassName());

    Activity screen = Robolectric.buildActivity(PhoneCallActivity.class, call).setup().get();
    assertEquals("Front door", ((TextView) screen.findViewById(R.id.camera_name_tv)).getText().toString());
    assertEquals(app.getString(R.string.cloud_type_R), ((TextView) screen.findViewById(R.id.camera_event_tv)).getText().toString());
    screen.findViewById(R.id.seeLV).performClick(); // answer: the doorbell's live view
    Intent live = shadowOf(screen).getNextStartedActivity();
    assertEquals(LiveViewTemp.class.getName(), live.getComponent().getClassName());
    assertEquals(uid, live.getStringExtra("device_uid"));
  }
}
