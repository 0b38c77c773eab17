package cn.sylato.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.LogUtils;

/**
 * Plays the numbered voice prompts of the add-device steps, one at a time. Prompt n is the raw
 * resource "voice_n"; a prompt the build does not ship is skipped.
 */
public class SoundPoolUtil {
    private static SoundPoolUtil instance;
    private MediaPlayer player;

    public static synchronized SoundPoolUtil getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtil();
        }
        return instance;
    }

    public synchronized void play(Context context, int number) {
        // The last prompt is released first, so prompts never overlap, and a missing prompt still
        // silences the one before.
        stop();
        // Looked up by name at run time: 3 finds raw voice_3. 0 means there is no such resource.
        int id = context.getResources().getIdentifier("voice_" + number, "raw", context.getPackageName());
        if (id == 0) {
            LogUtils.dTag("SoundPoolUtil", "no prompt " + number);
            return;
        }
        // create() returns null when the resource cannot be played; the prompt is then silent.
        player = MediaPlayer.create(context, id);
        if (player != null) {
            player.start();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
