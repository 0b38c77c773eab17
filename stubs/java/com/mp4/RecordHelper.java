// Stand-in for RecordHelper (com.mp4, a native MP4 recorder bundled with the app, not served by
// any registry): records the live frames into an MP4 file with Android's MediaMuxer and encodes
// the talk-back PCM to AAC with Android's MediaCodec. The file starts at the first key frame of
// every video stream, each video stream a track in sensor order, then an AAC track (8 kHz mono);
// frame times are the times they arrive.
package com.mp4;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.cysatec.AVFrame;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class RecordHelper {
    private static final String TAG = "RecordHelper";
    private static final int AUDIO_RATE = 8000;

    /** True once startRecord has opened the file. */
    public boolean InitializedRecord;
    private String path;
    private boolean saving;
    private MediaMuxer muxer;
    private boolean started;
    private boolean hevc;
    private int width, height;
    private MediaFormat[] videoFormats = new MediaFormat[0];
    private int[] videoTracks = new int[0];
    private boolean[] keyed = new boolean[0];
    private int audioTrack = -1;
    private long startNs;
    private MediaCodec aac;

    /** sensors video streams of width x height; codec 0 H.264, 1 H.265. */
    public synchronized void startRecord(String path, boolean playback, int sensors, int width, int height, int codec, int audioType) {
        this.path = path;
        this.hevc = codec == 1;
        this.width = width;
        this.height = height;
        videoFormats = new MediaFormat[sensors];
        videoTracks = new int[sensors];
        keyed = new boolean[sensors];
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            saving = true;
            InitializedRecord = true;
        } catch (IOException e) {
            Log.w(TAG, "can't record to " + path, e);
        }
    }

    public synchronized boolean isSavingVideo() {
        return saving;
    }

    /** True once video is being written, from the first key frame on. */
    public synchronized boolean isWriteVideo() {
        return started;
    }

    public String getRecordfilePath() {
        return path;
    }

    public synchronized void saveVideoFrame(AVFrame frame, boolean playback, int sensorIndex) {
        if (!saving || sensorIndex < 0 || sensorIndex >= videoFormats.length) return;
        if (!started && frame.isIFrame() && videoFormats[sensorIndex] == null) {
            videoFormats[sensorIndex] = videoFormat(frame.frmData, frame.getFrmSize());
            startWhenReady();
        }
        if (!started || (!keyed[sensorIndex] && !frame.isIFrame())) return;
        keyed[sensorIndex] = true;
        write(videoTracks[sensorIndex], frame.frmData, frame.getFrmSize(), frame.isIFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }

    public synchronized void saveAudioFrame(AVFrame frame) {
        if (started && audioTrack >= 0 && frame.getFrmSize() > 0) {
            write(audioTrack, frame.frmData, frame.getFrmSize(), 0);
        }
    }

    /** Encodes pcm (16-bit mono, 1024 samples) to an AAC frame in out; returns its size, 0 when the encoder has nothing yet. */
    public int encodeAudio(byte[] out, int outLength, byte[] pcm) {
        try {
            if (aac == null) {
                aac = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AUDIO_RATE, 1);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
                aac.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                aac.start();
            }
            int in = aac.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer b = aac.getInputBuffer(in);
                b.clear();
                b.put(pcm, 0, Math.min(2048, Math.min(pcm.length, b.remaining())));
                aac.queueInputBuffer(in, 0, b.position(), System.nanoTime() / 1000, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index;
            while ((index = aac.dequeueOutputBuffer(info, 10000)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (index < 0) continue;
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                int n = config ? 0 : Math.min(info.size, outLength);
                aac.getOutputBuffer(index).get(out, 0, n);
                aac.releaseOutputBuffer(index, false);
                if (n > 0) return n;
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "AAC encoder unavailable", e);
        }
        return 0;
    }

    public synchronized void stopRecord() {
        saving = false;
        if (muxer != null) {
            try {
                if (started) muxer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "recording not finished cleanly", e);
            }
            muxer.release();
            muxer = null;
            if (!started) new File(path).delete();
        }
        if (aac != null) {
            aac.release();
            aac = null;
        }
        started = false;
    }

    private void startWhenReady() {
        for (MediaFormat f : videoFormats) if (f == null) return;
        for (int i = 0; i < videoFormats.length; i++) videoTracks[i] = muxer.addTrack(videoFormats[i]);
        MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AUDIO_RATE, 1);
        // AudioSpecificConfig: AAC LC (2), sample rate index 11 (8000 Hz), one channel.
        audio.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{(byte) ((2 << 3) | (11 >> 1)), (byte) (((11 & 1) << 7) | (1 << 3))}));
        audioTrack = muxer.addTrack(audio);
        muxer.start();
        startNs = System.nanoTime();
        started = true;
    }

    private void write(int track, byte[] data, int size, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, size, (System.nanoTime() - startNs) / 1000, flags);
        muxer.writeSampleData(track, ByteBuffer.wrap(data, 0, size), info);
    }

    /** The track format, its parameter sets (with start codes) taken from a key frame. */
    private MediaFormat videoFormat(byte[] data, int size) {
        MediaFormat format = MediaFormat.createVideoFormat(hevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        java.io.ByteArrayOutputStream sps = new java.io.ByteArrayOutputStream(), pps = new java.io.ByteArrayOutputStream();
        int start = nextStart(data, 0, size);
        while (start >= 0) {
            int next = nextStart(data, start + 3, size);
            int end = next < 0 ? size : next;
            int type = hevc ? (data[start + 3] >> 1) & 0x3f : data[start + 3] & 0x1f;
            java.io.ByteArrayOutputStream set = (hevc ? type >= 32 && type <= 34 : type == 7) ? sps : !hevc && type == 8 ? pps : null;
            if (set != null) {
                set.write(0);
                set.write(data, start, end - start);
            }
            start = next;
        }
        format.setByteBuffer("csd-0", ByteBuffer.wrap(sps.toByteArray()));
        if (!hevc) format.setByteBuffer("csd-1", ByteBuffer.wrap(pps.toByteArray()));
        return format;
    }

    /** Index of the next 00 00 01 start code at or after from, or -1. */
    private static int nextStart(byte[] d, int from, int size) {
        for (int i = from; i + 3 < size; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) return i;
        }
        return -1;
    }
}
