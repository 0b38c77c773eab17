/*
 * Runs a worker loop that pulls audio frames from the device handle's audio queue, decodes them
 * and plays them through one lazily created AudioTrack at 16000 Hz, mono, 16-bit PCM. Frames with
 * codec id 134 go through FdkAACCodec during playback; frames with codec id 143 go through
 * G726Codec, are split into 16-bit samples for the receive list, and can also be re-encoded for
 * recording by recordAudio. The loop, the recorder and the device handle share the PCM buffer, its
 * write position and the written-duration counter. stopThread ends the loop, after which the track
 * is released and both FdkAAC codec sides are exited.
 */
package com.cysatec.deviceHandle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import cn.sylato.util.LogDecoderUtils;

import com.cysatec.AVFrame;
import com.sylato.IOTC.FdkAACCodec;
import com.sylato.IOTC.Packet;
import com.sylato.g726.G726Codec;

import java.util.Arrays;

public class ThreadDecodeAudio extends BaseThread {

    private static final String TAG = "ThreadDecodeAudio";
    /**
     * Cleared by stopThread; checked at the top of each loop pass and again just before a codec
     * 134 decode, so the thread finishes its current pass before leaving.
     */
    private boolean m_bIsRunning = true;

    public void stopThread() {
        m_bIsRunning = false;
    }

    /**
     * Set only by audioDev_init; together with the local isFirst it makes the codec setup block
     * run at most once.
     */
    private boolean mInitAudio;

    /**
     * Shared by both codec paths: whichever needs it first creates it, and it is stopped, released
     * and nulled once the loop exits.
     */
    private AudioTrack mAudioTrack;

    /**
     * Frame timestamp scaled by 1000 plus getTempture(); for example, timestamp 5 with
     * getTempture() 250 gives 5250.
     */
    long currentDisplayTimeStamp;

    @Override
    public void run() {

        SystemClock.sleep(300);

        //初始化音频编解码
        FdkAACCodec.initEncoder();
        // Both FdkAAC sides stay initialized for the whole loop; every break still falls through
        // to exitEncoder and exitDecoder below.
        FdkAACCodec.initDecoder();
        // Decode output for both codec paths; it is also passed to recordAudio as the PCM source.
        byte[] AACBuffer = new byte[2048];
        long[] out_decode_buf_len = new long[1];

        // Never written in this method, so it stays all zeros and serves only as a 2048-byte zero
        // source and a length.
        byte[] defaultAudioBuf = new byte[2048];
        byte[] audioData = new byte[2048];

        LogDecoderUtils.dTag(TAG, "arun");

        boolean isFirst = true;
        while (m_bIsRunning) {
            // Waits for the handle to expose a queue and for video to be unpaused before taking
            // any frame.
            if (deviceHandleInfo != null && deviceHandleInfo.getAudioFrameQueue() == null) {
                SystemClock.sleep(5);
                continue;
            }
            if(deviceHandleInfo != null && deviceHandleInfo.isVideoPause()){
                SystemClock.sleep(5);
                continue;
            }
            LogDecoderUtils.dTag(TAG, "arun size " + deviceHandleInfo.getAudioFrameQueue().getCount());
            AVFrame avFrame = deviceHandleInfo.getAudioFrameQueue().removeHead();
            if (avFrame == null) {
                SystemClock.sleep(5);
                continue;
            }
            // 回放时丢弃序号与当前回放序号不一致的帧
            try {
                // Sequence filtering applies only to four-part versions whose third part is not 3
                // to 6 and that do not contain ".1.0."; an unparsable or null version throws, is
                // caught, and the frame is kept.
                String[] array = deviceHandleInfo.getFirmwareVersion().split("\\.");
                if ((array.length == 4 && !(array[2].equals("3") || array[2].equals("4") || array[2].equals("5")|| array[2].equals("6")))
                        && !deviceHandleInfo.getFirmwareVersion().contains(".1.0.")) {
                    if (deviceHandleInfo.isPlayback()) {
                        // Only the low byte of the handle's sequence is compared, so a sequence of
                        // 300 matches a frame sequence of 44.
                        if (avFrame.getCurrentplaySeq() != (deviceHandleInfo.getSeq()& 0xff)) {
                            SystemClock.sleep(5);
                            LogDecoderUtils.dTag(TAG, "arun seq not equality seq1 " + avFrame.getCurrentplaySeq() +" seq2 " +(deviceHandleInfo.getSeq()& 0xff));
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogDecoderUtils.dTag(TAG, "arun size getTimeStamp " + avFrame.getTimeStamp());
            currentDisplayTimeStamp = (avFrame.getTimeStamp() * 1000) + avFrame.getTempture();

            short codecID = avFrame.getCodecId();
            // A first frame in the listed id range reaches audioDev_init, which succeeds only for
            // id 143; for any other listed id it returns false and the break ends the thread.
            if (isFirst && !mInitAudio) {
                if (codecID == 142 || codecID == 141 || codecID == 139 || codecID == 140
                        || codecID == 143 || codecID == 138 || codecID == 137) {
                    int audioSamplePerSecond = AVFrame.getSamplerate(avFrame.getFlags());
                    // Bit 1 of the flags selects 16-bit samples and bit 0 selects mono; at 16000
                    // Hz with both set, samplesPerFrame is 16000*2*16/8/640 = 100.
                    boolean bitsISSample = (avFrame.getFlags() & (1 << 1)) == 2;
                    boolean channelISMono = ((avFrame.getFlags() & 1) > 0);

                    //音频初始化
                    if (!audioDev_init(audioSamplePerSecond, codecID)) {
                        break;
                    }

                    if (codecID == 143) {
                        out_decode_buf_len[0] = G726Codec.decode(avFrame.frmData, avFrame.getFrmSize(), AACBuffer, 0);
                        LogDecoderUtils.dTag(TAG, "G726 decode size:" + avFrame.getFrmSize() + "");
                        int samplesPerFrame = audioSamplePerSecond * (channelISMono ? 2 : 1) * (bitsISSample ? 16 : 8) / 8 / 640;

                    }
                    isFirst = false;
                }
            }
            // Played only during playback with playback audio not muted; otherwise the frame is
            // dropped without output.
            if (codecID == 134) {
                if (!deviceHandleInfo.isPlaybackAudioMute() && deviceHandleInfo.isPlayback()) {
                    // Rejects sizes that would overrun audioData or read past frmData, since the
                    // arraycopy below copies exactly getFrmSize() bytes.
                    if (avFrame.frmData == null || avFrame.getFrmSize() < 0
                            || avFrame.getFrmSize() > audioData.length
                            || avFrame.getFrmSize() > avFrame.frmData.length) {
                        LogDecoderUtils.dTag(TAG, "arun invalid frame size " + avFrame.getFrmSize());
                        continue;
                    }
                    long startTime = System.currentTimeMillis();
                    System.arraycopy(defaultAudioBuf, 0, AACBuffer, 0, 2048);
                    System.arraycopy(defaultAudioBuf, 0, audioData, 0, 2048);
                    // Zeroes the decode output so any bytes the decoder does not write are
                    // silence, because the full 2048 bytes are written to the track.
                    Arrays.fill(AACBuffer, (byte) 0);
                    System.arraycopy(avFrame.frmData, 0, audioData, 0, avFrame.getFrmSize());
                    try {
                        if (!m_bIsRunning) {
                            break;
                        }
                        FdkAACCodec.decodeFrame(AACBuffer, defaultAudioBuf.length, audioData, avFrame.getFrmSize());
                        if (mAudioTrack != null) {
                            mAudioTrack.write(AACBuffer, 0, AACBuffer.length);
                        } else {
                            // When no track exists yet, the frame that creates it is decoded but
                            // not written; playback starts with the next frame.
                            mAudioTrack = new AudioTrack(
                                    AudioManager.STREAM_MUSIC
                                    , 16000
                                    , AudioFormat.CHANNEL_CONFIGURATION_MONO
                                    , AudioFormat.ENCODING_PCM_16BIT
                                    , AudioTrack.getMinBufferSize(16000
                                    , AudioFormat.CHANNEL_CONFIGURATION_MONO
                                    , AudioFormat.ENCODING_PCM_16BIT)
                                    , AudioTrack.MODE_STREAM);
                            mAudioTrack.play();
                        }
                        long advance = System.currentTimeMillis() - startTime;
                        // Paces output to about 62 ms per frame: 12 ms of work gives a 50 ms
                        // sleep, and 70 ms gives |62-70| = 8 ms.
                        int ms = (int) Math.abs(62 - advance);
                        sleep(ms);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (codecID == 143) {
                out_decode_buf_len[0] = G726Codec.decode(avFrame.frmData, avFrame.getFrmSize(), AACBuffer, 0);
                // The doubled decoder result is the byte count recordAudio copies out of
                // AACBuffer.
                out_decode_buf_len[0] = out_decode_buf_len[0] * 2;
                // Recording is fed before the mute check, so muted audio is still recorded.
                if(deviceHandleInfo.getRecodeHelper() != null && deviceHandleInfo.getRecodeHelper().isSavingVideo() && deviceHandleInfo.getRecodeHelper().isWriteVideo()){
                    recordAudio(avFrame, AACBuffer, out_decode_buf_len);
                }
                if (deviceHandleInfo.isAudioMute()) {
                    //如果静音，音频缓冲队列要清空
                    SystemClock.sleep(5);
                    // While muted, pending sample blocks are discarded so none are left over when
                    // sound resumes.
                    deviceHandleInfo.getAudioReceiveLinkedList().clear();
                    continue;
                } else {
                    short[] temp_short = new short[DeviceUtil.audio_sample_size];
                    for (int i = 0; i < DeviceUtil.audio_sample_size; i++) {
                        // Reads DeviceUtil.audio_sample_size little-endian 16-bit samples from
                        // AACBuffer, which must hold at least twice that many bytes.
                        temp_short[i] = Packet.byteArrayToShort_Little(AACBuffer, i * 2);
                    }
                    deviceHandleInfo.getAudioReceiveLinkedList().addLast(temp_short);
                    //通话打开就不播放解码的音频数据
                    if (!deviceHandleInfo.isTalkOn()) {
                        if (mAudioTrack != null) {
                            try {
                                mAudioTrack.write(temp_short, 0, DeviceUtil.audio_sample_size);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mAudioTrack = new AudioTrack(
                                    AudioManager.STREAM_MUSIC
                                    , 16000
                                    , AudioFormat.CHANNEL_CONFIGURATION_MONO
                                    , AudioFormat.ENCODING_PCM_16BIT
                                    , AudioTrack.getMinBufferSize(16000
                                    , AudioFormat.CHANNEL_CONFIGURATION_MONO
                                    , AudioFormat.ENCODING_PCM_16BIT)
                                    , AudioTrack.MODE_STREAM);
                            // play() is called only on a track the platform reports as
                            // initialized; a failed track is kept, and later writes go through the
                            // catch above.
                            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                                mAudioTrack.play();
                            }
                        }
                        // More than 10 queued frames are all dropped, so playback jumps ahead
                        // instead of drifting further behind.
                        if (deviceHandleInfo.getAudioFrameQueue().getCount() > 10) {
                            deviceHandleInfo.getAudioFrameQueue().removeAll();
                        }
                    }
                }
            }

        }

        try {
            if(mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            mAudioTrack = null;
            deviceHandleInfo.getAudioReceiveLinkedList().clear();
        }
        //退出音频编解码
        FdkAACCodec.exitEncoder();
        FdkAACCodec.exitDecoder();
        LogDecoderUtils.dTag(TAG, "arun end");

    }

    /**
     * Appends one decoded frame to the shared PCM buffer and emits an encoded frame whenever more
     * than 2048 bytes have built up. Before appending, it inserts 960-byte zero chunks when frame
     * timestamps have run ahead of the duration already written, counting 30 per frame. The shared
     * buffer must have room for the current write position plus the new bytes, or the copy throws
     * and is caught.
     */
    private void recordAudio(AVFrame avFrame, byte[] out_decode_buf, long[] out_decode_buf_len) {
        try {
            if (  deviceHandleInfo.getStartAudioTimestamp() > 0) {

                //处理时间戳跳动的帧
                long currentTimeStamp  = (avFrame.getTimeStamp());
                long timeStampTemp = 0;
                // When the current stamp is not above the start stamp, (-1 - current) + start + 1
                // reduces to start - current; for example, start 1000 and current 900 give 100.
                if(currentTimeStamp>deviceHandleInfo.getStartAudioTimestamp()){
                    timeStampTemp = (currentTimeStamp) - (deviceHandleInfo.getStartAudioTimestamp());
                }else{
                    timeStampTemp = (-1 - currentTimeStamp) + (deviceHandleInfo.getStartAudioTimestamp())+1;
                }
                // Example: elapsed 1000 with 850 written gives a gap of 150, so 150/30 = 5, minus
                // one gives 4 silent chunks, 3840 bytes, and 120 added to the written duration.
                if (timeStampTemp  - deviceHandleInfo.getWriteaudioduration() > 40 ) {

                    int wantlen = 1024 * 1;
                    // 按每帧30毫秒补齐缺失的静音帧
                    long fixFrame = (timeStampTemp  - deviceHandleInfo.getWriteaudioduration()) / 30;
                    if(fixFrame>1){
                        fixFrame = fixFrame-1;
                    }else {
                        fixFrame = 1;
                    }
                    byte[]  tempBuf= new byte[960];
                    for (int i = 0; i< fixFrame ;i++) {
                        try {
                            Arrays.fill(tempBuf,(byte)0);
                            System.arraycopy(tempBuf,0,deviceHandleInfo.getPcmBuffer(),deviceHandleInfo.getPcmBufferWritePosition(),tempBuf.length);
                            deviceHandleInfo.setPcmBufferWritePosition(deviceHandleInfo.getPcmBufferWritePosition()+tempBuf.length);
                            deviceHandleInfo.setWriteaudioduration(deviceHandleInfo.getWriteaudioduration()+30);
                            // Each time more than 2048 bytes of silence build up, the first 2048
                            // go to pcm2AACBuffer, the rest move to the front, and a frame is
                            // saved.
                            if (deviceHandleInfo.getPcmBufferWritePosition() > wantlen * 2) {
                                byte[] tempByte = new byte[deviceHandleInfo.getPcmBufferWritePosition()];
                                System.arraycopy(deviceHandleInfo.getPcmBuffer(), 0, tempByte, 0, deviceHandleInfo.getPcmBufferWritePosition());


                                System.arraycopy(deviceHandleInfo.getPcmBuffer(),0,deviceHandleInfo.getPcm2AACBuffer(),0,wantlen*2);
                                Arrays.fill(deviceHandleInfo.getPcmBuffer(),(byte)0);



                                deviceHandleInfo.setPcmBufferWritePosition(deviceHandleInfo.getPcmBufferWritePosition() - (wantlen*2));
                                if(deviceHandleInfo.getPcmBuffer()!=null) {
                                    System.arraycopy(tempByte, wantlen * 2,  deviceHandleInfo.getPcmBuffer(), 0, deviceHandleInfo.getPcmBufferWritePosition());
                                }

                                AVFrame  aacAVFrame = new AVFrame(deviceHandleInfo.getPcmBuffer(), deviceHandleInfo.getPcmBuffer(), 0);

                                deviceHandleInfo.getRecodeHelper().saveAudioFrame(aacAVFrame);
                            }
                        } catch (Exception m) {
                            m.printStackTrace();
                        }
                    }

                }
            }

            // The first recorded frame sets the start stamp; all later gap checks measure from it.
            if ( deviceHandleInfo.getStartAudioTimestamp() == 0) {
                deviceHandleInfo.setStartAudioTimestamp(avFrame.getTimeStamp());
            }
            //将该frame解码的音频数据拷贝到统一的一个buffer，数据累计超过2048字节后，生成一个aac的frame给recordHelper
            System.arraycopy(out_decode_buf, 0, deviceHandleInfo.getPcmBuffer(), deviceHandleInfo.getPcmBufferWritePosition(),(int)  (out_decode_buf_len[0]));
            deviceHandleInfo.setPcmBufferWritePosition((int)(deviceHandleInfo.getPcmBufferWritePosition()+(out_decode_buf_len[0] )));
            // Each decoded frame counts as 30 toward the written duration, whatever its real
            // length.
            deviceHandleInfo.setWriteaudioduration(deviceHandleInfo.getWriteaudioduration()+30);

        }catch (Exception m){
            m.printStackTrace();
        }
        // Example: position 2500 copies bytes 0 to 2047 into pcm2AACBuffer, moves the remaining
        // 452 bytes to the front, and leaves the position at 452.
        if (deviceHandleInfo.getPcmBufferWritePosition() > 2048) {

            try {
                byte[] tempByte = new byte[deviceHandleInfo.getPcmBufferWritePosition()];
                //tempByte 存所有已累计的数据
                //    pcm2AACBuffer 存前2048字节数据
                //    pcmBuffer  存剩余数据

                System.arraycopy(deviceHandleInfo.getPcmBuffer(), 0, tempByte, 0, deviceHandleInfo.getPcmBufferWritePosition());
                System.arraycopy(tempByte,0,deviceHandleInfo.getPcm2AACBuffer(),0,2048);

                Arrays.fill(deviceHandleInfo.getPcmBuffer(),(byte)0);

                deviceHandleInfo.setPcmBufferWritePosition( deviceHandleInfo.getPcmBufferWritePosition()-2048);

                if(deviceHandleInfo.getPcmBuffer()!=null) {
                    System.arraycopy(tempByte, 2048, deviceHandleInfo.getPcmBuffer(), 0, deviceHandleInfo.getPcmBufferWritePosition());
                }
                //压缩aac


                byte[] pcm2AACBufferTemp = new byte[1024];

                // Encodes the 2048 staged bytes into at most 1024 output bytes; a positive result
                // is the encoded length.
                int ret = deviceHandleInfo.getRecodeHelper().encodeAudio(pcm2AACBufferTemp, 1024, deviceHandleInfo.getPcm2AACBuffer());

                if (ret > 0) {
                    byte[] AACbyte = new byte[ret];
                    System.arraycopy(pcm2AACBufferTemp, 0, AACbyte, 0, AACbyte.length);
                    // Only the first ret bytes are kept as frame data, stamped with the source
                    // frame's timestamp.
                    AVFrame aacAVFrame = new AVFrame(pcm2AACBufferTemp, AACbyte, AACbyte.length);
                    aacAVFrame.setTimestamp(avFrame.getTimeStamp());
                    deviceHandleInfo.getRecodeHelper().saveAudioFrame(aacAVFrame);

                } else {
                    //编码无输出时保存一个空帧
                    AVFrame aacAVFrame = new AVFrame(pcm2AACBufferTemp, pcm2AACBufferTemp, 0);
                    deviceHandleInfo.getRecodeHelper().saveAudioFrame(aacAVFrame);

                }
            } catch (Exception m) {
                m.printStackTrace();
            }
        }
    }

    /**
     * Succeeds only on the first call with formatTag 143 and marks audio as initialized for any
     * sample rate; the two branches differ only in their log text. Any other tag, or a repeat
     * call, returns false.
     */
    private boolean audioDev_init(int sampleRateInHz, int formatTag)
    {
        if(!mInitAudio && formatTag == 143)
        {
            LogDecoderUtils.dTag(TAG, "audio sampleRateInHz =" + sampleRateInHz);
            if (sampleRateInHz == 16000)
            {
                LogDecoderUtils.dTag(TAG, "sampleRateInHz DecG726.g726_dec_state_create((byte)2, (byte)2)2222222");
                mInitAudio = true;
            }
            else
            {
                LogDecoderUtils.dTag(TAG, "sampleRateInHz  DecG726.g726_dec_state_create((byte)0, (byte)2)000000");
                mInitAudio = true;
            }

            return true;
        }
        return false;
    }
}
