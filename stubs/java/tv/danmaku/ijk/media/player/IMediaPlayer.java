// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served by any
// registry; the player itself is native): the player interface and its listeners.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Part of ijkplayer's interface only: setSurface and getVideoWidth are absent.
 */
public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setDataSource(String path) throws IOException;

    void setDisplay(SurfaceHolder holder);

    void setVolume(float left, float right);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();
}
