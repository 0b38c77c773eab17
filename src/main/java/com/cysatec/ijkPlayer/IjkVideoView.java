/*
 * Tracks two states: mCurrentState, what the player has reached, and mTargetState, what the caller
 * last asked for. openVideo runs from both setVideoPath and surfaceCreated and does nothing until
 * a path and a surface both exist, so either may come first. Calls made before preparation record
 * the wish (start sets the target, seekTo stores the position) and the prepared callback carries
 * it out. The caller's completion and error listeners are called after the states are updated.
 */
package com.cysatec.ijkPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a video file into a SurfaceView through ijkplayer. The player is opened once both a path
 * and the surface are there; start and seekTo given before it is prepared are done when it is.
 * mCurrentState tells where playback is (STATE_PLAYBACK_COMPLETED, 5, once the file has ended).
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Changed by this class at each player transition; public so a screen can read it.
     */
    public int mCurrentState = STATE_IDLE;
    /**
     * The state the caller asked for; STATE_PLAYING here when preparation ends makes the player
     * start.
     */
    private int mTargetState = STATE_IDLE;
    /** Set by the screen; a muted view opens its player at volume 0. */
    public boolean isMute;

    private String mPath;
    private IMediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Milliseconds to seek to once prepared; 0 means no pending seek.
     */
    private int mSeekWhenPrepared;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A new surface goes to the existing player, or, when there is none, lets a path
                // already given open now.
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                } else {
                    openVideo();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player is detached but kept, so playback state survives the surface going
                // away and surfaceCreated attaches the next one.
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * Opens the file afresh; playback starts only after start().
     */
    public void setVideoPath(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mPath == null || mSurfaceHolder == null) {
            return;
        }
        // The earlier player is freed but the target state kept, so a start asked for before the
        // surface existed still applies to the new player.
        release(false);
        try {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mCurrentState = STATE_PREPARED;
                    // Seeks before starting so playback begins at the wanted position.
                    if (mSeekWhenPrepared != 0) {
                        seekTo(mSeekWhenPrepared);
                    }
                    if (mTargetState == STATE_PLAYING) {
                        start();
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    mTargetState = STATE_PLAYBACK_COMPLETED;
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mp);
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    LogUtils.eTag(TAG, "error " + what + "," + extra);
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    // True only when the caller's listener says it handled the error; with none
                    // set the player is told it was not handled.
                    return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
                }
            });
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            if (isMute) {
                mMediaPlayer.setVolume(0, 0);
            }
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            LogUtils.eTag(TAG, "cannot open " + mPath, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                // Reported as what 1, extra 0; mMediaPlayer is null here if constructing the
                // player failed.
                mOnErrorListener.onError(mMediaPlayer, 1, 0);
            }
        }
    }

    /**
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED all count, so a finished player can still
     * be started or sought.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // Recorded even before preparation ends, so onPrepared starts playback then.
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Only a playing player is paused, but the target still becomes PAUSED, so a pause during
        // preparation keeps onPrepared from starting it.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Position 0 and duration -1 stand for no prepared player.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    /**
     * volume runs from 0 (silent) to 1 (full).
     */
    public void setVolume(float volume) {
        // Applies only to an open player; a volume set before openVideo is not kept, unlike
        // isMute, which openVideo reads.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Clears the target state but keeps mPath, so a later surfaceCreated opens the file
            // again without starting it.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * Frees the player; with cleartargetstate a start asked for earlier is forgotten too.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }
}
