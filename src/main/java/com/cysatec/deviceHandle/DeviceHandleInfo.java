/*
 * Mutable per-camera state shared by the device handling code. It holds connection and login data,
 * audio and video switches, talk and recording flags, PCM work buffers, video and audio frame
 * queues, playback and seek state, callbacks and per-sensor timestamps. Nearly every member is a
 * getter or setter that returns or stores the value unchanged. setUid maps null to an empty
 * string, and setHasGotIFrame and setPlaybackMp4 log the new value. Getters return the live
 * buffers, queues and lists, so callers share and change the same objects.
 */
package com.cysatec.deviceHandle;

import com.cysatec.AVFrameQueue;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.blankj.utilcode.util.LogUtils;
import com.mp4.RecordHelper;

import java.util.LinkedList;

import net.surina.soundtouch.SoundTouch;

public class DeviceHandleInfo {
    /**
     * This field is public and also has a getter and setter, so it can be changed without going
     * through setFirmwareVersion.
     */
    public String firmwareVersion;
    
    private int camIndex;
    /**
     * Width and height start at 0 until a setter supplies them.
     */
    private int videoWidth  = 0;
    private int videoHeight = 0;
    //摄像机唯一标示
    private String uid;
    //登录账号
    private String loginId = "admin";
    //登录密码
    private String loginPwd = "admin";
    //随机数
    private int randomID = 0;
    //是否是硬件摄像机
    private boolean isBox;
    //通道流类型
    private int streamType;
    //连接的sid标识
    private int sid;
    //音频开关
    private boolean isAudioOn = true;
    //视频开关
    private boolean isVideoOn = true;
    //视频是否暂停
    private boolean isVideoPause = false;
    //音频是否静音
    private boolean isAudioMute = true;
    //回放时的音频是否静音
    private boolean isPlaybackAudioMute = true;
    //获取到i帧
    private boolean hasGotIFrame = false;
    /**
     * No buffer is allocated here: leftPcmBuf stays null until setLeftPcmBuf is called, and
     * leftPcmLen starts at 0, so readers have to handle null.
     */
    private byte[] leftPcmBuf;
    private int leftPcmLen;
    // 录制类
    private RecordHelper recodeHelper = new RecordHelper();
    // 用来接收音频数据，喂给audioTrack，使其一直播放
    private LinkedList<short[]> audioReceiveLinkedList = new LinkedList<>();
    //判断对讲功能是否开启
    private boolean isTalkOn = false;
    /**
     * A 20480-byte array allocated once per instance. pcmBufferWritePosition is tracked separately
     * and its setter does no bounds check, so callers keep the position within the current array's
     * length.
     */
    private byte[] pcmBuffer=new byte[20480];
    /**
     * A fixed 2048-byte array handed out by reference through getPcm2AACBuffer.
     */
    private byte[] pcm2AACBuffer=new byte[2048];
    /**
     * Starts at 0. setPcmBuffer replaces the array without resetting this position.
     */
    private int  pcmBufferWritePosition=0;
    //用于判断视频是否正常展示
    private boolean isShowVideo=false;
    /**
     * A 960-byte array, also returned by reference, so writes through the getter change this
     * instance's buffer.
     */
    private byte[] pcmBuf=new byte[960];
    /**
     * Null until setSoundTouch is called; soundTouchType is a separate int that starts at 0.
     */
    private SoundTouch soundTouch;
    //正常
    private int soundTouchType=0;
    //连接状态
    private boolean isConnected=false;
    //是否连接成功
    private boolean isConnectSuccess=false;
    //是否收到i帧
    private boolean hasReceiveIFrame=false;
    //启动对讲时间
    private long startAudioTimestamp=0;
    //要音频录制的时长
    private long writeaudioduration=0;
    //是否开始录制音频
    private boolean isStartRecode=false;

    /**
     * Null until set. None of the setters here check for null.
     */
    private GlViewCallBackInterface glViewCallBackInterface;
    //mp4回放 数据回调
    private Mp4CallBackInterface mp4CallBackInterface;
    //高级设置
    private AdvancedSettings advancedSettings=new AdvancedSettings();
    // 显示数据队列
    private AVFrameQueue avFrameQueue = new AVFrameQueue();
    // 显示音频队列
    private AVFrameQueue audioFrameQueue = new AVFrameQueue();

    /**
     * Holds whatever time value the caller sets; this class never reads a clock itself.
     */
    private long lastLoginCallBackTime;

    //video mp4回放是否开启
    private boolean isPlayback=false;
    //录像回放是否在回放mp4
    private boolean isPlaybackMp4=false;

    // 清除编码器缓存数据
    private boolean clearDecoderCache = false;

    //设备wifi信号
    private int deviceWifiSignal;

    //是否正确收到录像信息
    private boolean isCorrectFrameData;

    /**
     * Null until setRequest is called. The request carries its own seq, separate from this class's
     * seq field.
     */
    private DeviceHandleRequest request;

    /**
     * lastReceiveDataTime and lastReceiveDataNumber start at 0 and are only stored here; any
     * comparison between them is done by callers.
     */
    private long lastReceiveDataTime;

    private int lastReceiveDataNumber;

    /**
     * Plain flags such as isSeek are not volatile, so a write on one thread has no guaranteed
     * visibility on another without outside synchronization.
     */
    private boolean isSeek;

    /**
     * Stored as a short, so an int above 32767 becomes negative when cast in.
     * DeviceHandleRequest.getSeq widens its own short to int and keeps the sign.
     */
    private short seq;

    /**
     * Null until setSeekSendCallBack is called.
     */
    private DeviceSeekSendCallBackInterface seekSendCallBack;

    /**
     * Starts at 0. Callers do the counting through the setter.
     */
    private int reconnectionNumber;

    /*当前表情录像时间*/
    private int timeline;

    private int vrexttype;

    /**
     * A value of -1 means no timestamp has been set yet for that sensor. The fields are volatile
     * so reads on other threads see the latest single write.
     */
    private volatile long avFrameSensor0TimeStampLast = -1;//最新的上报时间
    private volatile long avFrameSensor1TimeStampLast = -1;//最新的上报时间

    /**
     * Volatile, so a set on one thread is seen by others. It is not updated atomically together
     * with the two timestamps.
     */
    private volatile boolean isReceivcedTwoSensor = false;

    public String getUid() {
        return uid;
    }

    /**
     * Maps null to an empty string, so after any setUid call getUid never returns null; before the
     * first call it still returns null. Example: setUid(null) followed by getUid() gives an empty
     * string.
     */
    public void setUid(String uid) {
        if (uid == null){
            this.uid = "";
        }else {
            this.uid = uid;
        }
    }

    public String getLoginId() {
        return loginId;
    }

    /**
     * Stores the value as given, including null, replacing the fixed default.
     */
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public int getRandomID() {
        return randomID;
    }

    public void setRandomID(int randomID) {
        this.randomID = randomID;
    }

    public boolean isBox() {
        return isBox;
    }

    public void setBox(boolean box) {
        isBox = box;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public boolean isAudioOn() {
        return isAudioOn;
    }

    public void setAudioOn(boolean audioOn) {
        isAudioOn = audioOn;
    }

    public boolean isVideoOn() {
        return isVideoOn;
    }

    public void setVideoOn(boolean videoOn) {
        isVideoOn = videoOn;
    }

    public boolean isVideoPause() {
        return isVideoPause;
    }

    public void setVideoPause(boolean videoPause) {
        isVideoPause = videoPause;
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public void setAudioMute(boolean audioMute) {
        isAudioMute = audioMute;
    }

    public boolean isHasGotIFrame() {
        return hasGotIFrame;
    }

    /**
     * Logs each change under the DeviceHandleInfo tag before storing it.
     */
    public void setHasGotIFrame(boolean hasGotIFrame) {
        LogUtils.dTag("DeviceHandleInfo"," hasGotIFrame = "+hasGotIFrame);
        this.hasGotIFrame = hasGotIFrame;
    }

    public int getDeviceWifiSignal() {
        return deviceWifiSignal;
    }

    public void setDeviceWifiSignal(int deviceWifiSignal) {
        this.deviceWifiSignal = deviceWifiSignal;
    }

    public short getSeq() {
        return seq;
    }

    public void setSeq(short seq) {
        this.seq = seq;
    }

    public boolean isPlayback() {
        return isPlayback;
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }

    public boolean isCorrectFrameData() {
        return isCorrectFrameData;
    }

    public void setCorrectFrameData(boolean correctFrameData) {
        isCorrectFrameData = correctFrameData;
    }

    public RecordHelper getRecodeHelper() {
        return recodeHelper;
    }

    /**
     * Replaces the helper created at construction; code holding the old reference keeps using the
     * old object.
     */
    public void setRecodeHelper(RecordHelper recodeHelper) {
        this.recodeHelper = recodeHelper;
    }

    public GlViewCallBackInterface getGlViewCallBackInterface() {
        return glViewCallBackInterface;
    }

    public void setGlViewCallBackInterface(GlViewCallBackInterface glViewCallBackInterface) {
        this.glViewCallBackInterface = glViewCallBackInterface;
    }

    public Mp4CallBackInterface getMp4CallBackInterface() {
        return mp4CallBackInterface;
    }

    public void setMp4CallBackInterface(Mp4CallBackInterface mp4CallBackInterface) {
        this.mp4CallBackInterface = mp4CallBackInterface;
    }

    /**
     * Returns the live list, not a copy. LinkedList is not synchronized, so threads that add and
     * remove audio chunks need their own locking.
     */
    public LinkedList<short[]> getAudioReceiveLinkedList() {
        return audioReceiveLinkedList;
    }

    public void setAudioReceiveLinkedList(LinkedList<short[]> audioReceiveLinkedList) {
        this.audioReceiveLinkedList = audioReceiveLinkedList;
    }

    public boolean isPlaybackAudioMute() {
        return isPlaybackAudioMute;
    }

    public void setPlaybackAudioMute(boolean playbackAudioMute) {
        isPlaybackAudioMute = playbackAudioMute;
    }

    public boolean isTalkOn() {
        return isTalkOn;
    }

    public void setTalkOn(boolean talkOn) {
        isTalkOn = talkOn;
    }

    public byte[] getPcmBuffer() {
        return pcmBuffer;
    }

    public void setPcmBuffer(byte[] pcmBuffer) {
        this.pcmBuffer = pcmBuffer;
    }

    public int getPcmBufferWritePosition() {
        return pcmBufferWritePosition;
    }

    public void setPcmBufferWritePosition(int pcmBufferWritePosition) {
        this.pcmBufferWritePosition = pcmBufferWritePosition;
    }

    public byte[] getPcm2AACBuffer() {
        return pcm2AACBuffer;
    }

    public void setPcm2AACBuffer(byte[] pcm2AACBuffer) {
        this.pcm2AACBuffer = pcm2AACBuffer;
    }

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

    public SoundTouch getSoundTouch() {
        return soundTouch;
    }

    public void setSoundTouch(SoundTouch soundTouch) {
        this.soundTouch = soundTouch;
    }

    public byte[] getPcmBuf() {
        return pcmBuf;
    }

    public void setPcmBuf(byte[] pcmBuf) {
        this.pcmBuf = pcmBuf;
    }

    public int getLeftPcmLen() {
        return leftPcmLen;
    }

    public void setLeftPcmLen(int leftPcmLen) {
        this.leftPcmLen = leftPcmLen;
    }

    public byte[] getLeftPcmBuf() {
        return leftPcmBuf;
    }

    public void setLeftPcmBuf(byte[] leftPcmBuf) {
        this.leftPcmBuf = leftPcmBuf;
    }

    public int getSoundTouchType() {
        return soundTouchType;
    }

    public void setSoundTouchType(int soundTouchType) {
        this.soundTouchType = soundTouchType;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isConnectSuccess() {
        return isConnectSuccess;
    }

    public void setConnectSuccess(boolean connectSuccess) {
        isConnectSuccess = connectSuccess;
    }

    public boolean isHasReceiveIFrame() {
        return hasReceiveIFrame;
    }

    public void setHasReceiveIFrame(boolean hasReceiveIFrame) {
        this.hasReceiveIFrame = hasReceiveIFrame;
    }

    public long getLastLoginCallBackTime() {
        return lastLoginCallBackTime;
    }

    public void setLastLoginCallBackTime(long lastLoginCallBackTime) {
        this.lastLoginCallBackTime = lastLoginCallBackTime;
    }

    public long getStartAudioTimestamp() {
        return startAudioTimestamp;
    }

    public void setStartAudioTimestamp(long startAudioTimestamp) {
        this.startAudioTimestamp = startAudioTimestamp;
    }

    public long getWriteaudioduration() {
        return writeaudioduration;
    }

    public void setWriteaudioduration(long writeaudioduration) {
        this.writeaudioduration = writeaudioduration;
    }

    public boolean isStartRecode() {
        return isStartRecode;
    }

    public void setStartRecode(boolean startRecode) {
        isStartRecode = startRecode;
    }

    /**
     * Returns the shared queue instance. setAvFrameQueue swaps it, and code holding the earlier
     * reference keeps the old queue.
     */
    public AVFrameQueue getAvFrameQueue() {
        return avFrameQueue;
    }

    public void setAvFrameQueue(AVFrameQueue avFrameQueue) {
        this.avFrameQueue = avFrameQueue;
    }

    public AVFrameQueue getAudioFrameQueue() {
        return audioFrameQueue;
    }

    public void setAudioFrameQueue(AVFrameQueue audioFrameQueue) {
        this.audioFrameQueue = audioFrameQueue;
    }

    public int getCamIndex() {
        return camIndex;
    }

    public void setCamIndex(int camIndex) {
        this.camIndex = camIndex;
    }

    public AdvancedSettings getAdvancedSettings() {
        return advancedSettings;
    }

    public void setAdvancedSettings(AdvancedSettings advancedSettings) {
        this.advancedSettings = advancedSettings;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean isPlaybackMp4() {
        return isPlaybackMp4;
    }

    /**
     * Logs every change, like setHasGotIFrame does.
     */
    public void setPlaybackMp4(boolean playbackMp4) {
        LogUtils.dTag("DeviceHandleInfo","playbackMp4 = "+playbackMp4);
        isPlaybackMp4 = playbackMp4;
    }

    public boolean isClearDecoderCache() {
        return clearDecoderCache;
    }

    public void setClearDecoderCache(boolean clearDecoderCache) {
        this.clearDecoderCache = clearDecoderCache;
    }

    public DeviceHandleRequest getRequest() {
        return request;
    }

    public void setRequest(DeviceHandleRequest request) {
        this.request = request;
    }

    public long getLastReceiveDataTime() {
        return lastReceiveDataTime;
    }

    public void setLastReceiveDataTime(long lastReceiveDataTime) {
        this.lastReceiveDataTime = lastReceiveDataTime;
    }

    public int getLastReceiveDataNumber() {
        return lastReceiveDataNumber;
    }

    public void setLastReceiveDataNumber(int lastReceiveDataNumber) {
        this.lastReceiveDataNumber = lastReceiveDataNumber;
    }

    public boolean isSeek() {
        return isSeek;
    }

    public void setSeek(boolean seek) {
        isSeek = seek;
    }

    public DeviceSeekSendCallBackInterface getSeekSendCallBack() {
        return seekSendCallBack;
    }

    public void setSeekSendCallBack(DeviceSeekSendCallBackInterface seekSendCallBack) {
        this.seekSendCallBack = seekSendCallBack;
    }

    public int getReconnectionNumber() {
        return reconnectionNumber;
    }

    public void setReconnectionNumber(int reconnectionNumber) {
        this.reconnectionNumber = reconnectionNumber;
    }

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public int getVrexttype() {
        return vrexttype;
    }

    public void setVrexttype(int vrexttype) {
        this.vrexttype = vrexttype;
    }

    public long getAvFrameSensor0TimeStampLast() {
        return avFrameSensor0TimeStampLast;
    }

    public void setAvFrameSensor0TimeStampLast(long avFrameSensor0TimeStampLast) {
        this.avFrameSensor0TimeStampLast = avFrameSensor0TimeStampLast;
    }

    public boolean isReceivcedTwoSensor() {
        return isReceivcedTwoSensor;
    }

    public void setReceivcedTwoSensor(boolean receivcedTwoSensor) {
        isReceivcedTwoSensor = receivcedTwoSensor;
    }

    public long getAvFrameSensor1TimeStampLast() {
        return avFrameSensor1TimeStampLast;
    }

    public void setAvFrameSensor1TimeStampLast(long avFrameSensor1TimeStampLast) {
        this.avFrameSensor1TimeStampLast = avFrameSensor1TimeStampLast;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
