/*
 * Captures microphone audio, encodes it with G726Codec and sends it to a device session, and also
 * plays PCM frames received from the device, using the callbacks of the MediaPocsThrd base class.
 * UserInit sets up one audio input and one output at 16000 Hz with 30 ms frames, echo
 * cancellation, preprocessing and noise suppression, and creates the SoundTouch instance stored in
 * the shared DeviceHandleInfo. Each captured frame goes to UserReadAdoVdoInptFrm, which, while
 * talk is on, can pitch-shift it through SoundTouch and carry leftover bytes in DeviceHandleInfo
 * until a full frame is ready. UserWriteAdoOtptFrm fills each output frame from the head of the
 * receive queue, or with silence. setDeviceHandleInfo must be called before the thread runs,
 * because most callbacks dereference the field without a null check.
 */
package com.cysatec.deviceHandle;

import HeavenTao.Data.HTInt;
import HeavenTao.Data.HTLong;
import HeavenTao.Media.MediaPocsThrd;

import android.app.Activity;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.SharedPreferencesMaganger;

import com.blankj.utilcode.util.LogUtils;
import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Packet;
import com.sylato.g726.G726Codec;
import com.sylato.p4p.UBICAPIs;

import java.util.Arrays;

import net.surina.soundtouch.SoundTouch;

public class ThreadSendAudio extends MediaPocsThrd {


    /**
     * Shared per-device state: talk and mute switches, the SoundTouch instance, the leftover and
     * send PCM buffers, the session id and the receive queue.
     */
    protected DeviceHandleInfo deviceHandleInfo;
    protected DeviceInfo deviceInfo;


    public ThreadSendAudio(Activity Parent, byte[] MediaCnfgBytes) {
        super(Parent, MediaCnfgBytes);
    }

    /**
     * After asking the base class to exit, it closes SoundTouch and clears the leftover buffer, so
     * a later session does not prepend old samples. Any exception, such as a null
     * deviceHandleInfo, is only printed.
     */
    public void stopThread() {
        try {
            RqirExit(1, 1);
            if (deviceHandleInfo.getSoundTouch() != null) {
                deviceHandleInfo.getSoundTouch().close();
            }
            deviceHandleInfo.setLeftPcmLen(0);
            if (deviceHandleInfo.getLeftPcmBuf() != null) {
                Arrays.fill(deviceHandleInfo.getLeftPcmBuf(), (byte) 0);
            }
            LogUtils.iTag("IOTCamera", "=== ThreadSendAudio exit   ===");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void UserInit() {

        // Always selects the first device reported by GetAllAdoInptOtptDvcInfo.
        SetAdoInptOtptUseDvc(0, GetAllAdoInptOtptDvcInfo().get(0), 1);

        // At 16000 Hz, a 30 ms frame is 480 samples, which is 960 bytes as 16-bit PCM. That is the
        // size of arr in UserReadAdoVdoInptFrm.
        int audioSampleRate = 16000;
        int frameTimeInMs = 30;
        SetAdoInpt(0, audioSampleRate, frameTimeInMs, 0);

        AdoInptSetUseSpeexWebRtcAec(0, 3, 500, 1, 3.0F, 0.6F, -32768, -32768, 0, 4, 0, 2, 0, 1, 1, 0, 1, 0, 1, 420);

        SetAdoOtpt(0, audioSampleRate, frameTimeInMs);


        // The null guard matters here because changeSound dereferences deviceHandleInfo and its
        // SoundTouch. The stored type is reapplied to the fresh instance.
        if (deviceHandleInfo != null) {
            deviceHandleInfo.setSoundTouch(new SoundTouch());
            changeSound(deviceHandleInfo.getSoundTouchType());
        }

        AdoInptSetIsUseSpeexPrpocs(0, 1, 1, 98, 98, 1, 32768, 32768, -32768, 32768);

        final int NoiseSuppLvl = 3;

        AdoInptSetUseWebRtcNs(0, NoiseSuppLvl);

        AdoInptSetUsePcm(0);

        // Adds output stream 0 as PCM, enables it and starts it unmuted. UserWriteAdoOtptFrm then
        // toggles mute from the device state.
        AdoOtptAddStrm(0, 0);
        AdoOtptSetStrmUsePcm(0, 0);
        AdoOtptSetStrmIsUse(0, 0, 1);
        AdoOtptSetIsMute(0, 0);

        SetIsUseAdoVdoInptOtpt(0, 1, 1, 0, 0);

    }

    @Override
    public void UserGetAdoOtptFrm(int DataPckDecdSz, short[] DecdDataAry, long DataPckDecdStmStartTimeStmp, byte[] DataPckEncdDataAry, long AvrgTimePerFrmStmpValUInt64) {

    }

    @Override
    public void UserGetVdoOtptFrm(int DataPckDecdAryColorFrmtInd, byte[] DecdDataAry, int DecdDataAryStrd, int DecdDataAryTall, byte[] DataPckEncdDataAry, long AvrgTimePerFrmStmpValUInt64) {

    }

    @Override
    public void UserReadAdoVdoInptFrm(short[] AdoInptDecdDataAry, short[] AdoInptDecdDataAryAftAudPrpocs, long AdoInptDecdDataAryAftAudPrpocsStmpVal, int MaxVolIndVal, byte[] EncdDataAry, long AdoInptEncdDataAryStmpVal, int VdoInptDecdDataColorFrmtInd, byte[] VdoInptDecdDataAry, int VdoInptDecdDataAryStrd, int VdoInptDecdDataAryTall, long VdoInptDecdDataAryStmpVal, byte[] VdoInptEncdDataAry, int EncdDataSensorID, int EncdDataFrmTypInd, long VdoInptEncdDataAryStmpVal, byte[] VideoPrefix, long delTimeParam) {
        // While talk is off, captured frames are dropped, and the leftover buffer is left as it
        // is.
        if (!deviceHandleInfo.isTalkOn()) {
            return;
        }
        try {
            byte[] mAacDataBuf = new byte[380];
            byte[] arr = new byte[960];

            // Each processed sample becomes two little-endian bytes, so sample i lands at bytes 2i
            // and 2i+1.
            for (int i = 0; i < AdoInptDecdDataAryAftAudPrpocs.length; i++) {
                byte[] temp = Packet.shortToByteArray_Little(AdoInptDecdDataAryAftAudPrpocs[i]);
                System.arraycopy(temp, 0, arr, i * 2, 2);
            }

            // The frame header is built once per frame with the current millisecond time cast to
            // int, and is sent with length 16.
            byte[] buf = AVIOCTRLDEFs.SFrameInfo.parseContent
                    ((short) 143,
                            (byte) 2, (byte) 0, (byte) 0, (int) System.currentTimeMillis());
            // SoundTouch is used only when the user's preference enables it and a non-zero voice
            // type is set. Both other branches encode arr directly.
            if (SharedPreferencesMaganger.isUseSoundTouch(UbiaApplication.context, new ActivityHelper(UbiaApplication.context).getConfig("USER_NAME"))) {
                if (deviceHandleInfo.getSoundTouchType() != 0) {
                    Arrays.fill(deviceHandleInfo.getPcmBuf(), (byte) 0);
                    // The output buffer is three times the input size because processSample may
                    // return more or fewer bytes than it was given.
                    final byte[] desArr = new byte[arr.length * 3];
                    int resultlen = deviceHandleInfo.getSoundTouch().processSample(desArr, arr.length, arr, arr.length);
                    LogUtils.dTag("guo..soundTouch ", "outLen=" + resultlen);
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < resultlen; i++) {
                        if (i == 100) {
                            break;
                        }
                        sb.append(desArr[i] + " ");
                    }
                    // Leftover bytes and new output are merged. For example, 300 left over plus
                    // 800 new makes 1100, which is at least 960, so 960 bytes are sent and 140
                    // kept. With 0 left over and 500 new, the 500 bytes are stored and nothing is
                    // sent for this frame.
                    int len = deviceHandleInfo.getLeftPcmLen() + resultlen;
                    final byte[] mergeArr = new byte[len];
                    if (deviceHandleInfo.getLeftPcmLen() > 0) {
                        System.arraycopy(deviceHandleInfo.getLeftPcmBuf(), 0, mergeArr, 0, deviceHandleInfo.getLeftPcmLen());

                    }
                    if (resultlen > 0) {
                        System.arraycopy(desArr, 0, mergeArr, deviceHandleInfo.getLeftPcmLen(), resultlen);
                    }
                    if (len < arr.length) {
                        // When the merged length is 0, the stored leftover is not touched.
                        if (len != 0) {
                            deviceHandleInfo.setLeftPcmBuf(new byte[len]);
                            System.arraycopy(mergeArr, 0, deviceHandleInfo.getLeftPcmBuf(), 0, len);
                            deviceHandleInfo.setLeftPcmLen(len);
                        }
                        LogUtils.dTag("guo..soundTouch ", "数据不够,保存到剩下的");
                        return;
                    }

                    //合并后数据足够 发送数据
                    System.arraycopy(mergeArr, 0, deviceHandleInfo.getPcmBuf(), 0, arr.length);
                    deviceHandleInfo.setLeftPcmLen(len - arr.length);
                    deviceHandleInfo.setLeftPcmBuf(new byte[deviceHandleInfo.getLeftPcmLen()]);
                    System.arraycopy(mergeArr, arr.length, deviceHandleInfo.getLeftPcmBuf(), 0, deviceHandleInfo.getLeftPcmLen());
                    LogUtils.dTag("guo..soundTouch ", "OK! left:" + deviceHandleInfo.getLeftPcmLen());
                    int lenEnc = G726Codec.encode(deviceHandleInfo.getPcmBuf(), DeviceUtil.audio_sample_size * 2, mAacDataBuf, 0);
                    UBICAPIs.p4p_client_send_audio(deviceHandleInfo.getSid(), 0, mAacDataBuf, lenEnc, buf, 16);
                } else {
                    int lenEnc = G726Codec.encode(arr, DeviceUtil.audio_sample_size * 2, mAacDataBuf, 0);
                    UBICAPIs.p4p_client_send_audio(deviceHandleInfo.getSid(), 0, mAacDataBuf, lenEnc, buf, 16);
                }
            } else {
                int lenEnc = G726Codec.encode(arr, DeviceUtil.audio_sample_size * 2, mAacDataBuf, 0);
                UBICAPIs.p4p_client_send_audio(deviceHandleInfo.getSid(), 0, mAacDataBuf, lenEnc, buf, 16);

            }

        } catch (Exception e) {
            LogUtils.dTag("guo..soundTouch ", "Exception! e:" + e.getMessage());
        }
    }


    @Override
    public void UserDvcChg(AdoInptOtptDvcInfo AdoInptDvcItemPt, VdoInptDvcInfo VdoInptDvcItemPt) {

    }

    @Override
    public int UserMsg(int MsgCde, Object[] ParaAry) {
        return 0;
    }

    @Override
    public void UserWriteVdoOtptFrm(int OtptDvcInd, byte[] VdoOtptColorFrmtDataAry, HTInt VdoOtptWidth, HTInt VdoOtptHeght, byte[] OtptDvcEncdDataAry, long AvrgTimePerFrmStmpValUInt64, HTLong OtptTimeStmp) {

    }

    @Override
    public void UserWriteAdoOtptFrm(int AdoOtptPcmDataAryLen, short[] AdoOtptPcmDataAry, int AdoOtptEncdDataAryLen, byte[] AdoOtptEncdDataAry, long AvrgTimePerFrmStmpValUInt64, HTLong OtptTimeStmp) {
        // setMute is called only when the requested state differs from the current one. A muted
        // return skips the dequeue, so received frames stay queued.
        if(deviceHandleInfo.isAudioMute()){
            if(m_AdoOtptPt.m_DvcPt.m_IsMute!=1)
                AdoOtptSetIsMute(0,1);
            return;
        }else{
            if(m_AdoOtptPt.m_DvcPt.m_IsMute!=0)
                AdoOtptSetIsMute(0,0);
        }
        try {
            // The size check happens outside the lock, but the head is read and removed under it,
            // so two readers cannot take the same frame.
            if (deviceHandleInfo.getAudioReceiveLinkedList().size() > 0) {
                final short[] sArr;
                synchronized (deviceHandleInfo.getAudioReceiveLinkedList()) {
                    sArr = deviceHandleInfo.getAudioReceiveLinkedList().getFirst();
                    deviceHandleInfo.getAudioReceiveLinkedList().removeFirst();
                }
                int mixLen = sArr.length;
                System.arraycopy(sArr, 0, AdoOtptPcmDataAry, 0, mixLen);
            } else {
                // An empty queue plays silence for this frame.
                Arrays.fill(AdoOtptPcmDataAry, (short) 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void UserPocs() {

    }

    @Override
    public void UserDstoy() {

    }

    /**
     * Stores the type first, so UserReadAdoVdoInptFrm skips SoundTouch when it is 0. Types 1 and 2
     * set a pitch constant and need the SoundTouch instance to exist; other values are stored but
     * change nothing.
     */
    public void changeSound(final int type) {
        deviceHandleInfo.setSoundTouchType(type);
        switch (type) {
            case 0:
                break;
            case 1:
                deviceHandleInfo.getSoundTouch().setPitchSemiTones(SoundTouch.LUOLI_PITCH);
                break;
            case 2:
                deviceHandleInfo.getSoundTouch().setPitchSemiTones(SoundTouch.DASHU_PITCH);
                break;
        }
    }

    /**
     * Must be set before start, because UserInit and every later callback read this field.
     */
    public void setDeviceHandleInfo(DeviceHandleInfo deviceHandleInfo) {
        this.deviceHandleInfo = deviceHandleInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
