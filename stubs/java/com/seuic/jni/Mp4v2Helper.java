// Stand-in for Mp4v2Helper (com.seuic.jni, a JNI wrapper of the native mp4v2 library, not served
// by any registry): reads an MP4 recording frame by frame with Android's MediaExtractor. Tracks are
// numbered from 1 in file order (1 the first video, then a second video or the audio). Video frames
// come out as H.264/H.265 with start codes, key frames led by the stream's parameter sets; each
// frame's time goes out as whole seconds (little-endian int) and milliseconds.
package com.seuic.jni;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Mp4v2Helper {
    private static final List<MediaExtractor> tracks = new ArrayList<>();
    private static final List<MediaFormat> formats = new ArrayList<>();

    /** 0 when the file opened, -1 when it can't be read. */
    public static synchronized int openMp4Reader(String path) {
        closeMp4Reader();
        try {
            MediaExtractor probe = new MediaExtractor();
            probe.setDataSource(path);
            for (int i = 0; i < probe.getTrackCount(); i++) {
                MediaExtractor track = new MediaExtractor();
                track.setDataSource(path);
                track.selectTrack(i);
                tracks.add(track);
                formats.add(probe.getTrackFormat(i));
            }
            probe.release();
            return 0;
        } catch (IOException e) {
            closeMp4Reader();
            return -1;
        }
    }

    public static synchronized int getIsH265() {
        return !formats.isEmpty() && MediaFormat.MIMETYPE_VIDEO_HEVC.equals(formats.get(0).getString(MediaFormat.KEY_MIME)) ? 1 : 0;
    }

    /**
     * Reads the next frame of video track trackNo into buf, seeking first to seekMs when it is
     * above 0. frameType[0] is 1 for a key frame. Returns the frame's size, or -1 at the end.
     */
    public static synchronized int getOneFrame(byte[] buf, byte[] time, short[] timeMs, byte[] frameType, int trackNo, int seekMs) {
        MediaExtractor track = track(trackNo);
        if (track == null) return -1;
        if (seekMs > 0) track.seekTo(seekMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        boolean key = (track.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        int offset = 0;
        if (key) {
            MediaFormat format = formats.get(trackNo - 1);
            for (String csd : new String[]{"csd-0", "csd-1"}) {
                ByteBuffer b = format.getByteBuffer(csd);
                if (b == null) continue;
                b = b.duplicate();
                int n = b.remaining();
                b.get(buf, offset, n);
                offset += n;
            }
        }
        int size = sample(track, buf, offset, time);
        if (size < 0) return -1;
        for (int i = offset; i + 4 <= offset + size; ) {
            int nal = ((buf[i] & 0xff) << 24) | ((buf[i + 1] & 0xff) << 16) | ((buf[i + 2] & 0xff) << 8) | (buf[i + 3] & 0xff);
            buf[i] = buf[i + 1] = buf[i + 2] = 0;
            buf[i + 3] = 1;
            i += 4 + nal;
        }
        timeMs[0] = (short) (track.getSampleTime() / 1000 % 1000);
        frameType[0] = (byte) (key ? 1 : 0);
        track.advance();
        return offset + size;
    }

    /** Reads the next audio frame of track trackNo into buf; its size also goes into size as a little-endian int. */
    public static synchronized int getOneAudioFrame(byte[] buf, byte[] time, byte[] size, int trackNo) {
        MediaExtractor track = track(trackNo);
        if (track == null) return -1;
        int n = sample(track, buf, 0, time);
        if (n < 0) return -1;
        putInt(size, n);
        track.advance();
        return n;
    }

    private static int sample(MediaExtractor track, byte[] buf, int offset, byte[] time) {
        if (track.getSampleTime() < 0) return -1;
        ByteBuffer out = ByteBuffer.wrap(buf, offset, buf.length - offset).slice();
        int n = track.readSampleData(out, 0);
        if (n < 0) return -1;
        putInt(time, (int) (track.getSampleTime() / 1000000));
        return n;
    }

    private static void putInt(byte[] b, int v) {
        b[0] = (byte) v;
        b[1] = (byte) (v >> 8);
        b[2] = (byte) (v >> 16);
        b[3] = (byte) (v >> 24);
    }

    private static MediaExtractor track(int trackNo) {
        return trackNo >= 1 && trackNo <= tracks.size() ? tracks.get(trackNo - 1) : null;
    }

    public static synchronized int closeMp4Reader() {
        for (MediaExtractor track : tracks) track.release();
        tracks.clear();
        formats.clear();
        return 0;
    }
}
