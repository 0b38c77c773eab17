/*
 * Drives the app from sign-up (setUp) through the device list into the live view. Each test then
 * waits with Host.runUntil until the camera side (P4PCamera) or the server shows the effect, and
 * fails on timeout. Before opening the live view, open gives the account a camera and reopens the
 * main screen. Touches are sent as raw MotionEvents so that press and release can be checked
 * separately.
 */
package cn.sylato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.bean.PtzPresetInfo;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import cn.sylato.util.ActivityHelper;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.camera.P4PCamera;

/**
 * Live view from the device list: a row tap opens the camera's live view (LiveViewNew for a
 * two-lens camera), its video arrives from the camera stand-in, holding a PTZ button turns the
 * camera's motor until it is let go, a preset keeps its picture on the server, the snapshot and
 * record buttons save their files in the album and holding the microphone talks through the
 * camera's speaker.
 */
public class LiveViewJobTest extends JobTest {
  /**
   * The camera every test uses except the two-lens one, which needs its own device type.
   */
  private static final String UID = "LIVEVIEWCAM000000001";

  @Before
  public void setUp() throws Exception {
    Host.register(server, "viewer@example.com", "secret1");
  }

  @Test
  public void rowOpensVideoAndPtzTurnsCamera() throws Exception {
    LiveView live = open(UID);
    // HD at once: the camera sends its main stream (1280 wide) and the button says so
    assertTrue(Host.runUntil(() -> live.getSnapshot() != null && live.getSnapshot().getWidth() == 1280, 3000));
    assertEquals("HD", ((TextView) live.findViewById(R.id.quality_btn)).getText().toString());

    // The PTZ buttons sit on a page of the view pager, so they are found through mViewPager.
    View up = live.findViewById(R.id.mViewPager).findViewById(R.id.ptz_up_btn);
    touch(up, MotionEvent.ACTION_DOWN);
    // The motor value is 1 while the button is held and returns to 0 only after release.
    assertTrue(Host.runUntil(() -> P4PCamera.ptzMotor(UID) == 1, 3000));
    touch(up, MotionEvent.ACTION_UP);
    assertTrue(Host.runUntil(() -> P4PCamera.ptzMotor(UID) == 0, 3000));
  }

  /** The signal icon shows the signal the camera's video carries: full at first; once it reports one bar, "Signal too weak". */
  @Test
  public void signalComesWithTheVideo() throws Exception {
    LiveView live = open(UID);
    ImageView wifi = live.findViewById(R.id.image_wifi);
    // The icon's resource is read from the drawable's shadow, because the ImageView keeps no
    // resource id.
    assertTrue(Host.runUntil(() -> wifi.getDrawable() != null && shadowOf(wifi.getDrawable()).getCreatedFromResId() == R.mipmap.wifi_03, 3000));
    assertEquals(View.GONE, live.findViewById(R.id.poor_signal_tv).getVisibility());
    // The camera's next report carries a weak signal. The hint must become visible within 4000 ms.
    server.deviceReports(UID, 100, 1);
    assertTrue(Host.runUntil(() -> live.findViewById(R.id.poor_signal_tv).getVisibility() == View.VISIBLE, 4000));
  }

  /** A preset named on the PTZ panel is kept with the live picture, which comes back when the live view opens again. */
  @Test
  public void presetIsSavedAndRecalledWithItsPicture() throws Exception {
    LiveView live = open(UID);
    ListView presets = presets(live);
    // The list always ends with the add row, so the last position opens the add dialog. A null
    // view is enough for performItemClick.
    presets.performItemClick(null, presets.getCount() - 1, 0);   // the "add preset" row
    Dialog add = ShadowDialog.getLatestDialog();
    ((EditText) add.findViewById(R.id.preset_name_et)).setText("Gate");
    add.findViewById(R.id.ok_btn).performClick();
    // A count of 2 means the new preset plus the add row.
    assertTrue("saved", Host.runUntil(() -> presets.getCount() == 2, 5000));
    live.finish();

    // A new main screen and live view are opened, so the preset and its picture must come back
    // from the server rather than from the closed screen.
    ListView again = presets(Host.openLiveView(Host.openMain("viewer@example.com", "secret1")));
    assertTrue("recalled with its picture", Host.runUntil(() -> again.getCount() == 2
        && ((PtzPresetInfo.PtzPresetResp) again.getItemAtPosition(0)).getBitmap() != null, 5000));
    // The saved preset is at position 0 because the add row stays last.
    assertEquals("Gate", ((PtzPresetInfo.PtzPresetResp) again.getItemAtPosition(0)).getName());
  }

  @Test
  public void snapshotAndRecordingAreSaved() throws Exception {
    LiveView live = open(UID);
    File album = new File(Environment.getExternalStorageDirectory(), "DCIM/UBox");

    Host.tap(live.findViewById(R.id.photo_btn));
    assertTrue("snapshot", Host.runUntil(() -> saved(album, ".jpg") > 0, 3000));
    Host.tap(live.findViewById(R.id.rec_btn));
    // The condition is never true, so this only runs the phone for 2000 ms while the recording
    // collects frames.
    Host.runUntil(() -> false, 2000);
    Host.tap(live.findViewById(R.id.rec_btn));
    // The second tap stops the recording. The file must then exist with a nonzero size.
    assertTrue("recording", Host.runUntil(() -> saved(album, ".mp4") > 0, 3000));
  }

  @Test
  public void heldMicTalksThroughCamera() throws Exception {
    LiveView live = open(UID);
    // Microphone permission is granted before the press.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

    View mic = live.findViewById(R.id.mic_btn);
    touch(mic, MotionEvent.ACTION_DOWN);
    assertTrue(Host.runUntil(() -> P4PCamera.spoken(UID) > 10, 3000));
    touch(mic, MotionEvent.ACTION_UP);
    // After release the count is sampled and the phone runs another 500 ms. An unchanged count
    // shows that talking stopped.
    int spoken = P4PCamera.spoken(UID);
    Host.runUntil(() -> false, 500);
    assertEquals(spoken, P4PCamera.spoken(UID));
  }

  /** The live view's second page lists what the camera uploaded to the cloud today. */
  @Test
  public void cloudPageListsTheUploadedClip() throws Exception {
    // The trial call uses the token the app stored at sign-in and runs before the upload so the
    // cloud page has the camera's service.
    Host.ownCamera(server, "viewer@example.com", "secret1", UID, "Garden");
    Activity main = Host.openMain("viewer@example.com", "secret1");
    Host.call(server, "/api/user/service_trial", new ActivityHelper(main).getConfig("TOKEN"), "device_uid", UID);
    // The upload time is in Unix seconds, one minute before now, so it falls in today's list.
    server.cameraUploads(UID, System.currentTimeMillis() / 1000 - 60, 15, new byte[] {1}, new byte[] {2});
    LiveView live = Host.openLiveView(main);

    ListView videos = live.findViewById(R.id.mViewPager).findViewById(R.id.video_list);
    // Exactly one clip is expected for the one upload. The wait is longer because the page loads
    // from the server.
    assertTrue(Host.runUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1, 10000));
  }

  @Test
  public void twoLensCameraShowsBothLensesInLiveViewNew() throws Exception {
    // The extra dev_type field makes the row open LiveViewNew. The generic result is cast to it,
    // so another activity type would throw ClassCastException.
    LiveViewNew live = open("LIVEVIEWCAM2LENS00_8", "dev_type", 8);

    assertTrue(Host.runUntil(() -> live.getSnapshot2() != null, 3000));
  }

  /** The account's camera uid (device fields kv) in the live view its row opens. */
  private <T extends BaseLiveViewActivity> T open(String uid, Object... kv) throws Exception {
    // kv is passed on to ownCamera as extra device fields in name, value pairs.
    Host.ownCamera(server, "viewer@example.com", "secret1", uid, "Garden", kv);
    return Host.openLiveView(Host.openMain("viewer@example.com", "secret1"));
  }

  /** The preset list of the live view's PTZ panel, opened by its button. */
  private static ListView presets(LiveView live) {
    View ptz = live.findViewById(R.id.mViewPager);
    Host.tap(ptz.findViewById(R.id.ptz_preset_button));
    return ptz.findViewById(R.id.ptz_preset_lv);
  }

  /** The size of the first file in dir whose name ends with ext; 0 if none. */
  private static long saved(File dir, String ext) {
    // listFiles returns null when the folder does not exist yet; that case and an empty match both
    // give 0. Only the first match is measured.
    File[] files = dir.listFiles((d, name) -> name.endsWith(ext));
    return files == null || files.length == 0 ? 0 : files[0].length();
  }

  private static void touch(View view, int action) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now and the point is (1, 1), because only the action
    // matters to the buttons.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
  }
}
