/*
 * Holds a copy of a frame's payload with the values read from its header, and carries fields the
 * playback and sensor code set later. The header constructor reads fixed little-endian offsets:
 * codec at 0, single bytes at 2 to 7, seconds at 8, milliseconds at 12, then bytes 14 and 15.
 * Header values become unsigned ints, except vrexttype, which keeps its sign. The no-argument
 * constructor leaves every field at zero or null except the frame rate.
 */
package com.cysatec;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Packet;

/**
 * One audio or video frame from the device, an MP4 file or the recorder: the payload in frmData
 * and the fields of its 16-byte header (layout in AVIOCTRLDEFs.SFrameInfo), plus the routing
 * state the decode threads set on it.
 */
public class AVFrame {
    /**
     * Sample rates by the four-bit index getSamplerate takes from the flags.
     */
    private static final int[] SAMPLE_RATES = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};

    public byte[] frmData;
    private int frmSize;
    private short codecId;
    private int flags;
    private int camIndex;
    private int onlineNum;
    private int varbit;
    private int currentplaySeq;
    /**
     * Kept when a header gives no frame rate (byte 7 is zero) or no header is read.
     */
    private int framerate = 15;
    private int timeStamp;
    private int timeMilliSec;
    private int vrexttype;
    private int resolution;

    private int channelIndex;
    private int sensorIndex;
    private boolean sensor;
    private boolean playbackMp4;
    private int status;
    private long recTime;
    private int index;

    public AVFrame() {
    }

    /**
     * Reads the header fields and keeps the first len bytes of data as the payload.
     */
    public AVFrame(byte[] header, byte[] data, int len) {
        // A header shorter than SFrameInfo.SIZE is skipped, leaving the fields at their defaults,
        // while the payload is still copied.
        if (header.length >= AVIOCTRLDEFs.SFrameInfo.SIZE) {
            codecId = Packet.byteArrayToShort_Little(header, 0);
            flags = header[2] & 0xff;
            camIndex = header[3] & 0xff;
            onlineNum = header[4] & 0xff;
            varbit = header[5] & 0xff;
            currentplaySeq = header[6] & 0xff;
            if (header[7] != 0) {
                framerate = header[7] & 0xff;
            }
            timeStamp = Packet.byteArrayToInt_Little(header, 8);
            // Masked so the two bytes read as unsigned: 0x8000 gives 32768, not -32768.
            timeMilliSec = Packet.byteArrayToShort_Little(header, 12) & 0xffff;
            vrexttype = header[14];
            resolution = header[15] & 0xff;
        }
        // data must hold at least len bytes; frmSize always matches the copied length.
        frmData = new byte[len];
        System.arraycopy(data, 0, frmData, 0, len);
        frmSize = len;
    }

    /**
     * Bits 2 and up of an audio frame's flags index the sample rate.
     */
    public static int getSamplerate(int flags) {
        // Example: flags 0x1C gives (0x1C >> 2) & 0x0F = 7, which picks 44100; indexes 9 to 15
        // have no entry and fall back to 8000.
        int index = (flags >> 2) & 0x0f;
        return index < SAMPLE_RATES.length ? SAMPLE_RATES[index] : SAMPLE_RATES[0];
    }

    public boolean isIFrame() {
        // Bit 0 of flags marks an I-frame; setIFrame sets it without touching the other bits.
        return (flags & 1) == 1;
    }

    public void setIFrame() {
        flags |= 1;
    }

    public int getFlags() {
        return flags;
    }

    public short getCodecId() {
        return codecId;
    }

    public void setCodecId(short codecId) {
        this.codecId = codecId;
    }

    public int getFrmSize() {
        return frmSize;
    }

    public void setFrmSize(int frmSize) {
        this.frmSize = frmSize;
    }

    public int getCam_index() {
        return camIndex;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(byte onlineNum) {
        // Masked so a byte such as (byte) 0xC8 is kept as 200, not -56, the same way the header
        // constructor reads it.
        this.onlineNum = onlineNum & 0xff;
    }

    public int getVarbit() {
        return varbit;
    }

    public void setVarbit(byte varbit) {
        this.varbit = varbit & 0xff;
    }

    public int getCurrentplaySeq() {
        return currentplaySeq;
    }

    public void setCurrentplaySeq(byte seq) {
        this.currentplaySeq = seq & 0xff;
    }

    public int getFramerate() {
        return framerate;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimestamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTimeMilliSec() {
        return timeMilliSec;
    }

    public void setTimeMilliSec(int timeMilliSec) {
        this.timeMilliSec = timeMilliSec;
    }

    /**
     * The millisecond part of the timestamp, read under this name by the A/V sync code.
     */
    public int getTempture() {
        return timeMilliSec;
    }

    public int getVrexttype() {
        return vrexttype;
    }

    public int getResolution() {
        return resolution;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public int getSensorIndex() {
        return sensorIndex;
    }

    public void setSensorIndex(int sensorIndex) {
        this.sensorIndex = sensorIndex;
    }

    public boolean isSensor() {
        return sensor;
    }

    public void setSensor(boolean sensor) {
        this.sensor = sensor;
    }

    public boolean isPlaybackMp4() {
        return playbackMp4;
    }

    public void setPlaybackMp4(boolean playbackMp4) {
        this.playbackMp4 = playbackMp4;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRecTime() {
        return recTime;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
