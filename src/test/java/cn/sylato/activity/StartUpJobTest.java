package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.database.PushDB;
import com.cysatec.manager.DeviceManagerment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start-up with a saved login: the launcher opens the main screen, which fetches the app config and acks the pushes that came. */
public class StartUpJobTest extends JobTest {
  @Test
  public void savedLoginStartsTheMainScreen() throws Exception {
    Host.register(server, "erin@example.com", "pass-word1");
    Host.signIn("erin@example.com", "pass-word1");
    // ListBean is an inner class, so it needs an outer OamPushAckBean to be created.
    OamPushAckBean.ListBean push = new OamPushAckBean().new ListBean();
    push.setDevice_uid("SUJT0000000000000001");
    push.setType("1");
    push.setAccount("erin@example.com");
    PushDB pushes = new PushDB(RuntimeEnvironment.getApplication());
    // A push saved before the restart, which the main screen must ack and remove.
    pushes.addPushInfo(push);
    Host.newProcess(); // the app starts again, with the login saved

    Activity main = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
    assertTrue(main instanceof MainActivity);
    ActivityHelper config = new ActivityHelper(main);
    // The config fetch stores FW_VERSION_RANGE; an empty push list shows the stored push was
    // acked.
    assertTrue(Host.waitFor(() -> config.getConfig("FW_VERSION_RANGE") != null && pushes.getPushList().isEmpty(), 10000));
  }

  /** A new start with the login saved lists the account's cameras again (the server's, not only "Add device"). */
  @Test
  public void newStartListsTheAccountsCameras() throws Exception {
    Host.register(server, "erin@example.com", "pass-word1");
    Host.ownCamera(server, "erin@example.com", "pass-word1", "SUJT0000000000000002", "Porch");
    Host.openMain("erin@example.com", "pass-word1");
    // The first run must have loaded the camera before the restart, so the second start is a real
    // reload.
    assertTrue(Host.waitFor(() -> DeviceManagerment.DeviceList.size() == 1, 10000));
    Host.newProcess();

    Activity main = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
    ListView list = main.findViewById(R.id.list);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 10000));   // the camera and "Add device"
    // The name comes from the server, as set when the camera was bound.
    assertEquals("Porch", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cameraListItemPrimary)).getText().toString());
  }
}
