// Stand-in for the sound-wave library's VoicePlayer (voice, a local jar not served by any
// registry): plays a string of tone symbols (see DataEncoder) through Android's AudioTrack, each
// tone 50 ms, the whole string playCount times with muteMs of silence between rounds. play blocks
// until done or stopped.
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class VoicePlayer {
    private static final int RATE = 44100;
    private static final int TONE_SAMPLES = RATE / 20;
    private int[] freqs = new int[0];
    private volatile boolean stopped;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void play(String tones, int playCount, int muteMs) {
        stopped = false;
        short[] pcm = new short[tones.length() * TONE_SAMPLES];
        for (int t = 0; t < tones.length(); t++) {
            int index = DataEncoder.SYMBOLS.indexOf(tones.charAt(t));
            double step = 2 * Math.PI * (index >= 0 && index < freqs.length ? freqs[index] : 0) / RATE;
            for (int i = 0; i < TONE_SAMPLES; i++) {
                double fade = Math.min(1, Math.min(i, TONE_SAMPLES - i) / (TONE_SAMPLES * 0.1));
                pcm[t * TONE_SAMPLES + i] = (short) (Math.sin(step * i) * fade * Short.MAX_VALUE * 0.8);
            }
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length * 2,
                AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)),
                AudioTrack.MODE_STREAM);
        try {
            track.play();
            for (int round = 0; round < playCount && !stopped; round++) {
                track.write(pcm, 0, pcm.length);
                Thread.sleep(muteMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            track.stop();
            track.release();
        }
    }

    public void stop() {
        stopped = true;
    }
}
