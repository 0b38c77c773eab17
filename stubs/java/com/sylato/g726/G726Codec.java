// Stand-in for the native G.726 speech codec library. It codes 16-bit little-endian PCM as 4-bit
// IMA ADPCM blocks (a 4-byte header with predictor and step index, then two samples a byte), so
// the talk and listen paths carry real sound between the app and the stand-in camera.
package com.sylato.g726;

public class G726Codec {
    private static final int[] INDEX = {-1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371,
            408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493,
            10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    /** Encodes pcmLen bytes of PCM into out from outOffset; returns the bytes written. */
    public static int encode(byte[] pcm, int pcmLen, byte[] out, int outOffset) {
        int predictor = 0;
        int index = 0;
        int samples = pcmLen / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            int step = STEP[index];
            int diff = sample - predictor;
            int nibble = 0;
            if (diff < 0) {
                nibble = 8;
                diff = -diff;
            }
            if (diff >= step) { nibble |= 4; diff -= step; }
            if (diff >= step >> 1) { nibble |= 2; diff -= step >> 1; }
            if (diff >= step >> 2) { nibble |= 1; }
            predictor = next(predictor, step, nibble);
            index = Math.max(0, Math.min(88, index + INDEX[nibble & 7]));
            int at = outOffset + i / 2;
            out[at] = (byte) ((i & 1) == 0 ? nibble : (out[at] & 0x0f) | nibble << 4);
        }
        return (samples + 1) / 2;
    }

    /** Decodes len bytes of one frame into 16-bit PCM in out from outOffset; returns the samples written. */
    public static long decode(byte[] data, int len, byte[] out, int outOffset) {
        int predictor = 0;
        int index = 0;
        int samples = len * 2;
        for (int i = 0; i < samples; i++) {
            int nibble = (data[i / 2] >> ((i & 1) * 4)) & 0x0f;
            predictor = next(predictor, STEP[index], nibble);
            index = Math.max(0, Math.min(88, index + INDEX[nibble & 7]));
            out[outOffset + 2 * i] = (byte) predictor;
            out[outOffset + 2 * i + 1] = (byte) (predictor >> 8);
        }
        return samples;
    }

    private static int next(int predictor, int step, int nibble) {
        int diff = step >> 3;
        if ((nibble & 4) != 0) diff += step;
        if ((nibble & 2) != 0) diff += step >> 1;
        if ((nibble & 1) != 0) diff += step >> 2;
        predictor += (nibble & 8) != 0 ? -diff : diff;
        return Math.max(-32768, Math.min(32767, predictor));
    }
}
