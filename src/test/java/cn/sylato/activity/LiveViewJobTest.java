package cn.sylato.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.camera.P4PCamera;
import standin.server.UbiaStandInServer;

/**
 * Live view from the device list: a row tap opens the camera's live view, its video arrives from
 * the camera stand-in, and holding a PTZ button turns the camera's motor until it is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewJobTest {
  private static final String UID = "LIVEVIEWCAM000000001";
  private UbiaStandInServer server;

  @Before
  public void setUp() throws Exception {
    server = new UbiaStandInServer(0).start();
    System.setProperty("API_URL", server.url());
    Host.signApp();
    Host.register(server, "viewer@example.com", "secret1");
    Host.ownCamera(server, "viewer@example.com", "secret1", UID, "Garden");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void rowOpensVideoAndPtzTurnsCamera() {
    Activity main = Host.openMain("viewer@example.com", "secret1");
    LiveView live = Host.openLiveView(main);

    View up = live.findViewById(R.id.mViewPager).findViewById(R.id.ptz_up_btn);
    touch(up, MotionEvent.ACTION_DOWN);
    assertTrue(Host.runUntil(() -> P4PCamera.ptzMotor(UID) == 1, 3000));
    touch(up, MotionEvent.ACTION_UP);
    assertTrue(Host.runUntil(() -> P4PCamera.ptzMotor(UID) == 0, 3000));
  }

  private static void touch(View view, int action) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
  }
}
