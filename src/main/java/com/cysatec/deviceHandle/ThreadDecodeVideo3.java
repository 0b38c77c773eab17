/*
 * Runs one decode loop per camera sensor. Each loop takes frames from its own DeviceHandleSensor
 * queue, drops frames that cannot be decoded yet, reads signal and timestamp metadata from SEI
 * frames, and passes the rest to the shared SurfaceDecoder3 singleton. For live streams with two
 * sensors, a static lock makes the sensor 0 and sensor 1 threads wait for each other once before
 * either keeps decoding. In playback, sensor 0 watches its queue depth and sends pause or resume
 * commands to the device to limit buffering. stopThread and clearQueue are called from other
 * threads and only set flags that the loop reads on its next pass.
 */
package com.cysatec.deviceHandle;

import android.os.SystemClock;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.DecodeUtils;
import cn.sylato.util.LogDecoderUtils;

import com.cysatec.AVFrame;
import com.cysatec.interfaceManager.LiveFrameCallBackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.sylato.IOTC.Packet;
import com.sylato.p4p.UBICAPIs;
import com.sylato.p4p.stP4PAVCmd;
import com.sylato.vr.SurfaceDecoder3;

/**
 * One instance serves one sensor index. It reads device state through deviceHandleInfo and
 * deviceInfo and shares the SurfaceDecoder3 singleton with the other sensor's thread.
 */
public class ThreadDecodeVideo3 extends BaseThread {
    private final String TAG = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    private boolean m_bIsPause = false;
    private boolean m_ResetDecoder = false;
    /**
     * While false, the loop drops every non-I frame. The constructor and clearQueue clear it, so
     * decoding always restarts on a key frame.
     */
    private volatile boolean isHasGotIFrame = false;
    private int sensorIndex;
    /**
     * Holds the last flow-control command sent during playback. clearQueue sets it to Pause, so
     * after a stream switch the first check that finds 70 or fewer queued frames sends a resume
     * command.
     */
    private int isPlaybackStatus = isPlaybackStatusResume;
    public static final int isPlaybackStatusPause = 0;
    public static final int isPlaybackStatusResume = 1;
    /**
     * Volatile because stopThread clears it from another thread. It is also re-checked inside the
     * wait loops so a stopped thread does not stay blocked.
     */
    private volatile boolean m_bIsRunning = true;
    /**
     * Set by the header scan below. Once the frame-data check has run, it keeps deviceInfo.isH264
     * false even when the codec id says 78.
     */
    private boolean isH265Detected = false;
    private DeviceHandleSensor deviceHandleSensor = new DeviceHandleSensor();

    /**
     * Static, so one monitor is shared by every instance of this class. The two sensor threads use
     * it both for mutual exclusion and for wait/notify.
     */
    private static final Object sLiveSensorLock = new Object();//实时视频 sensor0 与 sensor1 同步消费

    public ThreadDecodeVideo3(int sensorIndex) {
        this.sensorIndex = sensorIndex;
        isHasGotIFrame = false;
    }


    /**
     * Wakes any thread blocked in sLiveSensorLock.wait() so it re-reads m_bIsRunning and leaves
     * its wait loop. The decoder itself is released when run() ends.
     */
    public void stopThread() {
        m_bIsRunning = false;
        synchronized (sLiveSensorLock) {
            sLiveSensorLock.notifyAll();
        }
        clearQueue(true);//解码队列
    }


    /**
     * Empties the sensor queue and resets the I-frame and playback-status state, so the next
     * stream starts clean.
     */
    public void clearQueue(boolean needResetDecoder) {
        deviceHandleSensor.clearAvFrameQueueSensor();
        /**
         * 每次切换流 清空队列 就重置这个值
         * 切换流后需要重新获取i帧
         */
        isHasGotIFrame = false;
        /**
         * 这里统一重置为0
         */
        isPlaybackStatus = isPlaybackStatusPause;
        //重置decoder 的时机  在关闭直播之前，最好清空队列一次，然后释放解码器
        if (needResetDecoder) {
            // This only sets a flag. The loop releases the decoder on its own thread, after the
            // next I-frame is taken and before that frame is decoded.
            resetDecoder();
        }
    }


    public void setHasGotIFrame(boolean hasGotIFrame) {
        isHasGotIFrame = hasGotIFrame;
    }

    public int getIsPlaybackStatus() {
        return isPlaybackStatus;
    }

    public void setIsPlaybackStatus(int status) {
        isPlaybackStatus = status;
    }

    @Override
    public void run() {
        // Any exception inside one pass is caught below and the loop continues, so a single bad
        // frame does not end the thread.
        while (m_bIsRunning && !Thread.interrupted()) {
            try {
                AVFrame avFrame = null;
                LogDecoderUtils.dTag(TAG,"AvFrameSensor vrun========sensorIndex = " + sensorIndex);
                long startTime = System.currentTimeMillis();
                // Without device state, the loop sleeps 100 ms and retries instead of touching the
                // queue.
                if (deviceHandleInfo != null && deviceHandleSensor != null) {
                    // When vrexttype is 4 and no GL callback is set, the pass ends before taking a
                    // frame, so queued frames wait until a callback is registered.
                    if (deviceInfo.vrexttype == 4) {//主动刷新
                        if (deviceHandleInfo.getGlViewCallBackInterface() == null) {
                            LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   退出解码 111 ！！！！");
                            continue;
                        }
                    }
                    if (deviceInfo.split_view == 0) {
                        if (deviceHandleInfo.getGlViewCallBackInterface() != null) {
                            // In non-split view, the callback can veto decoding. Frames then stay
                            // queued because nothing is taken on this pass.
                            if (deviceHandleInfo.getGlViewCallBackInterface().interceptDecode()) {
                                LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   退出解码 222 ！！！！");
                                continue;
                            }
                        }
                    }
                    // Polls every 200 ms while the video is paused and takes no frames meanwhile.
                    // The m_bIsRunning check lets stopThread end the wait.
                    while (m_bIsRunning && deviceHandleInfo.isVideoPause()) {
                        LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   解码暂停中" + m_bIsPause);
                        SystemClock.sleep(200);
                    }
                    avFrame = deviceHandleSensor.takeAvFrameSensor();
                    // A null take means nothing was available. The 5 ms sleep keeps the loop from
                    // spinning at full speed on an empty queue.
                    if (avFrame == null) {
                        SystemClock.sleep(5);//确保 avframe 取到才去解码
                        LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   退出解码 4444444444444 ！！！！");
                        continue;
                    }
                    LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 检测测试 avFrame.isIFrame() " + avFrame.isIFrame());
                    LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 检测测试 isHasGotIFrame " + isHasGotIFrame);
                    // Frames before the first I-frame cannot be decoded, so they are discarded
                    // until one arrives. For example, the sequence P, P, I, P decodes starting
                    // from the I-frame.
                    if (!isHasGotIFrame) {
                        if (!avFrame.isIFrame()) {//直到找到I帧
                            LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 检测测试 isHasGotIFrame0 找不到 " + isHasGotIFrame + " continue");
                            continue;
                        } else {
                            isHasGotIFrame = true;
                        }
                    }
                    // The deferred reset from clearQueue(true) runs here. Because the I-frame gate
                    // has already passed, the new decoder starts on a key frame, and the 200 ms
                    // pause gives the release time to complete.
                    if (m_ResetDecoder) {//切换视频流清空队列的时候才会重置解码器
                        m_ResetDecoder = false;
                        destroyDecoder(sensorIndex);
                        LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   切换视频流，重置decoder " + isHasGotIFrame + " sleep 200");
                        sleep(200);
                    }
                    if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0) {//sensor0
                        //回放状态
                        deviceHandleInfo.setPlayback(((avFrame.getVarbit() << 4 | avFrame.getOnlineNum()) & 0x00f0) >> 4 == 8);
                        if (deviceHandleInfo.isPlayback()) {
                            // Hysteresis on queue depth: at 70 or fewer frames the device is
                            // resumed, and at 200 or more it is paused. Between 71 and 199 nothing
                            // is sent, and the status check prevents repeated commands.
                            if (deviceHandleSensor.countAvFrameQueueSensor() <= 70) {
                                if (isPlaybackStatus == isPlaybackStatusPause) {
                                    resumeEventRecord();
                                    isPlaybackStatus = isPlaybackStatusResume;
                                    LogDecoderUtils.dTag(TAG, "isPlayback resumeEventRecord =" + deviceHandleSensor.countAvFrameQueueSensor());
                                }
                            }
                            if (deviceHandleSensor.countAvFrameQueueSensor() >= 200) {
                                if (isPlaybackStatus == isPlaybackStatusResume) {
                                    pauseEventRecord();
                                    isPlaybackStatus = isPlaybackStatusPause;
                                    LogDecoderUtils.dTag(TAG, "isPlayback pauseEventRecord =" + deviceHandleSensor.countAvFrameQueueSensor());
                                }
                            }
                        }
                        // The timestamp is combined into milliseconds. For example, timeStamp 12
                        // and timeMilliSec 345 give 12345. A nonzero value also tells sensor 1
                        // that sensor 0 has taken a frame.
                        deviceHandleInfo.setAvFrameSensor0TimeStampLast(avFrame.getTimeStamp() * 1000 + avFrame.getTimeMilliSec());
                        LogDecoderUtils.dTag(TAG, "sensor0  avFrame.getTimeStamp()=" + avFrame.getTimeStamp());
                    } else if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_1) {//sensor1
                        deviceHandleInfo.setAvFrameSensor1TimeStampLast(avFrame.getTimeStamp() * 1000 + avFrame.getTimeMilliSec());
                        LogDecoderUtils.dTag(TAG, "sensor1  avFrame.getTimeStamp()=" + avFrame.getTimeStamp());
                    }
                    int avFrameSize = avFrame.getFrmSize();
                    if (avFrameSize > 0) {
                        // The rendezvous applies only to live sensor frames. Both timestamps are
                        // stored before this block, so whichever thread arrives second always sees
                        // the other's value as nonzero.
                        if (!deviceHandleInfo.isPlayback() && !deviceHandleInfo.isPlaybackMp4() && (avFrame.isSensor())) {//生产 消费 锁定得为同一个
                            synchronized (sLiveSensorLock) {//实时视频 sensor0 与 sensor1 同步消费 take操作
                                LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + " take队列消费  isReceivcedTwoSensor=" + deviceHandleInfo.isReceivcedTwoSensor() + " deviceHandleInfo.getAvFrameSensor0TimeStampLast()" + deviceHandleInfo.getAvFrameSensor0TimeStampLast() + " deviceHandleInfo.getAvFrameSensor1TimeStampLast()=" + deviceHandleInfo.getAvFrameSensor1TimeStampLast());
                                // Runs until one thread sets isReceivcedTwoSensor. After that,
                                // neither sensor waits again until the flag is cleared.
                                if (!deviceHandleInfo.isReceivcedTwoSensor()) {//只执行一次
                                        if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_0) {//这个sensor 执行wait操作
                                            if (deviceHandleInfo.getAvFrameSensor1TimeStampLast() == 0) {//sensor1 没有消费过
                                                LogDecoderUtils.dTag(TAG, "sensor0 take队列消费 发现 sensor1 还没take到，那我sensor0就wait");
                                                // The loop guards against spurious wakeups and ends
                                                // when the other sensor records a timestamp or when
                                                // stopThread clears m_bIsRunning and calls
                                                // notifyAll.
                                                while (m_bIsRunning && deviceHandleInfo.getAvFrameSensor1TimeStampLast() == 0) {
                                                    sLiveSensorLock.wait();
                                                }
                                            } else {//sensor1已经take过了
                                                LogDecoderUtils.dTag(TAG, "sensor0 take队列消费 发现 sensor1 已经take过了，那我sensor0就notify");
                                                // The arriving second thread wakes the waiting
                                                // thread and marks the pairing as done, so later
                                                // frames skip this block.
                                                sLiveSensorLock.notify(); //唤醒sensor1 继续take
                                                deviceHandleInfo.setReceivcedTwoSensor(true);
                                            }
                                        } else if (sensorIndex == DeviceHandleManagerment.SENSOR_INDEX_1) {
                                            if (deviceHandleInfo.getAvFrameSensor0TimeStampLast() == 0) {
                                                LogDecoderUtils.dTag(TAG, "sensor1 take队列消费 发现 sensor0 还没take到，那我sensor1就wait");
                                                while (m_bIsRunning && deviceHandleInfo.getAvFrameSensor0TimeStampLast() == 0) {
                                                    sLiveSensorLock.wait();
                                                }
                                            } else {
                                                LogDecoderUtils.dTag(TAG, "sensor1 take队列消费 发现 sensor0 已经take过了，那我sensor1就notify");
                                                sLiveSensorLock.notify();
                                                deviceHandleInfo.setReceivcedTwoSensor(true);
                                            }
                                        }
                                }
                            }
                        }
                        LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 检测测试 seq =" + avFrame.getCurrentplaySeq()+" hseq = "+deviceHandleInfo.getSeq());
                        //回放时跳过 seq 不一致的帧
                        if (deviceHandleInfo.isPlayback() && (avFrame.getCurrentplaySeq() != (deviceHandleInfo.getSeq() & 0xFF))) {
                            LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 检测测试 22 isHasGotIFrame " + deviceHandleInfo.isHasGotIFrame()+" seq = "+avFrame.getCurrentplaySeq()+" seq2 = "+(deviceHandleInfo.getSeq() & 0xFF));
                            continue;
                        } else if (deviceHandleInfo.isPlayback() && (avFrame.getCurrentplaySeq() == (deviceHandleInfo.getSeq() & 0xFF))) {
                            //只有 当收到回放的帧才会重置lastReceiveDataTime与lastReceiveDataNumber
                            deviceHandleInfo.setLastReceiveDataTime(System.currentTimeMillis());
                            deviceHandleInfo.setLastReceiveDataNumber(0);
                        }
                        // MP4 playback drops frames with a mismatched sequence but does not
                        // refresh the receive time or counter.
                        if (deviceHandleInfo.isPlaybackMp4() && (avFrame.getCurrentplaySeq() != (deviceHandleInfo.getSeq() & 0xFF))) {
                            LogDecoderUtils.dTag(TAG, "sensorIndex=" + sensorIndex + "   开始解码 云视频回放 检测测试 ");
                            continue;
                        }
                        int avFrameQueueCount = deviceHandleSensor.countAvFrameQueueSensor();
                        LogDecoderUtils.dTag(TAG,"sensorIndex=" + sensorIndex + "   vrun========sensorIndex = " + sensorIndex + " avFrameQueueCount = " + avFrameQueueCount);
                        avFrame.setChannelIndex(deviceInfo.getChannelIndex());//大眼虚拟ipc 和 NVR 多通道  重要  必须  显示通道id 根据该参数刷新
                        avFrame.getCam_index();
                        avFrame.getResolution();
                        avFrame.getTimeStamp();
                        avFrame.getRecTime();
                        // Codec selection in order: codec id 78 means H.264, vrexttype 8 forces
                        // H.264, and a completed header scan that found H.265 forces H.265. The
                        // last rule applied wins.
                        deviceInfo.isH264 = avFrame.getCodecId() == 78;
                        if (deviceInfo.vrexttype == 8) {
                            deviceInfo.isH264 = true;
                        }
                        if (isH265Detected && deviceHandleInfo.isCorrectFrameData()) {
                            deviceInfo.isH264 = false;
                        }
                        LogDecoderUtils.dTag(TAG,"sensorIndex=" + sensorIndex + "    vrun===xxxxxxxxxxxxxxxxxxxxxxxxxx=====sensorIndex = " + sensorIndex + " getCodecId() = " + avFrame.getCodecId() + " deviceInfo.isH264 = " + deviceInfo.isH264);
                        if (deviceInfo.isH264) {
                            // H.264 SEI metadata: a byte of 0x06 at offset 4 means a little-endian
                            // timestamp is read at offset 8. When offset 5 equals 240, the signal
                            // is read from byte 16 on 4G devices or from the int at offset 12
                            // otherwise.
                            if (avFrame.frmData[4] == 0x06) {
                                deviceInfo.timestamp = Packet.byteArrayToInt_Little(avFrame.frmData, 8); //获取时间戳
                                if (240 == (avFrame.frmData[5] & 0x000000FF)) {
                                    if (deviceInfo.is4GDevice) {
                                        byte data[] = avFrame.frmData;
                                        byte signal = data[16];//4g信号
                                        deviceHandleInfo.setDeviceWifiSignal(DeviceUtil.current4G(signal));
                                    } else {
                                        int wifiSignal = Packet.byteArrayToInt_Little(avFrame.frmData, 12);//wifi信号
                                        deviceHandleInfo.setDeviceWifiSignal(DeviceUtil.currentWifi(wifiSignal));
                                    }
                                }
                            }
                        } else {
                            // The H.265 SEI layout is shifted by one byte: the marker is at offset
                            // 6, the timestamp at 9, and the signal at byte 17 or the int at 13.
                            // Here the timestamp is read only when the marker equals 240.
                            if (avFrame.frmData[4] == 78) {
                                if (240 == (avFrame.frmData[6] & 0x000000FF)) {
                                    deviceInfo.timestamp = Packet.byteArrayToInt_Little(avFrame.frmData, 9); //获取时间戳
                                    if (deviceInfo.is4GDevice) {
                                        byte data[] = avFrame.frmData;
                                        byte signal = data[17];//4g信号
                                        deviceHandleInfo.setDeviceWifiSignal(DeviceUtil.current4G(signal));
                                    } else {
                                        int wifiSignal = Packet.byteArrayToInt_Little(avFrame.frmData, 13);//wifi信号
                                        deviceHandleInfo.setDeviceWifiSignal(DeviceUtil.currentWifi(wifiSignal));
                                    }
                                }
                            }
                        }
                        //录像类：首先要判断是否在录像，录像初始化完成后才保存视频帧
                        if (deviceHandleInfo.getRecodeHelper() != null && deviceHandleInfo.getRecodeHelper().isSavingVideo()) {
                            if (deviceHandleInfo.getRecodeHelper().InitializedRecord) {
                                deviceHandleInfo.getRecodeHelper().saveVideoFrame(avFrame, deviceHandleInfo.isPlayback(),sensorIndex);
                            }
                        }
                        // A single scan over the first 64 offsets of a live frame labelled H.264,
                        // looking for a 00 00 00 01 start code. Setting correctFrameData
                        // afterwards stops the scan from repeating.
                        if (deviceInfo.isH264 && !deviceHandleInfo.isCorrectFrameData() && !deviceHandleInfo.isPlayback() && avFrame.frmData.length > 64) {
                            isH265Detected = false;
                            for (int index = 0; index < 64; index++) {
                                if ((avFrame.frmData[index] == 0) && (avFrame.frmData[index + 1] == 0) &&
                                        (avFrame.frmData[index + 2] == 0) && (avFrame.frmData[index + 3] == 1)
                                        && avFrame.frmData[index + 4] == 66) {
                                    // The byte at index + 4 must equal 66. For 66 (0x42), (0x42 &
                                    // 0x7e) >> 1 is 33, which is in the accepted list, so any
                                    // match sets H.265.
                                    int nalType = (avFrame.frmData[index + 4] & 0x7e) >> 1;
                                    if (nalType == 32 || nalType == 33 || nalType == 34 || nalType == 19) {
                                        deviceInfo.isH264 = false;
                                        isH265Detected = true;
                                        LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   退出解码 逻辑处理！！！！ deviceInfo.isH264=" + deviceInfo.isH264);
                                        LogDecoderUtils.dTag(TAG,"sensorIndex="+sensorIndex+"    vrun===zzzzzzzzzzzzzzzzzzzzzzzzzzzzz=====sensorIndex = "+sensorIndex);
                                        break;
                                    }
                                }
                            }
                            deviceHandleInfo.setCorrectFrameData(true);
                        }
                        // Drops frames whose buffer length differs from the declared size. Size 1
                        // is exempt and passes through to the size-1 handling below.
                        if (avFrame.frmData.length != avFrame.getFrmSize() && avFrame.getFrmSize() != 1) {
                            LogDecoderUtils.dTag(TAG,"sensorIndex="+sensorIndex+"   解码后 解码失败 444 逻辑问题");
                            continue;
                        }
                        SurfaceDecoder3.getInstance().setGlViewCallback(deviceHandleInfo.getGlViewCallBackInterface());
                        LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   开始解码 检测测试 444 isIFrame=" + avFrame.isIFrame()+" length="+avFrame.frmData.length);
                        int ret = -1;
                        // Frames of size 1 are not sent to the decoder. ret stays -1, which the
                        // check below treats as success, so the frame callback still fires.
                        if (avFrame.getFrmSize() != 1) {
                            // SEI frames carry only metadata and are not decoded, so ret stays -1
                            // and they reach the callback as well.
                            if (!DecodeUtils.isSEI(deviceInfo.isH264, avFrame)) {
                                // The decoder receives the codec flag, a type code of 1 for H.264
                                // or 4 otherwise, the queue depth, the MP4 flag, the loop start
                                // time, and both sensor timestamps.
                                ret = SurfaceDecoder3.getInstance().decode(deviceInfo.isH264, deviceInfo.isH264 ? 1 : 4, avFrame, avFrameQueueCount, deviceHandleInfo.isPlaybackMp4(), startTime, sensorIndex, deviceHandleInfo.getAvFrameSensor0TimeStampLast(), deviceHandleInfo.getAvFrameSensor1TimeStampLast());
                            }
                            LogDecoderUtils.dTag(TAG, "解码后 ret="+ret+"  isIFrame " + avFrame.isIFrame() + " getFrmSize = " + avFrame.getFrmSize()+" length="+avFrame.frmData.length);
                        }
                        // The width and height are copied from the singleton after each frame.
                        // Because the singleton is shared, these are whatever dimensions it
                        // currently holds.
                        deviceHandleInfo.setVideoWidth(SurfaceDecoder3.getInstance().mWidth);
                        deviceHandleInfo.setVideoHeight(SurfaceDecoder3.getInstance().mHeight);
                        System.currentTimeMillis();
                        // 0 and -1 both fire the frame callback. -11 is only logged as a retry,
                        // and any other code is logged as a failure.
                        if (ret == 0 || ret == -1) {
                            LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 解码成功" + ret);
                            LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 解码成功2 = " + avFrame.getFrmSize());
                            //回调数据
                            LiveFrameCallBackInterface_Manager.getInstance().onFrameInfoCallback(avFrame.getOnlineNum(), avFrame, avFrame.getTimeStamp(), deviceHandleInfo.isPlayback() || deviceHandleInfo.isPlaybackMp4());
                        } else if (ret == -11) {
                            LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 继续尝试解码 " + ret + " getFrmSize = " + avFrame.getFrmSize() + " iFrame " + avFrame.isIFrame());
                        } else {
                            LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 解码失败 " + ret + " getFrmSize = " + avFrame.getFrmSize());
                        }
                    } else {
                        LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 AvFrameSensor vrun======== avFrameSize 数据不正常 " + avFrameSize);
                    }
                } else {
                    SystemClock.sleep(100);
                    LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   null vrun========sensorIndex = " + sensorIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   解码后 退出解码 5555555555555555555 ！！！！"+ e.getMessage());
            }
        }
        // Always releases this sensor's decoder after the loop ends, whether it ended through
        // stopThread or an interrupt.
        destroyDecoder(sensorIndex);
        LogDecoderUtils.dTag(TAG, "sensorIndex="+sensorIndex+"   AvFrameSensor vrun end========");
    }

    /**
     * 释放指定 sensor 的解码器
     */
    public void destroyDecoder(int sensorIndex) {
        // Delegates to the singleton by sensor index, so releasing one sensor's decoder leaves the
        // other sensor's decoder untouched.
        SurfaceDecoder3.getInstance().destroyDecoder(sensorIndex);
    }

    private void resetDecoder() {
        //内部只是置 m_ResetDecoder = true  后面解码的时候才真正释放decoder
        m_ResetDecoder = true;
    }

    public DeviceHandleSensor getDeviceHandleSensor() {
        return deviceHandleSensor;
    }

    /**
     * 是否为SEI帧
     */
    public boolean isSEI(DeviceInfo deviceInfo, AVFrame avFrame) {
        // Returns false on any null input. Otherwise it checks offset 4 for 0x06 on H.264 or 78 on
        // other codecs, the same markers the run loop uses for metadata.
        if (deviceInfo == null || avFrame == null || avFrame.frmData == null) {
            return false;
        } else if (deviceInfo.isH264) {
            if (avFrame.frmData[4] == 0x06) {//sei
                return true;
            }
        } else {
            if (avFrame.frmData[4] == 78) {
                return true;
            }
        }
        return false;
    }

    /**
     * 恢复事件回放。
     */
    public void resumeEventRecord() {
        //恢复事件回放
        stP4PAVCmd cmd = new stP4PAVCmd();
        // Command 1 asks the device to resume sending event playback. It is sent when sensor 0's
        // queue drains to 70 or fewer frames.
        cmd.command = 1;
        sendAvCtrl(cmd);
    }

    /**
     * 暂停事件回放。
     */
    public void pauseEventRecord() {
        stP4PAVCmd cmd = new stP4PAVCmd();
        // Command 0 asks the device to pause event playback. It is sent when sensor 0's queue
        // reaches 200 or more frames.
        cmd.command = 0;
        sendAvCtrl(cmd);
    }

    /**
     * 发送控制命令。
     */
    private void sendAvCtrl(stP4PAVCmd cmd) {
        LogUtils.dTag(TAG, "sendAvCtrl:" + cmd.command);
        // Sent on the current device session id from deviceHandleInfo. The send runs on the decode
        // thread, so the loop continues only after the call returns.
        UBICAPIs.p4p_client_send_avcommand(deviceHandleInfo.getSid(), 0, cmd);
        LogUtils.dTag(TAG, "sendAvCtrl:cb " + cmd.command);
    }

}
