/*
 * onCreate reads the path, binds the controls, applies the mute default and calls play(0). The
 * refresh Runnable reposts itself every 500 ms on a main-thread Handler and copies the duration
 * and position into the seek bar and the time labels. Dragging the bar stops the loop; letting go
 * seeks to the chosen point and starts the loop again. After completion the play button starts
 * again from 0; at any other time it pauses or resumes.
 */
package cn.sylato.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.SharedPreferencesMaganger;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.ijkPlayer.IjkVideoView;

/**
 * Plays one mp4 (the "path" extra: an album file or a cloud URL) with play/pause, seek bar and
 * times, mute and a landscape switch. It starts muted when the user's playback default says so.
 */
public class Mp4PlayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Mp4PlayActivity";
    private IjkVideoView playMonitor;
    private ImageView playBtn, audioBtn;
    private SeekBar timeSeek;
    private TextView currentTimeTv, totalTimeTv;
    private String mp4Path;
    /**
     * Bound to the main looper, so refresh changes views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            int total = playMonitor.getDuration();
            // A duration of 0 or less, as before the file is ready, skips the update but still
            // reposts, so the loop keeps polling until the duration is known.
            if (total > 0) {
                timeSeek.setMax(total);
                timeSeek.setProgress(playMonitor.getCurrentPosition());
                totalTimeTv.setText(timeData(total));
                currentTimeTv.setText(timeData(playMonitor.getCurrentPosition()));
            }
            // Reposts unconditionally; the loop stops only through removeCallbacks.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_play_mp4);
        super.onCreate(savedInstanceState);
        mp4Path = getIntent().getStringExtra("path");
        LogUtils.dTag(TAG, "mp4Path=" + mp4Path);
        playMonitor = findViewById(R.id.play_monitor);
        playBtn = findViewById(R.id.play_btn);
        audioBtn = findViewById(R.id.play_audio_btn);
        timeSeek = findViewById(R.id.time_seek);
        currentTimeTv = findViewById(R.id.current_time_txt);
        totalTimeTv = findViewById(R.id.total_time_txt);
        playBtn.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.quan_btn).setOnClickListener(this);
        // The mute default is read for the user name saved in the config.
        playMonitor.isMute = SharedPreferencesMaganger.getDefaultMutePlayback(this, getHelper().getConfig("USER_NAME"));
        audioBtn.setImageResource(playMonitor.isMute ? R.mipmap.sound_off : R.mipmap.sound_on);
        playMonitor.setOnCompletionListener(mp -> {
            playBtn.setImageResource(R.mipmap.playing_start);
            // Fills the bar to its end, since the last 500 ms tick may have come before the end.
            timeSeek.setProgress(timeSeek.getMax());
        });
        timeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The loop is stopped during a drag so it does not move the thumb under the
                // finger.
                handler.removeCallbacks(refresh);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is in milliseconds, because refresh set the bar's max to the
                // duration.
                playMonitor.seekTo(seekBar.getProgress());
                handler.post(refresh);
            }
        });
        play(0);
    }

    private void play(int msec) {
        // The path is set again on each call, so starting again after completion reloads the file.
        playMonitor.setVideoPath(mp4Path);
        playMonitor.start();
        playMonitor.seekTo(msec);
        playBtn.setImageResource(R.mipmap.playing_pause);
        // The callback is removed before it is posted, so repeated calls leave only one refresh
        // loop.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.play_btn) {
            // Checked first, so a finished video goes through play(0) and starts from its
            // beginning rather than just being started again.
            if (playMonitor.mCurrentState == IjkVideoView.STATE_PLAYBACK_COMPLETED) {
                play(0);
            } else if (playMonitor.isPlaying()) {
                playMonitor.pause();
                playBtn.setImageResource(R.mipmap.playing_start);
            } else {
                playMonitor.start();
                playBtn.setImageResource(R.mipmap.playing_pause);
            }
        } else if (id == R.id.play_audio_btn) {
            playMonitor.isMute = !playMonitor.isMute;
            // The volume is 0 or 1; isMute is kept with it so the icon matches.
            playMonitor.setVolume(playMonitor.isMute ? 0 : 1);
            audioBtn.setImageResource(playMonitor.isMute ? R.mipmap.sound_off : R.mipmap.sound_on);
        } else if (id == R.id.quan_btn) {
            // Asks for the opposite of the current orientation, so each tap flips between portrait
            // and landscape.
            setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Whole seconds as mm:ss; 125999 ms shows as "02:05". */
    private String timeData(int msec) {
        // Integer division drops the milliseconds, and minutes are not wrapped into hours: 3725000
        // ms shows as "62:05".
        int time = msec / 1000;
        return String.format("%02d:%02d", time / 60, time % 60);
    }

    @Override
    protected void onPause() {
        // The refresh loop keeps running while paused, so the labels stay at the paused position.
        playMonitor.pause();
        playBtn.setImageResource(R.mipmap.playing_start);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The loop is removed before stopPlayback so it does not query a stopped player.
        handler.removeCallbacks(refresh);
        playMonitor.stopPlayback();
        super.onDestroy();
    }
}
