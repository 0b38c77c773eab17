// Stand-in for SoundTouch (net.surina.soundtouch, a native library, not served by any registry):
// shifts the pitch of 16-bit little-endian mono PCM by a number of semitones, keeping its length.
// Done plainly in Java with two read taps sliding through a delay line, cross-faded.
package net.surina.soundtouch;

public class SoundTouch {
    /** The "little girl" voice: six semitones up. */
    public static final float LUOLI_PITCH = 6f;
    /** The "uncle" voice: five semitones down. */
    public static final float DASHU_PITCH = -5f;

    private static final int WINDOW = 1024;
    private final short[] history = new short[WINDOW * 2];
    private int pos;
    private double delay;
    private double ratio = 1;

    public void setPitchSemiTones(float semitones) {
        ratio = Math.pow(2, semitones / 12.0);
    }

    /** Shifts inLen bytes of in into out and returns the number of bytes written (inLen). */
    public int processSample(byte[] out, int inLen, byte[] in, int outLen) {
        int samples = Math.min(inLen, outLen) / 2;
        for (int i = 0; i < samples; i++) {
            history[pos] = (short) ((in[2 * i] & 0xff) | (in[2 * i + 1] << 8));
            delay = (delay + 1 - ratio + WINDOW) % WINDOW;
            double other = (delay + WINDOW / 2.0) % WINDOW;
            double gain = 1 - Math.abs(delay - WINDOW / 2.0) / (WINDOW / 2.0);
            double value = gain * tap(delay) + (1 - gain) * tap(other);
            int s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
            pos = (pos + 1) % history.length;
        }
        return samples * 2;
    }

    private double tap(double delay) {
        double at = pos - delay + history.length;
        int i = (int) at;
        double f = at - i;
        return history[i % history.length] * (1 - f) + history[(i + 1) % history.length] * f;
    }

    public void close() {
        java.util.Arrays.fill(history, (short) 0);
        pos = 0;
        delay = 0;
    }
}
