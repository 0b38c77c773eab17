package com.cysatec.deviceHandle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import cn.sylato.util.LogDecoderUtils;

import com.cysatec.AVFrame;
import com.sylato.IOTC.FdkAACCodec;
import com.sylato.IOTC.Packet;
import com.sylato.g726.G726Codec;
import com.sylato.vr.SurfaceDecoder3;

import java.util.Arrays;

/**
 * The audio counterpart of ThreadDecodeVideo3: one long-lived thread that takes the frames queued
 * in its DeviceHandleSensor, decodes G.726 (live and SD playback) or AAC (MP4 playback), plays
 * them at 16 kHz mono, hands the PCM to the talk thread and the recorder, and publishes the audio
 * clock that SurfaceDecoder3 paces playback video against.
 */
public class ThreadDecodeAudio3 extends BaseThread {
    private static final String TAG = "ThreadDecodeAudio3";
    /**
     * Frames are queued through getDeviceHandleSensor and taken only by this thread.
     */
    private final DeviceHandleSensor deviceHandleSensor = new DeviceHandleSensor();
    private AudioTrack mAudioTrack;

    public DeviceHandleSensor getDeviceHandleSensor() {
        return deviceHandleSensor;
    }

    public void clearQueue() {
        deviceHandleSensor.clearAvFrameQueueSensor();
    }

    @Override
    public void run() {
        // The AAC decoder lives as long as the thread and is freed after the loop.
        FdkAACCodec.initDecoder();
        // One buffer serves every frame. It is cleared each time, so a shorter decode leaves zeros
        // rather than old samples.
        byte[] pcm = new byte[2048];
        while (true) {
            try {
                // Interrupting the thread ends the loop, then releases the track and the decoder.
                AVFrame avFrame = deviceHandleSensor.takeAvFrameSensor();
                // The handle is read once per frame, so a handle swapped during decoding does not
                // affect this frame.
                DeviceHandleInfo info = deviceHandleInfo;
                // Size-1 frames only mark the end of a stream.
                if (info == null || avFrame.getFrmSize() <= 1) {
                    continue;
                }
                // During SD playback only the frames of the current request are played.
                if (info.isPlayback() && avFrame.getCurrentplaySeq() != (info.getSeq() & 0xff)) {
                    continue;
                }
                // This is the audio clock in milliseconds: 12 s and 340 ms give 12340.
                SurfaceDecoder3.getInstance().currentDisplayTimeStamp = avFrame.getTimeStamp() * 1000L + avFrame.getTempture();
                Arrays.fill(pcm, (byte) 0);
                if (avFrame.getCodecId() == 143) {
                    // decode returns a sample count. Times 2 gives the byte count of 16-bit PCM.
                    int len = (int) G726Codec.decode(avFrame.frmData, avFrame.getFrmSize(), pcm, 0) * 2;
                    // Recording happens before the mute check, so muted audio is still recorded.
                    if (info.getRecodeHelper() != null && info.getRecodeHelper().isSavingVideo() && info.getRecodeHelper().isWriteVideo()) {
                        recordAudio(info, avFrame, pcm, len);
                    }
                    if (info.isAudioMute()) {
                        // While muted, PCM already queued for the talk thread is dropped too.
                        info.getAudioReceiveLinkedList().clear();
                        continue;
                    }
                    // The frame is capped at DeviceUtil.audio_sample_size samples. Longer output
                    // is cut short for both talk and local play.
                    short[] samples = new short[Math.min(len / 2, DeviceUtil.audio_sample_size)];
                    for (int i = 0; i < samples.length; i++) {
                        samples[i] = Packet.byteArrayToShort_Little(pcm, i * 2);
                    }
                    // While talk is on the talk thread plays the queued PCM; otherwise it is played here.
                    if (info.isTalkOn()) {
                        info.getAudioReceiveLinkedList().addLast(samples);
                    } else {
                        play(pcm, samples.length * 2);
                    }
                } else if (avFrame.getCodecId() == 134 && (info.isPlayback() || info.isPlaybackMp4()) && !info.isPlaybackAudioMute()) {
                    // AAC plays only during playback. It is never recorded or queued for the talk
                    // thread.
                    FdkAACCodec.decodeFrame(pcm, pcm.length, avFrame.frmData, avFrame.getFrmSize());
                    // The whole 2048-byte buffer is written whatever length was decoded.
                    play(pcm, pcm.length);
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                LogDecoderUtils.dTag(TAG, "decode audio failed " + e.getMessage());
            }
        }
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
        FdkAACCodec.exitDecoder();
    }

    private void play(byte[] pcm, int len) {
        if (mAudioTrack == null) {
            // The track is made on first use at 16 kHz mono 16-bit. Later frames reuse it.
            int size = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.play();
            }
        }
        mAudioTrack.write(pcm, 0, len);
    }

    /**
     * Gathers decoded PCM in the handle's buffer and hands every 2048 bytes, encoded to AAC by
     * the recorder, back to the recorder with the frame's timestamp.
     */
    private void recordAudio(DeviceHandleInfo info, AVFrame avFrame, byte[] pcm, int len) {
        int pos = info.getPcmBufferWritePosition();
        System.arraycopy(pcm, 0, info.getPcmBuffer(), pos, len);
        pos += len;
        // The test is strictly greater, so a buffer of exactly 2048 waits. Four 640-byte chunks
        // give 2560: one block of 2048 is encoded and 512 bytes are kept.
        if (pos > 2048) {
            System.arraycopy(info.getPcmBuffer(), 0, info.getPcm2AACBuffer(), 0, 2048);
            // Leftover bytes move to the front, ready for the next frame's PCM.
            System.arraycopy(info.getPcmBuffer(), 2048, info.getPcmBuffer(), 0, pos - 2048);
            pos -= 2048;
            byte[] aac = new byte[1024];
            int ret = info.getRecodeHelper().encodeAudio(aac, 1024, info.getPcm2AACBuffer());
            if (ret > 0) {
                AVFrame aacFrame = new AVFrame(aac, aac, ret);
                // The encoded block takes the timestamp of the frame that completed it.
                aacFrame.setTimestamp(avFrame.getTimeStamp());
                info.getRecodeHelper().saveAudioFrame(aacFrame);
            }
        }
        info.setPcmBufferWritePosition(pos);
    }
}
