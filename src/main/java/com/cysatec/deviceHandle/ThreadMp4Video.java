/*
 * Reads video and audio frames from an MP4 file on a background thread through the native
 * Mp4v2Helper reader and hands each one to a callback as an AVFrame. run opens the reader once,
 * then loops: each pass reads one video frame from source 0, one from source 1 when isSensor is
 * set, and one audio frame. When a read returns nothing, run sends a 12-byte placeholder frame to
 * mark that stream's end and stops reading it. The loop ends when every stream it reads has ended,
 * or on stopThread, and the reader is then closed in finally. seekToMp4 sets a position that the
 * next video reads pass to the native reader.
 */
package com.cysatec.deviceHandle;

import cn.sylato.util.LogDecoderUtils;

import com.cysatec.AVFrame;
import com.cysatec.bean.Mp4Info;
import com.blankj.utilcode.util.LogUtils;
import com.seuic.jni.Mp4v2Helper;
import com.sylato.IOTC.Packet;

import java.util.Arrays;

public class ThreadMp4Video extends BaseThread {
    private static final String TAG = "ThreadMp4Video";

    /**
     * Video frames arrive with their sensor index and audio frames arrive separately. Both methods
     * may throw InterruptedException, which run catches, ending the loop and closing the reader.
     */
    interface Mp4CallBackInterface {
        void OnMp4AVCallBack(int sensorIndex, AVFrame avFrame) throws InterruptedException;

        void OnMp4AudioCallBack(AVFrame avFrame) throws InterruptedException;
    }

    /**
     * Stays -1 until the reader opens successfully. Only the value 1 gives frames codec id 0; any
     * other value, including -1 after a failed open, gives 78.
     */
    private int isH265 = -1;         //判断是否是265编码
    private Mp4CallBackInterface mCallback;
    /**
     * Cleared by stopThread but checked only at the top of each pass, so a pass already running
     * finishes unless the interrupt makes a sleep or a callback throw.
     */
    private boolean m_bIsRunning = true;
    private String mPath;


    /**
     * One end flag per stream: 0 for source-0 video, 1 for source-1 video, 2 for audio. Once a
     * flag is set, run never reads that stream again.
     */
    private boolean isFinish0;
    private boolean isFinish1;
    private boolean isFinish2;


    /**
     * Static, so all instances share it. While one thread holds the reader open, another
     * instance's openMp4Reader returns -1 without opening anything.
     */
    public static volatile boolean isOpenedMp4;


    /**
     * Multiplied by 1000 when passed to the native reader. For example, seekToMp4(12) makes the
     * next read pass 12000. It is reset to 0 after the first successful source-0 read.
     */
    private int seekPosition;

    private int sensorIndex;

    /**
     * When true, run also reads source-1 video and waits for it to end, and audio is read with
     * source argument 3 instead of 2.
     */
    private boolean isSensor;

    public boolean isSensor() {
        return isSensor;
    }

    public void setSensor(boolean sensor) {
        isSensor = sensor;
    }

    public ThreadMp4Video(String path) {
        mPath = path;
        isFinish0 = false;
        isFinish1 = false;
        isFinish2 = false;
    }

    /**
     * An interrupt during either sleep(100) in run lands in the catch block, so the reader is
     * still closed in finally.
     */
    public void stopThread() {
        m_bIsRunning = false;
        this.interrupt();
    }


    @Override
    public synchronized void start() {
        super.start();
    }

    @Override
    public void run() {
        super.run();
        try {
            LogDecoderUtils.dTag(TAG, "ThreadMp4Video run  sensorIndex = " );
            sleep(100);
            int ret = openMp4Reader(mPath);
            sleep(100);
            // On a failed open, isH265 stays -1 and the loop still runs, so the reads decide when
            // each stream ends.
            if (ret >= 0) {
                isH265 = Mp4v2Helper.getIsH265();
            }
            LogDecoderUtils.dTag(TAG, "openMp4Reader sensorIndex = " + sensorIndex + " isH265 = " + isH265);
            // Holds this pass's source-0 result so its time can be passed to getOneAudioFrame. It
            // becomes null on the pass where source 0 ends and is never reassigned after that, so
            // later audio reads pass 0.
            Mp4Info mp4Info1 = null;
            while (m_bIsRunning) {
                if (!isFinish0) {
                    Mp4Info mp4Info = getOneFrame(DeviceHandleManagerment.SENSOR_INDEX_0);
                    mp4Info1 = mp4Info;
                    if (mp4Info != null) {
                        AVFrame avFrame = new AVFrame();
                        avFrame.frmData = mp4Info.getBytes();
                        avFrame.setTimestamp(mp4Info.getTime());
                        avFrame.setTimeMilliSec(mp4Info.getTimeMilliSec());
                        avFrame.setFrmSize(mp4Info.getVideoFrameSize());
                        avFrame.setPlaybackMp4(true);
                        avFrame.setCodecId((short) (isH265 == 1 ? 0 : 78));
                        avFrame.setSensor(isSensor);
                        avFrame.setSensorIndex(0);
                        avFrame.setCurrentplaySeq((byte) -1);
                        // A frame type of 1 from the reader marks the frame as an I-frame. Every
                        // other type is left as a non-I-frame.
                        if (mp4Info.getFrameType() == 1)
                            avFrame.setIFrame();
                        LogDecoderUtils.dTag(TAG, "getOneFrame0 getFrameType = " + avFrame.isIFrame());
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AVCallBack(DeviceHandleManagerment.SENSOR_INDEX_0, avFrame);
                    } else {
                        // End marker for source 0: timestamps of -1, frame size 1 and 12 zero
                        // bytes of data. The flag is set only after the callback, so the marker is
                        // delivered exactly once.
                        AVFrame avFrame = new AVFrame();
                        avFrame.setTimestamp(-1);
                        avFrame.setTimeMilliSec(-1);
                        avFrame.setCurrentplaySeq((byte) deviceHandleInfo.getSeq());
                        avFrame.setOnlineNum((byte) 1);
                        avFrame.setVarbit((byte) 8);
                        avFrame.setFrmSize(1);
                        avFrame.setPlaybackMp4(true);
                        avFrame.setCodecId((short) (isH265 == 1 ? 0 : 78));
                        avFrame.setSensorIndex(1);
                        avFrame.setSensor(isSensor);
                        avFrame.setCurrentplaySeq((byte) -1);
                        byte[] frame = new byte[12];
                        avFrame.frmData = frame;
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AVCallBack(DeviceHandleManagerment.SENSOR_INDEX_0, avFrame);
                        isFinish0 = true;
                        LogDecoderUtils.dTag(TAG, "getOneFrame0 MP4 end = isFinish0");
                    }
                }

                // Source 1 is read only in sensor mode. Otherwise isFinish1 stays false, and the
                // exit test below ignores it.
                if (!isFinish1 && isSensor) {
                    Mp4Info mp4Info = getOneFrame(DeviceHandleManagerment.SENSOR_INDEX_1);
                    if (mp4Info != null) {
                        AVFrame avFrame = new AVFrame();
                        avFrame.frmData = mp4Info.getBytes();
                        avFrame.setTimestamp(mp4Info.getTime());
                        avFrame.setTimeMilliSec(mp4Info.getTimeMilliSec());
                        avFrame.setFrmSize(mp4Info.getVideoFrameSize());
                        avFrame.setPlaybackMp4(true);
                        avFrame.setCodecId((short) (isH265 == 1 ? 0 : 78));
                        avFrame.setSensor(isSensor);
                        avFrame.setSensorIndex(1);
                        avFrame.setCurrentplaySeq((byte) -1);
                        if (mp4Info.getFrameType() == 1) {
                            avFrame.setIFrame();
                        }
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AVCallBack(DeviceHandleManagerment.SENSOR_INDEX_1, avFrame);
                        LogDecoderUtils.dTag(TAG, "getOneFrame1 getFrameType = " + avFrame.isIFrame());
                    } else {
                        // Same end marker as for source 0, delivered once before isFinish1 is set.
                        AVFrame avFrame = new AVFrame();
                        avFrame.setTimestamp(-1);
                        avFrame.setTimeMilliSec(-1);
                        avFrame.setCurrentplaySeq((byte) deviceHandleInfo.getSeq());
                        avFrame.setOnlineNum((byte) 1);
                        avFrame.setVarbit((byte) 8);
                        avFrame.setFrmSize(1);
                        byte[] frame = new byte[12];
                        avFrame.frmData = frame;
                        avFrame.setCodecId((short) (isH265 == 1 ? 0 : 78));
                        avFrame.setPlaybackMp4(true);
                        avFrame.setSensorIndex(1);
                        avFrame.setSensor(isSensor);
                        avFrame.setCurrentplaySeq((byte) -1);
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AVCallBack(DeviceHandleManagerment.SENSOR_INDEX_1, avFrame);
                        isFinish1 = true;
                        LogDecoderUtils.dTag(TAG, "getOneFrame1 MP4 end = isFinish1");
                    }
                }

                if (!isFinish2) {
                    Mp4Info mp4Info = null;
                    // Audio is requested with the time of this pass's source-0 frame, or 0 once
                    // source 0 has ended.
                    if (mp4Info1 != null) {
                        mp4Info = getOneAudioFrame(mp4Info1.getTime());
                    } else {
                        mp4Info = getOneAudioFrame(0);
                    }
                    if (mp4Info != null) {
                        AVFrame avFrame = new AVFrame();
                        avFrame.frmData = mp4Info.getBytes();
                        avFrame.setTimestamp(mp4Info.getTime());
                        avFrame.setFrmSize(mp4Info.getAudioFrameSize());
                        avFrame.setPlaybackMp4(true);
                        avFrame.setSensor(isSensor);
                        avFrame.setCodecId(Short.parseShort("134"));
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AudioCallBack(avFrame);
                    } else {
                        // The audio end marker uses timestamp 0 instead of -1 and sets no codec
                        // id.
                        AVFrame avFrame = new AVFrame();
                        avFrame.setTimestamp(0);
                        avFrame.setCurrentplaySeq((byte) deviceHandleInfo.getSeq());
                        avFrame.setOnlineNum((byte) 1);
                        avFrame.setVarbit((byte) 8);
                        avFrame.setFrmSize(1);
                        byte[] frame = new byte[12];
                        avFrame.frmData = frame;
                        avFrame.setPlaybackMp4(true);
                        if (this.mCallback != null)
                            this.mCallback.OnMp4AudioCallBack(avFrame);
                        isFinish2 = true;
                    }
                }
                // Exit test: in sensor mode all three streams must have ended; otherwise only
                // source-0 video and audio must have.
                if (isSensor) {
                    if (isFinish0 && isFinish1 && isFinish2) {
                        break;
                    }
                } else {
                    if (isFinish0 && isFinish2) {
                        break;
                    }

                }

            }
        } catch (Exception e) {
            // Any exception, including interruption from a sleep or a callback, ends the loop
            // here. finally then closes the reader.
            LogUtils.dTag(TAG, "ThreadMp4Video InterruptedException end = " + e.getMessage());
        } finally {
            closeMp4Reader();
        }
        LogUtils.dTag(TAG, "ThreadMp4Video end sensorIndex = " + sensorIndex);
    }


    /**
     * Allocates fresh 512 KiB and small output arrays on every call; the native call fills them
     * and returns the frame size. Source 0 maps to track argument 1 and source 1 to 2. Any other
     * index leaves the size at -1, so null is returned, as it is for any negative size.
     */
    public Mp4Info getOneFrame(int sensorIndex) {
        byte[] bytes = new byte[1024 * 512];
        byte[] bytesTime = new byte[4];
        short[] bytesTimeMilliSec = new short[2];
        byte[] bytesFrameType = new byte[1];
        int videoFrameSize = -1;
        LogDecoderUtils.dTag(TAG, "ThreadMp4Video getOneFrame sensorIndex = " + sensorIndex + " seekPosition = " + seekPosition * 1000);
        if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0) {
            videoFrameSize = Mp4v2Helper.getOneFrame(bytes, bytesTime, bytesTimeMilliSec, bytesFrameType, 1, seekPosition * 1000);
        } else if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_1) {
            videoFrameSize = Mp4v2Helper.getOneFrame(bytes, bytesTime, bytesTimeMilliSec, bytesFrameType, 2, seekPosition * 1000);
        }
        LogDecoderUtils.dTag(TAG, "ThreadMp4Video getOneFrame sensorIndex = " + sensorIndex + " bytesTime = " + Arrays.toString(bytesTime));
        LogDecoderUtils.dTag(TAG, "ThreadMp4Video getOneFrame sensorIndex = " + sensorIndex + " bytesTimeMilliSec = " + Arrays.toString(bytesTimeMilliSec));
        LogDecoderUtils.dTag(TAG, "ThreadMp4Video getOneFrame sensorIndex = " + sensorIndex + " bytesFrameType = " + Arrays.toString(bytesFrameType));
        Mp4Info info = null;
        if (videoFrameSize >= 0) {
            info = new Mp4Info();
            info.setBytes(bytes, videoFrameSize);
            info.setTime(bytesTime);
            // Only the first element of the two-element millisecond array is used.
            info.setTimeMilliSec(bytesTimeMilliSec[0]);
            info.setFrameType(bytesFrameType);
            info.setVideoFrameSize(videoFrameSize);
            // The seek is cleared only after a successful source-0 read. Because run reads source
            // 0 before source 1, source 1 sees the seek only when the source-0 read in that pass
            // returned nothing.
            if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0 && seekPosition > 0)
                seekPosition = 0;
        }
        return info;
    }

    /**
     * The frame size is taken from the 4 bytes the native call writes into bytesSize, not from the
     * return value, which only signals success when it is 0 or more.
     */
    public Mp4Info getOneAudioFrame(int time) {
        byte[] bytes = new byte[512];
        Mp4Info mp4Info = null;
        byte[] bytesTime = new byte[4];
        byte[] bytesSize = new byte[4];
        int videoFrameSize = -1;

        if (!isSensor) {
            videoFrameSize = Mp4v2Helper.getOneAudioFrame(bytes, bytesTime, bytesSize, 2);
        } else {
            videoFrameSize = Mp4v2Helper.getOneAudioFrame(bytes, bytesTime, bytesSize, 3);
        }

        if (videoFrameSize >= 0) {
            mp4Info = new Mp4Info();
            Packet.byteArrayToInt_Little(bytesSize);
            mp4Info.setAudioFrameSize(bytesSize);
            // setBytes uses the size decoded from bytesSize, so the 512-byte buffer is trimmed to
            // the real audio length.
            mp4Info.setBytes(bytes, mp4Info.getAudioFrameSize());
            mp4Info.setTime(bytesTime);
            LogUtils.dTag(TAG, "getOneAudioFrame  getOneFrame info = " + mp4Info.toString());
        }
        return mp4Info;
    }

    /**
     * Closes only when the shared flag is set, then clears it so a later instance can open the
     * reader again.
     */
    private synchronized static void closeMp4Reader() {
        if (isOpenedMp4) {
            Mp4v2Helper.closeMp4Reader();
            isOpenedMp4 = false;
        }
    }


    /**
     * The flag is set after any attempt, whatever the native call returns, so the finally block in
     * run always calls the native close after an attempt here.
     */
    private synchronized int openMp4Reader(String path) {
        int ret = -1;
        if (!isOpenedMp4) {
            if (deviceHandleInfo.getVrexttype() == 8) {
                ret = Mp4v2Helper.openMp4Reader(path);
            } else {
                ret = Mp4v2Helper.openMp4Reader(path);
            }
            isOpenedMp4 = true;
        }
        return ret;
    }

    public void setCallback(Mp4CallBackInterface callback) {
        this.mCallback = callback;
    }

    /**
     * Read by getOneFrame on the reading thread. It takes effect on the next pass's video read.
     */
    public void seekToMp4(int value) {
        LogUtils.dTag(TAG, "seekToMp4  = " + value);
        seekPosition = value;
    }
}
