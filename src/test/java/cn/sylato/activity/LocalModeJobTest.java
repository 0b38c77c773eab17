package cn.sylato.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import cn.sylato.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Local mode: with the phone on a camera's own hotspot, the start opens that camera's live view
 * (no account, no server) and its video arrives over the LAN from the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalModeJobTest {

  @Test
  public void hotspotStartOpensCameraLiveView() throws Exception {
    // Signing happens before any screen starts.
    Host.signApp();
    Host.joinWifi("UBox_HOTSPOTCAM000001");
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Activity live = Host.follow(splash, 10000);
    // The start opens the hotspot camera's screen with no login.
    assertTrue(live instanceof LiveViewTemp);
    assertTrue(Host.runUntil(() -> ((LiveViewTemp) live).getSnapshot() != null, 10000));
  }

  @Test
  public void otherScreenOnHotspotHandsOverToLiveView() throws Exception {
    Host.joinWifi("UBox_HOTSPOTCAM000001");
    Activity settings = Robolectric.buildActivity(cn.sylato.activity.my.MySettingActivity.class).setup().get();
    // Another screen on the hotspot finishes at once and hands over to the live view.
    assertTrue(settings.isFinishing());
    assertTrue(Host.follow(settings, 1000) instanceof LiveViewTemp);
  }
}
