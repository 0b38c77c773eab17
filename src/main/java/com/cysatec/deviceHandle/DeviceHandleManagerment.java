/*
 * Drives one device session at a time through a process-wide singleton. It opens and closes the
 * P4P client connection and starts and stops live video, audio, talkback, timeline record playback
 * and local MP4 playback. It also registers itself as the callback for device state, AV control,
 * live video, live audio and MP4 reader events. Frames from the network callbacks or the MP4
 * reader thread are pushed into the sensor queues of two long-lived video decode threads and one
 * audio decode thread built in the constructor. DeviceHandleInfo is the shared state that the
 * session methods read and update, so setData must run before them because they dereference both
 * device fields.
 */
package com.cysatec.deviceHandle;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.LogDecoderUtils;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;

import com.cysatec.AVFrame;
import com.cysatec.interfaceManager.AVCtrlCallBackInterface;
import com.cysatec.interfaceManager.AVCtrlCallBackInterface_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackInterface;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackInterface_Manager;
import com.cysatec.interfaceManager.LiveAudioCallBackInterface;
import com.cysatec.interfaceManager.LiveAudioCallBackInterface_Manager;
import com.cysatec.interfaceManager.LiveVideoCallBackInterface;
import com.cysatec.interfaceManager.LiveVideoCallBackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.mp4.H26xParser;
import com.mp4.RecordHelper;
import com.sylato.IOTC.Packet;
import com.sylato.p4p.UBICAPIs;
import com.sylato.p4p.stP4PAVCmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

public class DeviceHandleManagerment implements DeviceStateCallbackInterface, AVCtrlCallBackInterface, LiveVideoCallBackInterface, LiveAudioCallBackInterface, ThreadMp4Video.Mp4CallBackInterface {

    private static final String TAG = "DeviceHandleManagerment";
    /**
     * Running counter stamped onto each live video frame handled after the first I-frame; it is
     * only ever incremented here, never reset.
     */
    private int AVIndex = 0;
    /**
     * Held volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DeviceHandleManagerment instance = null;
    /**
     * Current device description, replaced by setData and rewritten field by field when
     * DeviceInfoCallbackInterface parses an info block for this device.
     */
    private DeviceInfo deviceInfo;
    /**
     * Per-session mutable state; the worker threads get this same reference through their
     * setDeviceHandleInfo calls, so flag changes made here are visible to them.
     */
    private DeviceHandleInfo deviceHandleInfo;
    /**
     * A new connect thread is built on each startClient call that actually connects; the previous
     * reference is simply overwritten.
     */
    private ThreadConnect threadConnect;
    private ThreadDecodeAudio threadDecodeAudio;
    /**
     * Created lazily by startTalk or startTalkDuplex and set back to null by the matching stop
     * method, so the next start builds a fresh thread.
     */
    private ThreadSendAudio threadSendAudio;

    /**
     * Only threadMp4Video0 is ever created in this class (by openMp4Reader and seekToMp4);
     * threadMp4Video1 is only stopped and cleared when non-null.
     */
    private ThreadMp4Video threadMp4Video0;
    private ThreadMp4Video threadMp4Video1;

    /**
     * Stream type values passed to startVideo and on to the P4P start and stop video calls.
     */
    public static int STREAM_MAIN = 1;
    public static int STREAM_SUB = 0;
    /**
     * Sensor indexes used to route MP4 frames in OnMp4AVCallBack and to pick a decoder in
     * cleanVideo.
     */
    public static int SENSOR_INDEX_0 = 0;
    public static int SENSOR_INDEX_1 = 1;
    public static int STREAM_LF_SUB = 2;

    public static int STREAM_LF_MAIN = 3;

    /**
     * Decode threads created and started once in the constructor and kept for the singleton's
     * lifetime; session methods only flush their queues and rebind them to the current device
     * objects, never replace them.
     */
    private ThreadDecodeVideo3 threadDecodeVideoSendSor0;
    private ThreadDecodeVideo3 threadDecodeVideoSendSor1;
    private ThreadDecodeAudio3 threadDecodeAudio0;

    /**
     * The three decode threads start before setData has supplied any device, so their
     * DeviceHandleInfo and DeviceInfo are bound later by startVideo, startAudio, playRecord or
     * openMp4Reader.
     */
    private DeviceHandleManagerment() {
        threadDecodeVideoSendSor0 = new ThreadDecodeVideo3(SENSOR_INDEX_0);
        threadDecodeVideoSendSor0.start();

        threadDecodeVideoSendSor1 = new ThreadDecodeVideo3(SENSOR_INDEX_1);
        threadDecodeVideoSendSor1.start();

        threadDecodeAudio0 = new ThreadDecodeAudio3();
        threadDecodeAudio0.start();
    }

    /**
     * The unsynchronized null test keeps the common path lock-free, and the second test under the
     * class lock stops two racing first callers from each building a manager with its own three
     * decode threads.
     */
    public static DeviceHandleManagerment getInstance() {
        if (instance == null) {
            synchronized (DeviceHandleManagerment.class) {
                if (instance == null) {
                    instance = new DeviceHandleManagerment();
                }
            }
        }
        return instance;
    }

    /**
     * vrexttype is copied onto the handle info only here; a later vrexttype read by
     * DeviceInfoCallbackInterface updates deviceInfo alone, not this copy.
     */
    public void setData(DeviceInfo deviceInfo, DeviceHandleInfo deviceHandleInfo) {
        this.deviceInfo = deviceInfo;
        this.deviceHandleInfo = deviceHandleInfo;
        deviceHandleInfo.setVrexttype(deviceInfo.vrexttype);
    }

    /**
     * Logs in with the device's stored view password; needs setData to have run first.
     */
    public void startClient() {
        startClient(deviceInfo.viewPassword);
    }

    /**
     * Guarded by isConnected, so repeated calls while an attempt is pending or up start no second
     * ThreadConnect.
     */
    public void startClient(String loginPwd) {
        if (!deviceHandleInfo.isConnected()) {
            LogUtils.dTag("guo..ubic", "开始连接...  uid:" + deviceInfo.UID + ",isConnect="+deviceHandleInfo.isConnected());
            // connected is set before the thread starts, so it marks an attempt in progress;
            // connectSuccess only turns true once DeviceInfoCallbackInterface accepts an info
            // block.
            deviceHandleInfo.setConnected(true);
            deviceHandleInfo.setStreamType(deviceInfo.getChannelIndex());
            deviceHandleInfo.setUid(deviceInfo.UID);
            deviceHandleInfo.setLoginPwd(loginPwd);
            // Registering this manager for state and AV-control callbacks before the connect
            // thread starts lets the first events from that connection reach it.
            DeviceStateCallbackInterface_Manager.getInstance().setCallback(this);
            AVCtrlCallBackInterface_Manager.getInstance().setmCallback(this);
            threadConnect = new ThreadConnect();
            threadConnect.setDeviceHandleInfo(deviceHandleInfo);
            threadConnect.setDeviceInfo(deviceInfo);
            threadConnect.start();
            // Every attempt that passes the guard adds one to the reconnection counter, e.g. a
            // counter at 2 becomes 3.
            deviceHandleInfo.setReconnectionNumber(deviceHandleInfo.getReconnectionNumber() + 1);
        }
    }

    /**
     * Does nothing unless connected. Once it runs, it stops video, stops the P4P client with the
     * old sid, flushes the video decoders and then invalidates the sid.
     */
    public void stopClient() {
        if (deviceHandleInfo.isConnected()) {
            // Both flags are cleared before stopVideo runs, so stopVideo takes neither of its
            // branches: it sends no stopvideo command and does not call back into stopClient.
            deviceHandleInfo.setConnectSuccess(false);
            deviceHandleInfo.setConnected(false);
            deviceHandleInfo.setAudioMute(true);
            deviceHandleInfo.setCorrectFrameData(false);
            LogUtils.dTag(TAG, "停止连接..." + deviceHandleInfo.getUid());
            stopVideo();
            UBICAPIs.p4p_client_stop(deviceHandleInfo.getUid(), deviceHandleInfo.getSid());
            destroyDecoder();
            // With sid at -1, startAudio and stopTalk, which test sid >= 0, skip their SDK calls
            // until a new connection sets a valid sid.
            deviceHandleInfo.setSid(-1);
        }
    }

    /**
     * Sends stopvideo only after a successful connection; a connected but not yet successful
     * session is torn down through stopClient instead.
     */
    public void stopVideo() {
        LogUtils.dTag(TAG, "stopVideo =============" + deviceHandleInfo.getSid());
        if (deviceHandleInfo.isConnectSuccess()) {
            LogUtils.dTag(TAG, "停止视频:" + deviceHandleInfo.getSid());
            UBICAPIs.p4p_client_stopvideo(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0, deviceHandleInfo.getStreamType(), 1);
        } else if (deviceHandleInfo.isConnected()) {
            LogUtils.dTag(TAG, "停止视频:" + deviceHandleInfo.getSid());
            stopClient();
        }
        // Whatever branch ran, seq returns to 0 and the I-frame, video, audio and playback flags
        // drop, so a following playRecord sees isPlayback false.
        deviceHandleInfo.setSeq((short) 0);
        deviceHandleInfo.setHasGotIFrame(false);
        deviceHandleInfo.setVideoOn(false);
        deviceHandleInfo.setAudioOn(false);
        deviceHandleInfo.setPlayback(false);

        // The long-lived decoders are only flushed, while the MP4 reader threads are stopped and
        // their references nulled.
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
        }
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }
        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }

        // Nulling the reader fields here means a later closeMp4Reader or stopMp4 finds nothing
        // left to stop.
        if (threadMp4Video0 != null) {
            threadMp4Video0.stopThread();
            threadMp4Video0 = null;
        }

        if (threadMp4Video1 != null) {
            threadMp4Video1.stopThread();
            threadMp4Video1 = null;
        }
    }

    /**
     * Only flushes the two video decode queues with clearQueue(true); the decode threads keep
     * running and are reused by the next start.
     */
    public void destroyDecoder() {
        LogUtils.dTag(TAG, "destroyDecoder =============");
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }
        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }
    }

    /**
     * Flushes a single sensor's video queue, passing isClean through to clearQueue; an index other
     * than 0 or 1 does nothing.
     */
    public void cleanVideo(int sensorIndex, boolean isClean) {
        LogUtils.dTag(TAG, "cleanVideo ============= sensorIndex=" + sensorIndex);
        if (sensorIndex == 0) {
            if (threadDecodeVideoSendSor0 != null)
                threadDecodeVideoSendSor0.clearQueue(isClean);
        }
        if (sensorIndex == 1) {
            if (threadDecodeVideoSendSor1 != null)
                threadDecodeVideoSendSor1.clearQueue(isClean);
        }
    }

    /**
     * Every live start leaves MP4 and record playback mode, takes the requested stream type and
     * always requests audio too.
     */
    public void startVideo(int streamType, boolean isClean) {
        LogUtils.dTag(TAG, "startVideo =============");
        LiveVideoCallBackInterface_Manager.getInstance().setmCallback(this);
        deviceHandleInfo.setPlaybackMp4(false);
        deviceHandleInfo.setPlayback(false);
        deviceHandleInfo.setStreamType(streamType);
        // seq, both sensor timestamps and the two-sensor flag are reset so the new stream starts
        // from seq 0 and zero timestamps.
        deviceHandleInfo.setSeq((short) 0);
        deviceHandleInfo.setAvFrameSensor0TimeStampLast(0);
        deviceHandleInfo.setAvFrameSensor1TimeStampLast(0);
        deviceHandleInfo.setReceivcedTwoSensor(false);

        // Audio is started before video, which also rebinds and flushes the audio decoder.
        startAudio();
        LogUtils.dTag(TAG, "开启视频");

        // The start command is sent whenever connected, which includes a connection still in
        // progress; videoOn is set even when no command was sent.
        if (deviceHandleInfo.isConnected()) {
            LogUtils.dTag(TAG, "开启视频:isConnected=" + deviceHandleInfo.isConnected());
            UBICAPIs.p4p_client_startvideo(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0, streamType, 1);
        }
        deviceHandleInfo.setVideoPause(false);
        deviceHandleInfo.setVideoOn(true);

        // For vrexttype 8 or 9 both sensor decoders are rebound, and their queues are flushed only
        // when isClean is false; every other type rebinds sensor 0 alone and always flushes it.
        if (deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9) {// 双路画面设备
            if (threadDecodeVideoSendSor0 != null && !isClean)
                threadDecodeVideoSendSor0.clearQueue(true);
            threadDecodeVideoSendSor0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor0.setDeviceInfo(deviceInfo);

            if (threadDecodeVideoSendSor1 != null && !isClean)
                threadDecodeVideoSendSor1.clearQueue(true);
            threadDecodeVideoSendSor1.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor1.setDeviceInfo(deviceInfo);
        } else {
            if (threadDecodeVideoSendSor0 != null)
                threadDecodeVideoSendSor0.clearQueue(true);
            threadDecodeVideoSendSor0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor0.setDeviceInfo(deviceInfo);
        }
    }

    /**
     * Registers this manager as the live audio callback on every call, even when no start command
     * is sent.
     */
    public void startAudio() {
        LogUtils.dTag(TAG, "startAudio =============");
        LiveAudioCallBackInterface_Manager.getInstance().setmCallback(this);
        // startaudio is sent only with a valid session id (sid >= 0) while audio is not already
        // on.
        if (deviceHandleInfo.getSid() >= 0 && (!deviceHandleInfo.isAudioOn())) {
            UBICAPIs.p4p_client_startaudio(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0, 0);
            deviceHandleInfo.setVideoOn(true);
        }
        // The audio decoder is flushed and rebound on every call, whether or not a command went
        // out.
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
            threadDecodeAudio0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeAudio0.setDeviceInfo(deviceInfo);
        }
    }

    /**
     * Empties both the handle's audio frame queue and the audio decoder's own queue.
     */
    public void cleanAudio() {
        LogUtils.dTag(TAG, "cleanAudio =============" + deviceHandleInfo.isConnected());
        deviceHandleInfo.getAudioFrameQueue().removeAll();
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
        }
    }

    /**
     * The send thread is built once from the asset bytes of getBytesFromAsset, then rebound to the
     * current device on every call.
     */
    public void startTalk(Activity mActivity) {
        LogUtils.dTag(TAG, "startTalk =============");
        if (threadSendAudio == null) {
            threadSendAudio = new ThreadSendAudio(mActivity, getBytesFromAsset(mActivity));
            threadSendAudio.start();
        }
        threadSendAudio.setDeviceHandleInfo(deviceHandleInfo);
        threadSendAudio.setDeviceInfo(deviceInfo);
        // startspeak goes out only while talk is off, after the received-audio list is cleared, so
        // repeated calls send a single command.
        if (!deviceHandleInfo.isTalkOn()) {
            deviceHandleInfo.getAudioReceiveLinkedList().clear();
            UBICAPIs.p4p_client_startspeak(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0);
            deviceHandleInfo.setTalkOn(true);
        }
    }

    /**
     * The send thread is always stopped and cleared, but stopspeak is sent only with a valid sid
     * while talk is on.
     */
    public void stopTalk() {
        LogUtils.dTag(TAG, "stopTalk =============");
        if (threadSendAudio != null) {
            threadSendAudio.stopThread();
            threadSendAudio = null;
        }
        // Clearing talkOn only inside this check means talkOn stays set if the sid was already
        // invalid.
        if (deviceHandleInfo.getSid() >= 0 && deviceHandleInfo.isTalkOn()) {
            UBICAPIs.p4p_client_stopspeak(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0);
            deviceHandleInfo.setTalkOn(false);
        }
    }

    /**
     * Sets talkOn and mutes playback audio before anything else; both happen on every call.
     */
    public void startTalkDuplex(Activity mActivity) {
        LogUtils.dTag(TAG, "startTalkDuplex =============");
        deviceHandleInfo.setTalkOn(true);
        deviceHandleInfo.setAudioMute(true);
        deviceHandleInfo.getAudioReceiveLinkedList().clear();
        // startspeak is tied to creating the send thread, so a second call without stopTalkDuplex
        // sends no second command.
        if (threadSendAudio == null) {
            threadSendAudio = new ThreadSendAudio(mActivity, getBytesFromAsset(mActivity));
            threadSendAudio.start();
            UBICAPIs.p4p_client_startspeak(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0);
        }
        threadSendAudio.setDeviceHandleInfo(deviceHandleInfo);
        threadSendAudio.setDeviceInfo(deviceInfo);
    }

    /**
     * Clears talkOn and unmutes audio unconditionally, without the sid or talkOn checks used by
     * stopTalk.
     */
    public void stopTalkDuplex() {
        LogUtils.dTag(TAG, "stopTalkDuplex =============");
        deviceHandleInfo.setTalkOn(false);
        deviceHandleInfo.setAudioMute(false);
        if (threadSendAudio != null) {
            threadSendAudio.stopThread();
            threadSendAudio = null;
        }
        // stopspeak is sent on every call, even when no send thread existed.
        UBICAPIs.p4p_client_stopspeak(deviceHandleInfo.getUid(), deviceHandleInfo.getSid(), 0);

    }

    /**
     * Stops timeline record playback and drops all queued frames.
     */
    public void stopEventRecord() {
        LogUtils.dTag(TAG, "stopEventRecord =============");

        // seq is set to 8 before the stop command, which itself carries reqseq 0.
        deviceHandleInfo.setSeq((short)8);

        // The stop command is sent only for timeline devices (timeline == 1); the flag clearing
        // and queue flushing below run in every case.
        if (deviceInfo.timeline == 1) {
            stopSendEventRecord();
        }
        deviceHandleInfo.setVideoOn(false);
        deviceHandleInfo.getAudioFrameQueue().removeAll();
        deviceHandleInfo.getAvFrameQueue().removeAll();
        deviceHandleInfo.setPlayback(false);
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }
    }

    /**
     * A new DeviceHandleRequest is stored only when seq differs from the current one, so a
     * repeated call with the same seq keeps the first request's start time for
     * seekEventRecordRequestRetry.
     */
    public void playRecord(int startTime, short seq,int pos) {
        LogUtils.dTag(TAG, "playRecord ============= startTime = " + startTime + " seq = " + seq);
        // 记录请求
        if(deviceHandleInfo.getSeq() != seq){
            LogUtils.dTag(TAG, "playRecord ============= new request");
            DeviceHandleRequest deviceHandleRequest = new DeviceHandleRequest(startTime, seq);
            deviceHandleInfo.setRequest(deviceHandleRequest);
        }
        // Clears the seek flag and retry counter and copies the device's timeline mode onto the
        // handle before any stop or command.
        deviceHandleInfo.setSeq(seq);
        deviceHandleInfo.setSeek(false);
        deviceHandleInfo.setLastReceiveDataNumber(0);
        deviceHandleInfo.setTimeline(deviceInfo.timeline);
        // When entering timeline playback from live view, live video is stopped first. stopVideo
        // also clears the playback flag and resets seq, so seq is set again right after it, before
        // the record command is sent.
        if (!deviceHandleInfo.isPlayback() && deviceInfo.timeline == 1) {
            stopVideo();
            deviceHandleInfo.setSeq(seq);
        }
        // Dropping the I-frame flag makes the decoding side wait for a fresh key frame of the new
        // request.
        deviceHandleInfo.setVideoPause(false);
        deviceHandleInfo.setHasGotIFrame(false);
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
            threadDecodeAudio0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeAudio0.setDeviceInfo(deviceInfo);
        }

        // Decoders are flushed and rebound before the frame queues are emptied and the command is
        // sent, so no frame of the previous request stays queued.
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
            threadDecodeVideoSendSor0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor0.setDeviceInfo(deviceInfo);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
            threadDecodeVideoSendSor1.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor1.setDeviceInfo(deviceInfo);
        }

        deviceHandleInfo.getAudioFrameQueue().removeAll();
        deviceHandleInfo.getAvFrameQueue().removeAll();

        // DeviceProtectionQuest receives the current handle before the play command goes out.
        DeviceProtectionQuest.getInstance().setDeviceHandleInfo(deviceHandleInfo);
        // pos becomes the optionflag byte of command 9, so values outside byte range are cut down,
        // e.g. 300 is sent as 44.
        playEventRecord(startTime, seq, pos);

    }

    /**
     * Unlike playRecord, a seek always replaces the stored request and never stops live video.
     */
    public void seekEventRecord(int startTime, short seq) {
        LogUtils.dTag(TAG, "seekEventRecord =============");
        deviceHandleInfo.setSeq(seq);
        deviceHandleInfo.setVideoPause(false);
        deviceHandleInfo.setHasGotIFrame(false);
        deviceHandleInfo.setSeek(true);
        // The seek command is sent before the frame queues are emptied.
        seekSendEventRecord(startTime, seq);
        deviceHandleInfo.getAudioFrameQueue().removeAll();
        deviceHandleInfo.getAvFrameQueue().removeAll();
        DeviceHandleRequest deviceHandleRequest = new DeviceHandleRequest(startTime, seq);
        deviceHandleInfo.setRequest(deviceHandleRequest);
    }

    /**
     * Re-sends the last stored request as a seek, and does nothing if none was stored.
     */
    public void seekEventRecordRequestRetry() {
        LogUtils.dTag(TAG, "seekEventRecordRequestRetry =============");
        if(deviceHandleInfo.getRequest() != null){
            deviceHandleInfo.setSeek(true);
            // The counter is zeroed first, so when the stored seq still equals the current seq,
            // seekEventRecordRetry raises it to exactly 1.
            deviceHandleInfo.setLastReceiveDataNumber(0);
            getInstance().seekEventRecordRetry(deviceHandleInfo.getRequest().getRecordTime(), (short) deviceHandleInfo.getRequest().getSeq());
        }
    }

    /**
     * Builds a command 7 request with playrecord 1, the start time in stTimeDay and the sequence
     * in reqseq; all other fields stay as the new stP4PAVCmd holds them.
     */
    public void seekSendEventRecord(int startTime, short seq) {
        LogUtils.dTag(TAG, "seekSendEventRecord =============" + startTime);
        LogUtils.dTag(TAG, "seekSendEventRecord startTime = " + startTime + " reqseq = " + seq);
        stP4PAVCmd avCmd = new stP4PAVCmd();
        avCmd.command = 7;
        avCmd.stTimeDay = startTime;
        avCmd.reqseq = seq;
        avCmd.playrecord = 1;
        sendAvCtrl(avCmd);
    }

    /**
     * Counts consecutive retries per sequence: a different seq restarts the count at 0, and the
     * same seq adds one, e.g. 2 becomes 3.
     */
    public void seekEventRecordRetry(int startTime, short seq) {
        LogUtils.dTag(TAG, "seekEventRecordRetry =============");
        if(seq != deviceHandleInfo.getSeq()){
            deviceHandleInfo.setLastReceiveDataNumber(0);
        } else {
            deviceHandleInfo.setLastReceiveDataNumber(deviceHandleInfo.getLastReceiveDataNumber() + 1);
        }
        // The receive time is stamped before the seek, so lastReceiveDataTime refers to this
        // attempt.
        deviceHandleInfo.setLastReceiveDataTime(System.currentTimeMillis());
        seekEventRecord(startTime, seq);
    }

    /**
     * Command 9 request carrying start time, request sequence and an option flag.
     */
    public void playEventRecord(int startTime, short seq, int optionflag) {
        LogUtils.dTag(TAG, "playEventRecord =============");
        stP4PAVCmd avCmd = new stP4PAVCmd();
        avCmd.command = 9;
        avCmd.stTimeDay = startTime;
        avCmd.reqseq = seq;
        // The cast keeps only the low 8 bits of optionflag.
        avCmd.optionflag = (byte)optionflag;
        sendAvCtrl(avCmd);
    }

    /**
     * Sends command 2 with playrecord, withAudio and param set to 1 and stream index, start time
     * and reqseq all 0.
     */
    private void stopSendEventRecord() {
        LogUtils.dTag(TAG, "stopSendEventRecord =============");
        stP4PAVCmd avCmd = new stP4PAVCmd();
        avCmd.streamindex = 0;
        avCmd.command = 2;
        avCmd.playrecord = 1;
        avCmd.withAudio = 1;
        avCmd.stTimeDay = 0;
        avCmd.param = 1;
        avCmd.reqseq = 0;
        sendAvCtrl(avCmd);
    }

    /**
     * 发送指令
     */
    private void sendAvCtrl(stP4PAVCmd avCmd) {
        // Every AV command goes over the current sid on channel 0; after stopClient that sid is
        // -1.
        LogUtils.dTag(TAG, "sendAvCtrl:" + avCmd.command);
        UBICAPIs.p4p_client_send_avcommand(deviceHandleInfo.getSid(), 0, avCmd);
        LogUtils.dTag(TAG, "sendAvCtrl:cb " + avCmd.command);
    }

    /**
     * Only events whose did matches the current uid reach the UI; a null did throws at the equals
     * call.
     */
    @Override
    public void DeviceStateCallbackInterface(String did, int type, int state) {
        if (did.equals(deviceHandleInfo.getUid())) {
            if (state != 0x01 && state != 0x02) {//排除状态为1和2的
                DeviceStateCallbackInterfaceToUi_Manager.getInstance().DeviceStateCallbackToUiInterface(did, state);
            }
        }
    }

    /**
     * Called with the raw device info block; the fields below are read from fixed offsets, with
     * multi-byte values read little-endian through Packet.
     */
    @Override
    public void DeviceInfoCallbackInterface(String did, byte[] devData) {
        LogUtils.dTag("guo..", "DeviceInfoCallbackInterface: did=" + did);
        // Blocks for other devices are ignored without touching any state.
        if (did.equals(deviceHandleInfo.getUid())) {


            // Three function masks are read from offsets 96, 88 and 92 before anything else.
            int function = Packet.byteArrayToInt_Little(devData, 96);
            int function1 = Packet.byteArrayToInt_Little(devData, 88);
            int function2 = Packet.byteArrayToInt_Little(devData, 92);

            LogUtils.dTag("guo..", "DeviceInfoCallbackInterface: function=" + function);
            // A main mask of exactly 0xff returns early, so connectSuccess stays false and nothing
            // else is parsed.
            if (function == 0xff) {
                return;
            }
            deviceHandleInfo.setConnectSuccess(true);

            LogUtils.dTag("guo..", "function:" + function);
            LogUtils.dTag("guo..", "function1:" + function1);

            // The main mask is widened to long for DeviceUtil.getFunction and for dev_func.
            long function_temp = function;

            DeviceUtil.getFunction(deviceInfo, function_temp);
            DeviceUtil.getExFunction1(deviceInfo, function1);
            DeviceUtil.getExFunction2(deviceInfo, function2);


            try {
                deviceHandleInfo.setConnected(true);
                // 按固定偏移解析设备信息
                deviceInfo.lightstatus = devData[22];
                deviceInfo.lockStatus = devData[23];
                deviceInfo.lightmode = devData[24];
                deviceInfo.deviceType = devData[25];

                // modelType keeps the raw type byte before the remapping below folds 6 to 4, 14 to
                // 13, 7 to 5, 15 to 16 and 21 to 20.
                deviceInfo.modelType = deviceInfo.deviceType;

                // 4G detection runs on the raw type, or on a non-empty iccid, because it comes
                // before the remapping.
                deviceInfo.is4GDevice = !StringUtils.isEmpty(deviceInfo.iccid) || DeviceUtil.is4G(deviceInfo.deviceType);


                if (deviceInfo.deviceType == 6) {
                    deviceInfo.deviceType = 4;
                }
                if(deviceInfo.deviceType == 14){
                    deviceInfo.deviceType = 13;
                }
                if (deviceInfo.deviceType == 7) {
                    deviceInfo.deviceType = 5;
                }
                if (deviceInfo.deviceType == 15) {
                    deviceInfo.deviceType = 16;
                }
                if(deviceInfo.deviceType == 21){
                    deviceInfo.deviceType = 20;
                }
                // Long-power is decided on the remapped type, so raw types 6, 14 and 15 also count
                // because they become 4, 13 and 16.
                deviceInfo.isLongPowerDevice = (deviceInfo.deviceType == 4 || deviceInfo.deviceType == 13 || deviceInfo.deviceType == 16);


                // The 0xffff masks keep the 16-bit values unsigned, e.g. a raw 0xFFFF yields 65535
                // rather than -1.
                deviceInfo.modelNum = Packet.byteArrayToShort_Little(devData, 4) & 0xffff;
                deviceInfo.hardware_pkg = Packet.byteArrayToShort_Little(devData, 6) & 0xffff;
                deviceInfo.dev_func = function_temp;
                deviceInfo.dev_ex_func_1 = function1;
                deviceInfo.dev_ex_func_2 = function2;
                deviceInfo.fullFwVer = Packet.byteArrayToInt_Little(devData, 308);
                // firmwareVersion is modelNum, a dot, then DeviceUtil.getVersion's text for the
                // full version int from offset 308.
                deviceInfo.firmwareVersion = deviceInfo.modelNum + "." + DeviceUtil.getVersion(deviceInfo.fullFwVer);

                // The split must give at least four numeric parts; fewer parts or non-numbers
                // throw inside the try and end in the catch below.
                String strFwVer[] = deviceInfo.firmwareVersion.split("\\.");

                // VR is detected from byte 331, the same byte later stored as vrexttype, or from
                // hardware package 52.
                deviceInfo.isVRDevice = (devData[331] == 2) || (deviceInfo.hardware_pkg == 52);
                // The hardware package is persisted per uid in shared preferences.
                SharedPreferencesMaganger.setDevicePkg(UbiaApplication.context, deviceHandleInfo.getUid(), deviceInfo.hardware_pkg);

                deviceInfo.fwVer =  ((Integer.parseInt(strFwVer[1])) << 16) | (Integer.parseInt(strFwVer[2]) << 8) | (Integer.parseInt(strFwVer[3]));
                deviceInfo.fwVer4G = Packet.byteArrayToInt_Little(devData, 312);

                // Bytes 26-49, 50-65 and 66-81 are turned into the name passed to the UI, the
                // model and the vendor strings.
                byte[] temp = new byte[24];
                System.arraycopy(devData, 26, temp, 0, 24);
                byte[] modelByte = new byte[16];
                System.arraycopy(devData, 50, modelByte, 0, 16);
                deviceInfo.model = ByteUtil.getString(modelByte);
                byte[] vendorByte = new byte[16];
                System.arraycopy(devData, 66, vendorByte, 0, 16);
                deviceInfo.vendor = ByteUtil.getString(vendorByte);

                deviceInfo.evMode = devData[82];
                deviceInfo.alexaActivated = devData[83];
                deviceInfo.sleepMode = devData[84];
                deviceInfo.noAuth4G = devData[85];
                String deviceName = ByteUtil.getString(temp);
                deviceInfo.mcuVer = Packet.byteArrayToShort_Little(devData, 316);

                deviceInfo.ubootVer = Packet.byteArrayToShort_Little(devData, 318);

                deviceInfo.kernelVer = Packet.byteArrayToShort_Little(devData, 320);

                deviceInfo.rootfsVer = Packet.byteArrayToShort_Little(devData, 322);

                deviceInfo.localipaddr = Packet.byteArrayToInt_Little(devData, 324);

                deviceInfo.speedLevel = devData[328];
                deviceInfo.autoSleepTimeDevice = devData[329];
                // settingAutoSleepTime is copied from the existing autoSleepTime field, not from
                // the device byte read just above.
                deviceInfo.settingAutoSleepTime = deviceInfo.autoSleepTime;
                deviceInfo.TfCardIn = devData[330];
                deviceInfo.vrexttype = devData[331];
                deviceInfo.ptztype = devData[332];
                // ptztype 5 is folded into 4.
                if(deviceInfo.ptztype == 5){
                    deviceInfo.ptztype = 4;
                }
                deviceInfo.uconmode = devData[333];
                deviceInfo.recmode = devData[334];
                deviceInfo.recduration = devData[335];

                deviceInfo.usAfLensZoomMax = Packet.byteArrayToShort_Little(devData, 336);
                deviceInfo.usAfLensZoomCur = Packet.byteArrayToShort_Little(devData, 338);
                deviceInfo.picSize = devData[340];

                // Java bytes are signed, so picSize values 128-255 arrive as -128 to -1 and are
                // shifted back, e.g. raw 0xC8 reads as -56 and becomes 200.
                if (deviceInfo.picSize < 0) {
                    deviceInfo.picSize = deviceInfo.picSize + 256;
                }
                deviceInfo.current_light_mode = devData[341];
                // The two zoom rates are stored in tenths, e.g. a byte of 25 yields 2.5F.
                deviceInfo.usAfLensZoomLongFocusShortestRate = devData[344] / 10.0F;
                deviceInfo.usAfLensZoomLongFocusSwitchCameraRate = devData[346] / 10.0F;
                deviceHandleInfo.setFirmwareVersion(deviceInfo.firmwareVersion);

                byte[] byteMac = new byte[6];
                System.arraycopy(devData, 10, byteMac, 0, 6);
                // The MAC string is built only when the six bytes at offset 10 are not all zero;
                // otherwise deviceInfo.mac keeps its previous value.
                if (!ByteUtil.isZero(byteMac)) {
                    // toHexString of a negative byte gives eight hex digits, e.g. (byte) 0xAB
                    // becomes ffffffab, and the replace below trims that to ab; a byte such as
                    // 0x0A gives the single digit a.
                    String strMac = Integer.toHexString(devData[10]) + ":" + Integer.toHexString(devData[11]) + ":" + Integer
                            .toHexString(devData[12]) + ":" + Integer.toHexString(devData[13]) + ":" + Integer
                            .toHexString(devData[14]) + ":" + Integer.toHexString(devData[15]);
                    deviceInfo.mac = strMac.replace("ffffff", "");


                }

                if (!StringUtils.isEmpty(deviceInfo.mac)) {
                    String[] mac = deviceInfo.mac.split(":");
                    for (String s : mac) {
                        if (s.length() == 1) {
                            s = "0" + s;
                        }
                    }
                }
                // The little-endian int from offset 324 is split into bytes and printed lowest
                // byte first.
                byte[] temp1 = new byte[4];
                temp1[3] = (byte) deviceInfo.localipaddr;
                temp1[2] = (byte) (deviceInfo.localipaddr >>> 8);
                temp1[1] = (byte) (deviceInfo.localipaddr >>> 16);
                temp1[0] = (byte) (deviceInfo.localipaddr >>> 24);

                int part1 = temp1[3] & 0xff;
                int part2 = temp1[2] & 0xff;
                int part3 = temp1[1] & 0xff;
                int part4 = temp1[0] & 0xff;
                // For example, 0x0100A8C0 yields parts 192, 168, 0 and 1, giving 192.168.0.1.
                deviceInfo.ip = part1 + "." + part2 + "." + part3 + "." + part4;
                LogUtils.dTag("guo..DeviceInfo", deviceInfo.toString());
                long curTime = System.currentTimeMillis();
                // Login notifications are throttled to one per second through
                // lastLoginCallBackTime; a repeat block within 1000 ms updates the fields
                // silently.
                if (curTime - deviceHandleInfo.getLastLoginCallBackTime() > 1000) {
                    DeviceStateCallbackInterfaceToUi_Manager.getInstance()
                            .DeviceLoginCallbackToUiInterface(did, deviceInfo.function, deviceInfo.ex_function_1, deviceName);
                    deviceHandleInfo.setLastLoginCallBackTime(curTime);
                }

            } catch (Exception e) {
                // On any parse failure the UI still gets a login callback, with the iccid in place
                // of the device name and whatever fields were filled before the exception; this
                // path has no one-second throttle.
                DeviceStateCallbackInterfaceToUi_Manager.getInstance()
                        .DeviceLoginCallbackToUiInterface(did, deviceInfo.function, deviceInfo.ex_function_1, deviceInfo.iccid);
                e.printStackTrace();
            }

        }

    }


    /**
     * Resets the recording state on every call, even when a recording is already marked as
     * started: a 20 KB PCM buffer, a fresh RecordHelper, a zero write position and zero audio
     * timestamps.
     */
    public void startRecord() {
        String recordPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox";//保存路径

        deviceHandleInfo.setPcmBuffer(new byte[20 * 1024]);
        deviceHandleInfo.setRecodeHelper(new RecordHelper());
        deviceHandleInfo.setPcmBufferWritePosition(0);
        deviceHandleInfo.setStartAudioTimestamp(0);
        deviceHandleInfo.setWriteaudioduration(0);
        deviceHandleInfo.setHasGotIFrame(false);
        // A file is opened only when not already recording, and isSavingVideo is then asked of the
        // helper just installed.
        if (!deviceHandleInfo.isStartRecode()) {
            //如果没有在录制则开始录制
            File file = new File(recordPath);
            if (!file.exists()) file.mkdirs();
            if (!deviceHandleInfo.getRecodeHelper().isSavingVideo()) {
                String time = DeviceUtil.getDateTime();
                int installmode = deviceInfo.installmode;
                // Install mode and hardware package are clamped to zero when negative; the package
                // clamp also rewrites deviceInfo itself.
                if (installmode < 0) {
                    installmode = 0;
                }
                if (deviceInfo.hardware_pkg < 0) {
                    deviceInfo.hardware_pkg = 0;
                }
                // The file name joins the date-time text, install mode and package, e.g. mode 2
                // and package 7 end the name with _2_7_.mp4.
                String pkg = String.format("_%d_", installmode);
                String pkginfo = String.format("%d_", deviceInfo.hardware_pkg);
                try {
                    // Passes the playback flag, 2 for vrexttype 8 or 9 and otherwise 1, the video
                    // size, 0 for H.264 and otherwise 1, and 0 when the third firmware part is "3"
                    // and otherwise 1; any exception, including too few firmware parts, is only
                    // printed.
                    deviceHandleInfo.getRecodeHelper().startRecord(file.getAbsolutePath() + "/" + "UBox_" + time + pkg + pkginfo + ".mp4", deviceHandleInfo.isPlayback(), deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9 ? 2 : 1, deviceHandleInfo.getVideoWidth(), deviceHandleInfo.getVideoHeight(), deviceInfo.isH264 ? 0 : 1, deviceInfo.firmwareVersion.split("\\.")[2].equals("3") ? 0 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turns AV control callbacks into marker frames on sensor 0's video queue.
     */
    @Override
    public void OnAVCtrlCallback(int command, int param, int startTime) {
        LogUtils.dTag("guo..ubic","  AVideoCB, command=" + command + ".startTime=" + startTime);
        if (deviceInfo.timeline == 1 || startTime!=0) {//排除timefile，startTime返回0，则为无效数据
            // Only command 8 is handled; every other command is logged and dropped.
            if (command == 8) {

                LogUtils.dTag("guo..ubic","  AVideoCB, len=" + startTime);

                // The marker frame carries the callback's startTime as timestamp, varbit 8, frame
                // size 1 and a 12-byte zero payload.
                AVFrame avFrame = new AVFrame();
                avFrame.setTimestamp(startTime);
                // The current seq is cut to one byte, e.g. seq 300 is tagged 44.
                avFrame.setCurrentplaySeq((byte) deviceHandleInfo.getSeq());
                avFrame.setOnlineNum((byte) 1);
                avFrame.setVarbit((byte) 8);
                avFrame.setFrmSize(1);

                avFrame.frmData = new byte[1 * 12];

                if (threadDecodeVideoSendSor0 != null) {
                    try {
                        // A failure to queue the marker is only logged.
                        threadDecodeVideoSendSor0.getDeviceHandleSensor().addAvFrameSensor(avFrame);

                    } catch (Exception e) {
                        LogUtils.eTag("guo..ubic","  OnAVCtrlCallback" + e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * Splits each live or playback video buffer into frames and queues them on the sensor
     * decoders.
     */
    @Override
    public void OnLiveVideoStateCallback(int sid, int channel, int streamIndex, int status, byte[] buf, int length, byte[] h264Data, int videoFrameLength, long startTime) {
        LogDecoderUtils.dTag(TAG, "OnLiveVideoStateCallback status =" + status);

        // Frames are taken only while showVideo is set and the sid matches the current session;
        // H26xParser.extractSeiFrames can yield several frames per buffer.
        if (deviceHandleInfo.isShowVideo() && sid == deviceHandleInfo.getSid()) {
            try {
                for (AVFrame avFrame : H26xParser.extractSeiFrames(h264Data, buf, length)) {
                    if(deviceHandleInfo.isPlayback()){//录像流程中，收到录像流则将超时等相关内容清零
                        // The frame's playback seq is one byte, so it is compared with the low 8
                        // bits of the current seq, e.g. seq 260 matches a frame tagged 4.
                        if(avFrame.getCurrentplaySeq() == (deviceHandleInfo.getSeq() & 0xff)) {
                            deviceHandleInfo.setSeek(false);
                            deviceHandleInfo.setLastReceiveDataTime(System.currentTimeMillis());
                            deviceHandleInfo.setLastReceiveDataNumber(0);
                        }

                    }
                    // A negative status outside playback drops the I-frame flag and returns from
                    // the whole callback, discarding the rest of this buffer's frames.
                    if (status < 0 && !deviceHandleInfo.isPlayback()) {
                        deviceHandleInfo.setHasReceiveIFrame(false);
                        LogDecoderUtils.dTag(TAG, "OnLiveVideoStateCallback " + status + " getCam_index = " + avFrame.getCam_index());
                        return;
                    }

                    // Frames are dropped until an I-frame arrives; after that every frame is
                    // queued until a negative live status clears the flag.
                    if (!deviceHandleInfo.isHasReceiveIFrame()) {
                        if (avFrame.isIFrame()) {
                            deviceHandleInfo.setHasReceiveIFrame(true);
                        }
                    }
                    if (deviceHandleInfo.isHasReceiveIFrame()) {
                        avFrame.setStatus(status);
                        avFrame.setRecTime(startTime);
                        avFrame.setIndex(AVIndex);
                        // Two-camera devices are routed by cam_index to the matching decoder; a
                        // frame with any other cam_index is not queued, but AVIndex still
                        // advances.
                        if (DeviceUtil.is2CameraSendSor(deviceInfo)) {
                            LogDecoderUtils.dTag(TAG, "avFrame.getCam_index() = "+avFrame.getCam_index()+" streamindex = "+streamIndex+" channel ="+channel);
                            avFrame.setSensor(true);
                            if (avFrame.getCam_index() == 0) {
                                avFrame.setSensorIndex(0);

                                LogDecoderUtils.dTag(TAG, "收到双流   threadDecodeVideoSendSor0 isIFrame()="+avFrame.isIFrame()+"  size= "+threadDecodeVideoSendSor0.getDeviceHandleSensor().countAvFrameQueueSensor());
                                threadDecodeVideoSendSor0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
                            } else if (avFrame.getCam_index() == 1) {
                                avFrame.setSensorIndex(1);

                                LogDecoderUtils.dTag(TAG, "收到双流   threadDecodeVideoSendSor1 isIFrame()="+avFrame.isIFrame()+"  size= "+threadDecodeVideoSendSor1.getDeviceHandleSensor().countAvFrameQueueSensor());
                                threadDecodeVideoSendSor1.getDeviceHandleSensor().addAvFrameSensor(avFrame);
                            }
                        } else {
                            // Single-camera devices send every frame to sensor 0's decoder.
                            LogDecoderUtils.dTag(TAG, "threadDecodeVideoSendSor0 count QueueSensor = "+threadDecodeVideoSendSor0.getDeviceHandleSensor().countAvFrameQueueSensor());
                            threadDecodeVideoSendSor0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
                        }
                        LogDecoderUtils.dTag("lxw111", "addLast index = "+AVIndex);
                        AVIndex++;
                    }
                }
            } catch (Exception e) {
                // Any exception abandons the remaining frames of this buffer and is only printed.
                e.printStackTrace();
            }

        }

    }


    /**
     * Queues each live audio frame for the current session on the single audio decoder.
     */
    @Override
    public void OnLiveAudioStateCallback(int sid, int verfd, int status, byte[] h264Data, int audioFrameLength, byte[] videoHeader, int videoLength) {

        if (sid == deviceHandleInfo.getSid()) {
            try {
                // A negative status swaps the supplied videoHeader for a zero-filled header sized
                // to audioFrameLength; a negative length throws and is caught below.
                if (status < 0) {
                    byte[] head = new byte[audioFrameLength];
                    Arrays.fill(head, (byte) 0);
                    AVFrame avFrame = new AVFrame(head, h264Data, audioFrameLength);
                    threadDecodeAudio0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
                    LogUtils.dTag(TAG, "OnLiveAudioStateCallback count = "+threadDecodeAudio0.getDeviceHandleSensor().countAvFrameQueueSensor());
                } else {
                    // Frames with a non-negative status keep the header supplied by the callback.
                    AVFrame avFrame = new AVFrame(videoHeader, h264Data, audioFrameLength);
                    threadDecodeAudio0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Switches the session to local MP4 playback through a reader thread that feeds the same
     * decoders as live video.
     */
    public void openMp4Reader(String path) {
        LogDecoderUtils.dTag(TAG, "openMp4Reader =============" + path);
        // A null or empty path returns before anything is stopped.
        if (TextUtils.isEmpty(path)) return;
        // Live video is stopped first; seq is then set to -1, replacing the 0 that stopVideo
        // leaves.
        stopVideo();
        deviceHandleInfo.setHasGotIFrame(false);
        deviceHandleInfo.setVideoPause(false);
        deviceHandleInfo.setPlaybackMp4(true);
        deviceHandleInfo.setSeq((short)-1);
        if (threadMp4Video0 != null) {
            threadMp4Video0.stopThread();
            threadMp4Video0 = null;
        }
        // A single reader thread serves single- and dual-sensor files alike and reports its frames
        // through OnMp4AVCallBack and OnMp4AudioCallBack.
        threadMp4Video0 = new ThreadMp4Video(path);
        threadMp4Video0.setCallback(this);
        threadMp4Video0.setDeviceHandleInfo(deviceHandleInfo);
        threadMp4Video0.setDeviceInfo(deviceInfo);
        // Sensor mode is on for vrexttype 8 or 9 and off otherwise.
        if(deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9){
            threadMp4Video0.setSensor(true);
        }else{
            threadMp4Video0.setSensor(false);
        }
        threadMp4Video0.start();
        // The handle gets a close hook that calls closeMp4Reader on this manager.
        deviceHandleInfo.setMp4CallBackInterface(new Mp4CallBackInterface() {
            @Override
            public void doCloseMp4Reader() {
                closeMp4Reader();
            }
        });
        // The decode queues are flushed and rebound after the reader thread has started.
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
            threadDecodeVideoSendSor0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor0.setDeviceInfo(deviceInfo);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
            threadDecodeVideoSendSor1.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeVideoSendSor1.setDeviceInfo(deviceInfo);
        }

        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
            threadDecodeAudio0.setDeviceHandleInfo(deviceHandleInfo);
            threadDecodeAudio0.setDeviceInfo(deviceInfo);
        }
    }

    /**
     * Stops both reader threads but, unlike stopMp4, leaves their references in place; it can be
     * reached directly or through the close hook set by openMp4Reader.
     */
    public void closeMp4Reader() {
        LogDecoderUtils.dTag(TAG, "closeMp4Reader =============" + Thread.currentThread().getName());
        if (threadMp4Video0 != null) {
            threadMp4Video0.stopThread();
        }
        if (threadMp4Video1 != null) {
            threadMp4Video1.stopThread();
        }
        // threadDecodeAudio is stopped and cleared when non-null, while the long-lived
        // threadDecodeAudio0 is only flushed.
        if (threadDecodeAudio != null) {
            threadDecodeAudio.stopThread();
            threadDecodeAudio = null;
        }
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
        }
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }

        // The null check lets this run before setData; both playback flags are cleared last.
        if(deviceHandleInfo!=null){
            deviceHandleInfo.setHasGotIFrame(false);
            deviceHandleInfo.getAudioFrameQueue().removeAll();
            deviceHandleInfo.getAvFrameQueue().removeAll();

            boolean isPlaybackMp4 = deviceHandleInfo.isPlaybackMp4();

            deviceHandleInfo.setPlayback(false);
            deviceHandleInfo.setPlaybackMp4(false);
        }

    }



    /**
     * Flushes every decode queue and stops and clears reader 0; playback flags on the handle stay
     * as they were, unlike closeMp4Reader.
     */
    public void stopMp4() {
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
        }
        if (threadMp4Video0 != null) {
            threadMp4Video0.stopThread();
            threadMp4Video0 = null;
        }
    }

    /**
     * Seeking restarts reading from scratch: queues are flushed, the old reader is stopped, and a
     * new reader for the same path is built.
     */
    public void seekToMp4(int nValue, String path) {
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.clearQueue(true);
        }

        if (threadDecodeVideoSendSor1 != null) {
            threadDecodeVideoSendSor1.clearQueue(true);
        }
        if (threadDecodeAudio0 != null) {
            threadDecodeAudio0.clearQueue();
        }
        if (threadMp4Video0 != null) {
            threadMp4Video0.stopThread();
            threadMp4Video0 = null;
        }

        threadMp4Video0 = new ThreadMp4Video(path);
        threadMp4Video0.setCallback(this);
        threadMp4Video0.setDeviceHandleInfo(deviceHandleInfo);
        threadMp4Video0.setDeviceInfo(deviceInfo);
        // The seek target is handed to the new reader before start, together with the same
        // sensor-mode rule as openMp4Reader.
        threadMp4Video0.seekToMp4(nValue);
        if(deviceInfo.vrexttype == 8 || deviceInfo.vrexttype == 9){
            threadMp4Video0.setSensor(true);
        }else{
            threadMp4Video0.setSensor(false);
        }
        threadMp4Video0.start();
    }

    /**
     * Routes reader frames by sensorIndex to the matching decoder; an index other than 0 or 1, or
     * a decoder without a sensor queue, drops the frame.
     */
    @Override
    public void OnMp4AVCallBack(int sensorIndex,AVFrame avFrame) throws InterruptedException {
        LogDecoderUtils.dTag(TAG, "OnMp4AVCallBack ============= sensorIndex = "+sensorIndex);

        if (sensorIndex == SENSOR_INDEX_0 && threadDecodeVideoSendSor0 != null&&threadDecodeVideoSendSor0.getDeviceHandleSensor()!=null) {

            LogDecoderUtils.dTag(TAG, "OnMp4AVCallBack ============= sensorIndex = "+sensorIndex+" getTimeStamp = "+avFrame.getTimeStamp()+" size = "+threadDecodeVideoSendSor0.getDeviceHandleSensor().countAvFrameQueueSensor());
            threadDecodeVideoSendSor0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
        } else if (sensorIndex == SENSOR_INDEX_1 && threadDecodeVideoSendSor1 != null && threadDecodeVideoSendSor1.getDeviceHandleSensor()!=null) {

            LogDecoderUtils.dTag(TAG, "OnMp4AVCallBack ============= sensorIndex = "+sensorIndex+" getTimeStamp = "+avFrame.getTimeStamp()+" size = "+threadDecodeVideoSendSor1.getDeviceHandleSensor().countAvFrameQueueSensor());
            threadDecodeVideoSendSor1.getDeviceHandleSensor().addAvFrameSensor(avFrame);
        }
    }

    /**
     * Each audio frame is added to two places, the audio decoder's queue and the handle's audio
     * frame queue, each only when present.
     */
    @Override
    public void OnMp4AudioCallBack(AVFrame avFrame) throws InterruptedException {
        if(threadDecodeAudio0!=null && threadDecodeAudio0.getDeviceHandleSensor() !=null){

            LogDecoderUtils.dTag(TAG, "OnMp4AudioCallBack ============= frame = "+avFrame.frmData.length);
            threadDecodeAudio0.getDeviceHandleSensor().addAvFrameSensor(avFrame);
        }

        // The handle's audio queue gets the same AVFrame object that the decoder queue received.
        if(deviceHandleInfo!=null && deviceHandleInfo.getAudioFrameQueue() !=null){
            deviceHandleInfo.getAudioFrameQueue().addLast(avFrame);
        }
    }

    /**
     * Playback status is forwarded to sensor 0's decoder only.
     */
    public void setIsPlaybackStatus(int playbackStatus) {
        if (threadDecodeVideoSendSor0 != null) {
            threadDecodeVideoSendSor0.setIsPlaybackStatus(playbackStatus);
        }
    }


    /**
     * Reads the whole asset into memory with IOUtils.toByteArray for the talkback send thread.
     */
    public byte[] getBytesFromAsset(Context context) {
        InputStream inputStream = null;
        byte[] licnCode = null;
        try {
            inputStream = context.getAssets().open("LicnCode.dat");
            byte[] buff = null;
            buff = IOUtils.toByteArray(inputStream);
            licnCode = buff;
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException a 2-byte zero array is returned instead of null, so
            // ThreadSendAudio always gets an array.
            licnCode = new byte[2];
        }
        return licnCode;

    }
}
