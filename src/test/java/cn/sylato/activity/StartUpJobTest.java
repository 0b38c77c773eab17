package cn.sylato.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.database.PushDB;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start-up with a saved login: the launcher opens the main screen, which fetches the app config and acks the pushes that came. */
public class StartUpJobTest extends JobTest {
  @Test
  public void savedLoginStartsTheMainScreen() throws Exception {
    Host.register(server, "erin@example.com", "pass-word1");
    Host.signIn("erin@example.com", "pass-word1");
    OamPushAckBean.ListBean push = new OamPushAckBean().new ListBean();
    push.setDevice_uid("SUJT0000000000000001");
    push.setType("1");
    push.setAccount("erin@example.com");
    PushDB pushes = new PushDB(RuntimeEnvironment.getApplication());
    pushes.addPushInfo(push);
    Host.newProcess(); // the app starts again, with the login saved

    Activity main = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 10000);
    assertTrue(main instanceof MainActivity);
    ActivityHelper config = new ActivityHelper(main);
    assertTrue(Host.waitFor(() -> config.getConfig("FW_VERSION_RANGE") != null && pushes.getPushList().isEmpty(), 10000));
  }
}
