package cn.sylato.util;

import com.cysatec.AVFrame;

/**
 * Checks on the elementary stream of a video frame before it goes to the decoder.
 */
public class DecodeUtils {

    /** True when the frame's first NAL unit is SEI (type 6 in H.264, 39/40 in H.265). */
    public static boolean isSEI(boolean isH264, AVFrame frame) {
        byte[] d = frame.frmData;
        // Looks for the 00 00 01 start code. A 00 00 00 01 start code is found at its second zero.
        // Only the first one found decides.
        for (int i = 0; i + 3 < d.length; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) {
                int b = d[i + 3] & 0xff;
                if (isH264) return (b & 0x1f) == 6;
                // The H.265 type is bits 1-6 of the first header byte: 0x4E gives 39. For H.264
                // the low five bits hold it: 0x06 gives 6.
                int type = (b >> 1) & 0x3f;
                return type == 39 || type == 40;
            }
        }
        return false;
    }
}
