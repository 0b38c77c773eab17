/*
 * Wraps one camera device's state for the app: a DeviceInfo holding UID and view password, a
 * private DeviceHandleInfo holding session and media flags, and an AdvancedSettings also handed to
 * that handle info. Most commands first call setData on the DeviceHandleManagerment singleton with
 * this device's two objects and then invoke the matching manager method, so the shared manager
 * acts on whichever device called setData last. Recording stop, mute, playback flags and sound
 * effects are instead written straight into the handle info. Extended function queries go through
 * DeviceUtil with deviceInfo alone.
 */
package com.cysatec;

import android.app.Activity;
import android.content.Context;

import cn.sylato.bean.BoxBell;
import cn.sylato.bean.DeviceInfo;

import com.cysatec.bean.AdvancedSettings;
import com.cysatec.deviceHandle.DeviceHandleInfo;
import com.cysatec.deviceHandle.DeviceHandleManagerment;
import com.cysatec.deviceHandle.DeviceSeekSendCallBackInterface;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.blankj.utilcode.util.LogUtils;
import com.mp4.RecordHelper;

import java.util.ArrayList;
import java.util.List;

import net.surina.soundtouch.SoundTouch;

public class Device {
    /**
     * Tag for the debug logs written by the two mute setters.
     */
    private String TAG = "guo..Device";
    public static int STREAM_MAIN = 1, STREAM_SUB = 0, STREAM_LF_MAIN = 3, STREAM_LF_SUB=2;
    public static int BLE_TYPE_NUMOL = 1;//普通类型蓝牙
    public static int BLE_TYPE_GATT = 2;//BLE类型蓝牙
    private int openMp4ReaderRet; //打开MP4文件的结果
    public DeviceInfo deviceInfo;
    private DeviceHandleInfo deviceHandleInfo;//设备句柄信息
    public AdvancedSettings advancedSettings;
    public boolean isSeekScale = false;
    /**
     * The default 0 matches neither BLE_TYPE_NUMOL (1) nor BLE_TYPE_GATT (2), so a fresh device
     * reads as having no known Bluetooth type until a caller assigns one.
     */
    public int bleType = 0;  //当前设备的蓝牙类型
    /**
     * Public and mutable; it starts empty and this class never adds to it.
     */
    public List<BoxBell> boxBellList = new ArrayList<BoxBell>();

    /**
     * Both media flags start off, and the handle info gets the UID and its own RecordHelper, so
     * recording calls have a helper to use. The AdvancedSettings kept here is also passed to the
     * handle info.
     */
    public Device(Context context, String UID, String viewPassword) {
        deviceInfo = new DeviceInfo();
        deviceHandleInfo = new DeviceHandleInfo();
        deviceHandleInfo.setAudioOn(false);
        deviceHandleInfo.setVideoOn(false);
        deviceInfo.viewPassword = viewPassword;
        deviceInfo.UID = UID;
        deviceHandleInfo.setUid(UID);
        deviceHandleInfo.setRecodeHelper(new RecordHelper());
        advancedSettings = new AdvancedSettings();
        deviceHandleInfo.setAdvancedSettings(advancedSettings);
    }

    /**
     * Like the first constructor, but it marks the handle info as a box and never calls the audio
     * or video setters, leaving those flags at whatever DeviceHandleInfo starts with.
     */
    public Device(Context context, String UID, String viewPassword, boolean isBox) {
        deviceInfo = new DeviceInfo();
        deviceHandleInfo = new DeviceHandleInfo();
        deviceHandleInfo.setBox(isBox);
        deviceInfo.viewPassword = viewPassword;
        deviceInfo.UID = UID;
        deviceHandleInfo.setUid(UID);
        deviceHandleInfo.setRecodeHelper(new RecordHelper());
        advancedSettings = new AdvancedSettings();
        deviceHandleInfo.setAdvancedSettings(advancedSettings);
    }

    /**
     * Uses an empty view password instead of taking one; audio, video and box flags are not
     * touched.
     */
    public Device(String UID, Context context) {
        deviceInfo = new DeviceInfo();
        deviceInfo.viewPassword = "";
        deviceInfo.UID = UID;
        deviceHandleInfo = new DeviceHandleInfo();
        deviceHandleInfo.setRecodeHelper(new RecordHelper());
        deviceHandleInfo.setUid(UID);
        advancedSettings = new AdvancedSettings();
        deviceHandleInfo.setAdvancedSettings(advancedSettings);
    }

    /**
     * Builds holders only: neither deviceInfo nor the handle info gets a UID, and no RecordHelper
     * is attached here.
     */
    public Device(Context context) {
        deviceHandleInfo = new DeviceHandleInfo();
        advancedSettings = new AdvancedSettings();
        deviceHandleInfo.setAdvancedSettings(advancedSettings);
        deviceInfo = new DeviceInfo();
    }

    /**
     * Stopping first ends the running session before a new one opens with pwd; swapping the order
     * would stop the client that was just started.
     */
    public void reConnect(String pwd) {
        stopClient();
        startClient(pwd);
    }

    /**
     * Same stop-then-start order, reusing the flags and password already held in the handle info.
     */
    public void reConnect() {
        stopClient();
        startClient();
    }

    /**
     * Leaves audio, video and login password in the handle info as they are, so it reuses whatever
     * an earlier start or constructor set.
     */
    public void startClient() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startClient();
    }

    /**
     * The login password comes from deviceInfo.viewPassword, for example the value given to the
     * first constructor.
     */
    public void startClient(boolean isVideoOn, boolean isAudioOn) {
        deviceHandleInfo.setAudioOn(isAudioOn);
        deviceHandleInfo.setVideoOn(isVideoOn);
        deviceHandleInfo.setLoginPwd(deviceInfo.viewPassword);
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startClient();
    }

    /**
     * Forces audio and video off and logs in with pwd, which goes to both the handle info and the
     * manager; deviceInfo.viewPassword stays unchanged.
     */
    public void startClient(String pwd) {
        deviceHandleInfo.setAudioOn(false);
        deviceHandleInfo.setVideoOn(false);
        deviceHandleInfo.setLoginPwd(pwd);
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startClient(pwd);
    }

    /**
     * setData comes first so the singleton stops this device's session and not the one it was last
     * given.
     */
    public void stopClient() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().stopClient();
    }

    /**
     * Calls the manager without setData, so it acts on the device most recently passed to setData.
     */
    public void destroyDecoder() {
        DeviceHandleManagerment.getInstance().destroyDecoder();
    }

    public void startVideo(int streamIndex) {
        startVideo(streamIndex, false);
    }

    /**
     * isPlayback travels with streamIndex; the one-argument overload passes false.
     */
    public void startVideo(int streamIndex, boolean isPlayback) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startVideo(streamIndex, isPlayback);
    }

    public void showVideo(boolean isShow) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        // Only the handle info flag changes; no manager method runs.
        deviceHandleInfo.setShowVideo(isShow);
    }

    public void stopVideo() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().stopVideo();
    }

    public void startAudio(boolean isAudioMute) {
        // The mute flag is set before startAudio is called.
        deviceHandleInfo.setAudioMute(isAudioMute);
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startAudio();
    }

    public void cleanAudio() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().cleanAudio();
    }

    public void startTalk(Activity activity) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startTalk(activity);
    }

    public void stopTalk() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().stopTalk();
    }

    public void startTalkDuplex(Activity activity) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startTalkDuplex(activity);
    }

    public void stopTalkDuplex() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().stopTalkDuplex();
    }

    //录制
    public void startRecord() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().startRecord();
    }

    public void stopRecord() {
        // Stops recording locally, without the manager: it clears the start and got-I-frame flags,
        // stops the helper, drops the PCM buffer and resets its write position to 0, so a later
        // recording begins with empty buffer state.
        deviceHandleInfo.setStartRecode(false);
        deviceHandleInfo.setHasGotIFrame(false);
        deviceHandleInfo.getRecodeHelper().stopRecord();
        deviceHandleInfo.setPcmBuffer(null);
        deviceHandleInfo.setPcmBufferWritePosition(0);
    }

    public String getRecordFilePath() {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        // Returns the path held by this device's RecordHelper.
        return deviceHandleInfo.getRecodeHelper().getRecordfilePath();
    }

    //录制结束

    //回放
    public void stopEventRecord() {
        // Like destroyDecoder, no setData call precedes this.
        DeviceHandleManagerment.getInstance().stopEventRecord();
    }

    public void playRecord(int hour, short minute, int seconds) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        // minute is a short while hour and seconds are ints; all three are passed on unchanged.
        DeviceHandleManagerment.getInstance().playRecord(hour, minute, seconds);
    }

    public void seekEventRecord(int position, short year) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().seekEventRecord(position, year);
    }

    public void seekToMp4(int positin, String mp4Path) {
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().seekToMp4(positin, mp4Path);
    }

    public void pauseEventRecord() {
        // Pausing touches three places in order: the handle info pause flag, advancedSettings, and
        // the manager's playback status 0, with no setData before the manager call.
        // resumeEventRecord mirrors this with false and status 1.
        deviceHandleInfo.setVideoPause(true);
        advancedSettings.pauseEventRecord();
        DeviceHandleManagerment.getInstance().setIsPlaybackStatus(0); //回放状态置为暂停
    }

    public void resumeEventRecord() {
        deviceHandleInfo.setVideoPause(false);
        advancedSettings.resumeEventRecord();
        DeviceHandleManagerment.getInstance().setIsPlaybackStatus(1); //回放状态置为播放
    }

    //回放结束

    //高级设置
    public void setGlViewCallback(GlViewCallBackInterface glViewCallback) {
        deviceHandleInfo.setGlViewCallBackInterface(glViewCallback);
    }

    public GlViewCallBackInterface getGlViewCallback() {
        return deviceHandleInfo.getGlViewCallBackInterface();
    }

    public RecordHelper getRecodeHelper() {
        return deviceHandleInfo.getRecodeHelper();
    }

    public int getWifiSignal() {
        return deviceHandleInfo.getDeviceWifiSignal();
    }

    public void getExFunction1(List<Integer>  idList) {
        // The DeviceUtil calls take deviceInfo only; neither the handle info nor the manager is
        // involved. This overload passes several ids at once.
        DeviceUtil.getExFunction1(deviceInfo, idList);
    }

    public void getExFunction1(int id) {
        DeviceUtil.getExFunction1(deviceInfo, id);
    }

    public void getExFunction2(int id) {
        DeviceUtil.getExFunction2(deviceInfo, id);
    }

    public void getFunction(long id) {
        DeviceUtil.getFunction(deviceInfo, id);
    }
    //高级设置结束

    public boolean isPlayback() {
        // The null checks give fallbacks: false for flags, 0 for counts, index and seq, an empty
        // string for the UID and -1 for the sid. Every constructor assigns deviceHandleInfo and
        // nothing here clears it.
        if (deviceHandleInfo!=null){
            return deviceHandleInfo.isPlayback();
        }
        return false;
    }

    public void setPlayback(boolean isPlayback) {
        if (deviceHandleInfo!=null){
           deviceHandleInfo.setPlayback(isPlayback);
        }
    }

    public boolean isConnected() {
        if (deviceHandleInfo!=null){
           return deviceHandleInfo.isConnected();
        }
        return false;
    }

    public boolean isConnectSuccess() {
        if (deviceHandleInfo!=null){
           return deviceHandleInfo.isConnectSuccess();
        }
        return false;
    }

    public boolean isPlaybackAudioMute() {
        if (deviceHandleInfo!=null){
            return deviceHandleInfo.isPlaybackAudioMute();
        }
        return false;
    }

    public void setPlaybackAudioMute(boolean isMute) {
        // The log line is written even when the flag cannot be stored.
        LogUtils.dTag(TAG, "setPlaybackAudioMute " + isMute);
        if (deviceHandleInfo!=null){
            deviceHandleInfo.setPlaybackAudioMute(isMute);
        }
    }

    public boolean isAudioMute() {
        if (deviceHandleInfo!=null){
            return deviceHandleInfo.isAudioMute();
        }
        return false;
    }

    public void setAudioMute(boolean isMute) {
        LogUtils.dTag(TAG, "setAudioMute " + isMute);
        if (deviceHandleInfo!=null){
            deviceHandleInfo.setAudioMute(isMute);
        }
    }

    public void changeSound(int type) {
        // The type is stored first, then only 1 and 2 set a pitch: type 2 sets DASHU_PITCH, type 1
        // sets LUOLI_PITCH. Type 0 and any other value make no pitch call, so the SoundTouch keeps
        // its previous pitch.
        deviceHandleInfo.setSoundTouchType(type);
        switch (type) {
            case 2: //大叔变音效
                deviceHandleInfo.getSoundTouch().setPitchSemiTones(SoundTouch.DASHU_PITCH);
                break;
            case 0: //设置正常的音频效果
                break;
            case 1: //设置萝莉变音效
                deviceHandleInfo.getSoundTouch().setPitchSemiTones(SoundTouch.LUOLI_PITCH);
                break;
        }
    }

    // 返回当前播放通道号
    public int getCamIndex() {
        if (deviceHandleInfo!=null){
            return deviceHandleInfo.getCamIndex();
        }
        return 0;
    }

    public boolean isPlaybackMp4() {
        if (deviceHandleInfo!=null){
           return deviceHandleInfo.isPlaybackMp4();
        }
        return false;
    }

    public String getUid() {
        if (deviceHandleInfo!=null){
          // Read from the handle info, which the Context-only constructor never gives a UID.
          return deviceHandleInfo.getUid();
        }
        return "";
    }

    public void setUid(String uid) {
        if (deviceHandleInfo!=null){
            // Changes only the handle info UID; deviceInfo.UID keeps its old value.
            deviceHandleInfo.setUid(uid);
        }
    }

    public int getSid() {
        if (deviceHandleInfo!=null){
            return deviceHandleInfo.getSid();
        }
        return -1;
    }

    //打开mp4文件
    public void openMp4Reader(String filePath) {
        // setData first so the manager opens the file for this device.
        DeviceHandleManagerment.getInstance().setData(deviceInfo, deviceHandleInfo);
        DeviceHandleManagerment.getInstance().openMp4Reader(filePath);
    }

    //关闭mp4文件
    public void closeMp4Reader() {
        // No setData call precedes this, so it closes through whichever device the manager last
        // received.
        DeviceHandleManagerment.getInstance().closeMp4Reader();
    }

    public void pauseMP4Reader() {
    }



    // 获取重连次数
    public int getReconnectionNumber() {
        if (null != deviceHandleInfo) {
            // This class only stores and reads the count; it never increments it.
            return deviceHandleInfo.getReconnectionNumber();
        }
        return 0;
    }

    // 设置重连次数
    public void setReconnectionNumber(int number) {
        if (null != deviceHandleInfo) {
            deviceHandleInfo.setReconnectionNumber(number);
        }
    }

    public void submitTicket(int number, String plateNo) {
    }

    public void setSeekSendCallback(DeviceSeekSendCallBackInterface deviceSeekSendCallback) {
        if (null != deviceHandleInfo) {
            // The callback is kept in the handle info, where the manager can reach it after
            // setData.
            deviceHandleInfo.setSeekSendCallBack(deviceSeekSendCallback);
        }
    }

    public int getSeq() {
        if (null != deviceHandleInfo) {
            return deviceHandleInfo.getSeq();
        }
        return 0;
    }
}
