// Stand-in for H26xParser (com.mp4, part of the native MP4 recorder bundled with the app, not
// served by any registry): turns one received video buffer into frames. The real one also splits
// out frames packed behind SEI units; the camera stand-in sends one frame a buffer, so each buffer
// becomes one frame: its header and its data.
package com.mp4;

import com.cysatec.AVFrame;

import java.util.Collections;

public class H26xParser {
    public static Iterable<AVFrame> extractSeiFrames(byte[] header, byte[] data, int length) {
        return Collections.singletonList(new AVFrame(header, data, length));
    }
}
