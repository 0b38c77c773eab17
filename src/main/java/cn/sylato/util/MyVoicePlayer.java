package cn.sylato.util;

import voice.encoder.VoicePlayer;

/**
 * The one player of the sound-wave Wi-Fi setup, so a new setup stops the tones of the last.
 */
public class MyVoicePlayer {
    private static VoicePlayer player;

    /**
     * Synchronized, so two threads asking at first still share one player.
     */
    public static synchronized VoicePlayer getInstance() {
        if (player == null) {
            player = new VoicePlayer();
        }
        return player;
    }
}
