// Stand-in for the native FDK-AAC codec library. No AAC decoder is present here: the coders hold
// no state, and a frame decodes to silence of the output's length, so MP4 playback keeps its
// audio pacing without sound.
package com.sylato.IOTC;

import java.util.Arrays;

public class FdkAACCodec {

    public static void initEncoder() {
    }

    public static void exitEncoder() {
    }

    public static void initDecoder() {
    }

    public static void exitDecoder() {
    }

    public static void decodeFrame(byte[] out, int outLen, byte[] in, int inLen) {
        Arrays.fill(out, 0, outLen, (byte) 0);
    }
}
