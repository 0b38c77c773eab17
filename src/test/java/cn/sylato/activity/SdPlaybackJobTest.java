/*
 * Opens the live view, lets the camera record, switches to SD-card playback and drags the time
 * bar. Playback is proven by the bar moving on by itself past the chosen second.
 */
package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;

/**
 * SD-card playback: in live view the event button plays the camera's recording of today;
 * dragging the time bar to a moment it recorded plays on from there (the bar follows the frames'
 * times).
 */
public class SdPlaybackJobTest extends JobTest {
  private static final String UID = "SDPLAYBACKCAM0000001";

  @Before
  public void setUp() throws Exception {
    Host.register(server, "viewer@example.com", "secret1");
    Host.ownCamera(server, "viewer@example.com", "secret1", UID, "Garden");
  }

  @Test
  public void recordingPlaysFromTheChosenTime() {
    Activity main = Host.openMain("viewer@example.com", "secret1");
    LiveView live = Host.openLiveView(main);
    // The condition is never true, so this only runs 1500 ms of recording before playback.
    Host.runUntil(() -> false, 1500); // the camera records while the user watches

    Host.tap(live.findViewById(R.id.event_btn));
    SeekBar bar = live.findViewById(R.id.time_seek);
    // The back-to-live label shows that the screen has left live mode.
    assertEquals(View.VISIBLE, live.findViewById(R.id.backtolive_tv).getVisibility());
    Calendar day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    // Bar progress is in seconds since local midnight. At 10:00:05 that is 36005, and one second
    // earlier gives 36004, a moment already recorded.
    int secondAgo = (int) ((System.currentTimeMillis() - day.getTimeInMillis()) / 1000) - 1;
    SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
    // Calling the listener by hand around setProgress plays a user's drag. The stop call is what
    // starts playback from the new position.
    drag.onStartTrackingTouch(bar);
    bar.setProgress(secondAgo);
    drag.onStopTrackingTouch(bar);
    // Progress passing the chosen second shows that frames are playing and moving the bar.
    assertTrue("recorded frames play", Host.runUntil(() -> bar.getProgress() > secondAgo, 4000));
  }
}
