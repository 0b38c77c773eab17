package cn.sylato.mv.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import cn.sylato.UBell.R;
import cn.sylato.activity.CloudMp4PlayActivity;
import cn.sylato.activity.CloudSplitMp4PlayActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.Mp4PlayActivity;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import com.cysatec.manager.DeviceManagerment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Cloud playback: tab 1 lists what the camera uploaded today; a row plays the clip, a
 * selected one is downloaded into the album, and the calendar marks the days that hold clips.
 * The camera row's cloud button opens the cloud player (the split one for a split-view camera),
 * which fetches the newest clip.
 */
public class CloudPlaybackJobTest extends JobTest {
  private static final String UID = "ABCDEFGHIJKLMNOPQRST";
  private static final byte[] CLIP = "the camera's clip".getBytes(StandardCharsets.UTF_8);
  /** The extended functions of a camera whose picture is split (bit 5). */
  private static final int[] SPLIT_VIEW = {32, 0, 0, 0};

  /** The owner signs in with a camera that uploaded one clip a minute ago; the cloud tab is open. */
  private MainActivity cloudTab(boolean trial) throws Exception {
    MainActivity main = signedIn(trial);
    // as a user, tap the tab once the main screen lists the camera: the tab takes the first listed one
    main.getTabbar().getTabAtPosition(1).performClick();
    return main;
  }

  /** The owner signs in with a camera (device fields kv) that uploaded one clip a minute ago; the main screen lists it. */
  private MainActivity signedIn(boolean trial, Object... kv) throws Exception {
    Host.register(server, "owner@example.com", "secret1");
    Activity login = Host.signIn("owner@example.com", "secret1");
    Host.addDevice(server, UID, "Door", kv);
    if (trial) {
      Host.call(server, "/api/user/service_trial", new ActivityHelper(login).getConfig("TOKEN"), "device_uid", UID);
    }
    server.cameraUploads(UID, System.currentTimeMillis() / 1000 - 60, 15, new byte[] {1}, CLIP);
    MainActivity main = (MainActivity) Host.follow(login, 10000);
    assertTrue("camera listed", Host.waitFor(() -> !DeviceManagerment.DeviceList.isEmpty(), 10000));
    return main;
  }

  /** The cloud player (cls) that the camera row's cloud button opens, created and resumed. */
  private <T extends FragmentActivity> ActivityController<T> cloudPlayer(Class<T> cls, Object... kv) throws Exception {
    MainActivity main = signedIn(true, kv);
    ListView cameras = main.findViewById(R.id.list);
    assertTrue(Host.waitFor(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() > 1, 10000));
    Host.tap(cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.list_playback_rl));
    assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(cls.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(cls, open).setup();
  }

  /** The user leaves the player once it has asked for the newest clip, before the phone reads the reply. */
  private static void leaveWhileFetching(ActivityController<? extends FragmentActivity> player) throws Exception {
    LiveCloudListMvFragment clips = (LiveCloudListMvFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.foundFrameLayout);
    // the phone handles one thing at a time until the list is in, and then asks for the newest clip
    long end = System.currentTimeMillis() + 10000;
    while (clips.viewModel.cloudFileList.isEmpty() && System.currentTimeMillis() < end) {
      if (shadowMainLooper().isIdle()) Thread.sleep(10); else shadowMainLooper().runOneTask();
    }
    assertFalse("clip listed", clips.viewModel.cloudFileList.isEmpty());
    Thread.sleep(500);
    player.pause();
    Host.runUntil(() -> false, 3000);
  }

  @Test
  public void uploadedClipPlays() throws Exception {
    MainActivity main = cloudTab(true);
    ListView videos = main.findViewById(R.id.video_list);
    assertTrue(Host.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1, 10000));
    Host.tap(videos.getAdapter().getView(0, null, videos).findViewById(R.id.relativeLayout));
    assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
    Intent play = shadowOf(main).getNextStartedActivity();
    assertEquals(Mp4PlayActivity.class.getName(), play.getComponent().getClassName());
    assertArrayEquals(CLIP, Files.readAllBytes(Paths.get(play.getStringExtra("path"))));
    assertFalse("player open", Robolectric.buildActivity(Mp4PlayActivity.class, play).setup().get().isFinishing());
  }

  @Test
  public void selectedClipIsDownloadedIntoTheAlbumAndItsDayMarked() throws Exception {
    MainActivity main = cloudTab(true);
    LiveCloudListMvFragment tab = null;
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      tab = f instanceof LiveCloudListMvFragment ? (LiveCloudListMvFragment) f : tab;
    }
    ListView videos = main.findViewById(R.id.video_list);
    assertTrue(Host.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1, 10000));
    Host.tap(tab.getView().findViewById(R.id.left_tv));   // "Select"
    Host.tap(videos.getAdapter().getView(0, null, videos).findViewById(R.id.relativeLayout));
    Host.runUntil(() -> false, 1000);   // the title bar takes one tap a second
    Host.tap(tab.getView().findViewById(R.id.download_tv));
    // the row shows its downloaded mark once the app has written and closed the album file
    assertTrue("downloaded", Host.runUntil(() -> videos.getAdapter().getView(0, null, videos).findViewById(R.id.download_flag_iv).getVisibility() == View.VISIBLE, 10000));
    File[] album = new File(Environment.getExternalStorageDirectory(), "DCIM/UBox").listFiles();
    assertEquals("in the album", 1, album.length);
    assertArrayEquals(CLIP, Files.readAllBytes(album[0].toPath()));

    Host.runUntil(() -> false, 1000);
    Host.tap(tab.getView().findViewById(R.id.right_image));   // the calendar
    LiveCloudListViewModel days = tab.viewModel;
    int day = ZonedDateTime.now(ZoneOffset.UTC).minusSeconds(60).getDayOfMonth();
    assertTrue("day marked", Host.runUntil(() -> days.schemes != null && days.schemes.size() == 1 && days.schemes.get(0).getDay() == day, 10000));
  }

  /** Left while it fetches the newest clip, the cloud player does not go on to play it. */
  @Test
  public void cloudPlayerLeftWhileFetchingDoesNotPlayTheClip() throws Exception {
    ActivityController<CloudMp4PlayActivity> player = cloudPlayer(CloudMp4PlayActivity.class);
    leaveWhileFetching(player);
    ImageView play = player.get().findViewById(R.id.play_btn);
    assertFalse("plays after it was left", shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.playing_pause);
  }

  /** Left while it fetches the newest clip, the split-view camera's cloud player leaves the camera's clip reader closed. */
  @Test
  public void splitCloudPlayerLeftWhileFetchingLeavesTheReaderClosed() throws Exception {
    leaveWhileFetching(cloudPlayer(CloudSplitMp4PlayActivity.class, "dev_func_ex", SPLIT_VIEW));
    assertFalse("reader opened after it was left", DeviceManagerment.getDevice(UID).isPlaybackMp4());
  }

  /** The owner may play back, so the split cloud player shows its controls (play, seek bar, sound). */
  @Test
  public void splitCloudPlayerShowsTheOwnerItsControls() throws Exception {
    Activity player = cloudPlayer(CloudSplitMp4PlayActivity.class, "dev_func_ex", SPLIT_VIEW).get();
    assertEquals(View.VISIBLE, player.findViewById(R.id.video_control_ll).getVisibility());
  }

  @Test
  public void withoutCloudServiceNothingIsListed() throws Exception {
    MainActivity main = cloudTab(false);
    assertTrue(Host.waitFor(() -> main.findViewById(R.id.no_service_ll).getVisibility() == View.VISIBLE, 10000));
    ListView videos = main.findViewById(R.id.video_list);
    assertTrue(videos.getAdapter() == null || videos.getAdapter().getCount() == 0);
  }
}
