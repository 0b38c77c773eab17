// Stand-in for the native HeavenTao media-processing thread (talk: capture, echo cancelling, noise
// suppression, playback). This one does plain capture and playback with Android's AudioRecord and
// AudioTrack: each frame it reads the microphone and hands the samples to UserReadAdoVdoInptFrm,
// asks UserWriteAdoOtptFrm for the samples to play and plays them unless muted. The echo
// canceller, noise suppression and Speex settings are accepted and not applied; there is no video.
package HeavenTao.Media;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import HeavenTao.Data.HTInt;
import HeavenTao.Data.HTLong;

import java.util.Collections;
import java.util.List;

public abstract class MediaPocsThrd extends Thread {

    /** An audio input/output device: the phone's own microphone and speaker. */
    public static class AdoInptOtptDvcInfo {
        public String m_Name = "default";
    }

    /** A video input device; this stand-in has none. */
    public static class VdoInptDvcInfo {
    }

    public static class AdoOtptDvc {
        public int m_IsMute;
    }

    public static class AdoOtpt {
        public AdoOtptDvc m_DvcPt = new AdoOtptDvc();
    }

    public AdoOtpt m_AdoOtptPt = new AdoOtpt();
    protected final Activity m_MainActPt;
    private int inRate = 16000, inFrameMs = 20, outRate = 16000, outFrameMs = 20;
    private boolean useAudio;
    private volatile boolean exit;

    public MediaPocsThrd(Activity parent, byte[] mediaCnfgBytes) {
        m_MainActPt = parent;
    }

    public abstract void UserInit();

    public abstract void UserPocs();

    public abstract void UserDstoy();

    public abstract int UserMsg(int msgCde, Object[] paraAry);

    public abstract void UserReadAdoVdoInptFrm(short[] adoInptDecdDataAry, short[] adoInptDecdDataAryAftAudPrpocs, long adoInptStmpVal, int maxVolIndVal, byte[] encdDataAry, long adoInptEncdStmpVal, int vdoInptColorFrmtInd, byte[] vdoInptDecdDataAry, int vdoInptDecdDataAryStrd, int vdoInptDecdDataAryTall, long vdoInptDecdStmpVal, byte[] vdoInptEncdDataAry, int encdDataSensorID, int encdDataFrmTypInd, long vdoInptEncdStmpVal, byte[] videoPrefix, long delTimeParam);

    public abstract void UserWriteAdoOtptFrm(int adoOtptPcmDataAryLen, short[] adoOtptPcmDataAry, int adoOtptEncdDataAryLen, byte[] adoOtptEncdDataAry, long avrgTimePerFrmStmpVal, HTLong otptTimeStmp);

    public abstract void UserGetAdoOtptFrm(int dataPckDecdSz, short[] decdDataAry, long dataPckDecdStmStartTimeStmp, byte[] dataPckEncdDataAry, long avrgTimePerFrmStmpVal);

    public abstract void UserWriteVdoOtptFrm(int otptDvcInd, byte[] vdoOtptColorFrmtDataAry, HTInt vdoOtptWidth, HTInt vdoOtptHeght, byte[] otptDvcEncdDataAry, long avrgTimePerFrmStmpVal, HTLong otptTimeStmp);

    public abstract void UserGetVdoOtptFrm(int dataPckDecdAryColorFrmtInd, byte[] decdDataAry, int decdDataAryStrd, int decdDataAryTall, byte[] dataPckEncdDataAry, long avrgTimePerFrmStmpVal);

    public abstract void UserDvcChg(AdoInptOtptDvcInfo adoInptDvcItemPt, VdoInptDvcInfo vdoInptDvcItemPt);

    public List<AdoInptOtptDvcInfo> GetAllAdoInptOtptDvcInfo() {
        return Collections.singletonList(new AdoInptOtptDvcInfo());
    }

    public void SetAdoInptOtptUseDvc(int isBlock, AdoInptOtptDvcInfo dvc, int isUse) {
    }

    public void SetAdoInpt(int isBlock, int sampleRate, int frameLenMs, int reserved) {
        inRate = sampleRate;
        inFrameMs = frameLenMs;
    }

    public void SetAdoOtpt(int isBlock, int sampleRate, int frameLenMs) {
        outRate = sampleRate;
        outFrameMs = frameLenMs;
    }

    public void AdoInptSetUseSpeexWebRtcAec(int isBlock, int workMode, int speexFilterLen, int speexIsUseRec, float speexEchoMutp, float speexEchoCntu, int speexEchoSupes, int speexEchoSupesAct, int webRtcAecmIsUseCNGMode, int webRtcAecmEchoMode, int webRtcAecmDelay, int webRtcAecEchoMode, int webRtcAecDelay, int webRtcAecIsUseDelayAgstcMode, int webRtcAecIsUseExtdFilterMode, int webRtcAecIsUseRefinedFilterAdaptAecMode, int webRtcAecIsUseAdaptAdjDelay, int speexWebRtcAecIsUseSameRoomAec, int speexWebRtcAecSameRoomEchoMinDelay, int reserved) {
    }

    public void AdoInptSetIsUseSpeexPrpocs(int isBlock, int isUseNs, int noiseSupes, int isUseDereverb, int isUseVad, int vadProbStart, int vadProbCntu, int isUseAgc, int agcLevel, int agcIncrement) {
    }

    public void AdoInptSetUseWebRtcNs(int isBlock, int policyMode) {
    }

    public void AdoInptSetUsePcm(int isBlock) {
    }

    public void AdoOtptAddStrm(int isBlock, int strmIdx) {
    }

    public void AdoOtptSetStrmUsePcm(int isBlock, int strmIdx) {
    }

    public void AdoOtptSetStrmIsUse(int isBlock, int strmIdx, int isUse) {
    }

    public void AdoOtptSetIsMute(int isBlock, int isMute) {
        m_AdoOtptPt.m_DvcPt.m_IsMute = isMute;
    }

    public void SetIsUseAdoVdoInptOtpt(int isBlock, int isUseAdoInpt, int isUseAdoOtpt, int isUseVdoInpt, int isUseVdoOtpt) {
        useAudio = isUseAdoInpt != 0 || isUseAdoOtpt != 0;
    }

    /** Asks the thread to end; with isBlockWait it waits until it has. */
    public void RqirExit(int exitFlag, int isBlockWait) throws InterruptedException {
        exit = true;
        if (isBlockWait != 0 && Thread.currentThread() != this) {
            join();
        }
    }

    @Override
    public void run() {
        UserInit();
        if (!useAudio) {
            UserDstoy();
            return;
        }
        short[] in = new short[inRate * inFrameMs / 1000];
        short[] out = new short[outRate * outFrameMs / 1000];
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, inRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(in.length * 4, AudioRecord.getMinBufferSize(inRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, outRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(out.length * 4, AudioTrack.getMinBufferSize(outRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
        try {
            record.startRecording();
            track.play();
            HTLong time = new HTLong();
            while (!exit) {
                long start = System.currentTimeMillis();
                int n = record.read(in, 0, in.length);
                if (n < 0) {
                    break;
                }
                int max = 0;
                for (short s : in) {
                    max = Math.max(max, Math.abs(s));
                }
                long now = System.currentTimeMillis();
                UserReadAdoVdoInptFrm(in, in, now, max, null, now, 0, null, 0, 0, 0, null, 0, 0, 0, null, 0);
                time.m_Val = now;
                UserWriteAdoOtptFrm(out.length, out, 0, null, outFrameMs, time);
                if (m_AdoOtptPt.m_DvcPt.m_IsMute == 0) {
                    track.write(out, 0, out.length);
                }
                UserPocs();
                // A frame takes its time even where the recorder returns at once.
                long wait = inFrameMs - (System.currentTimeMillis() - start);
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            record.release();
            track.release();
            UserDstoy();
        }
    }
}
