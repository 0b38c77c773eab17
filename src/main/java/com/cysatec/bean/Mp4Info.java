/*
 * Holds one media frame record: its time values, frame type, audio and video sizes, and its
 * payload bytes. Each byte-array setter copies its input before using it, so later changes to the
 * caller's buffer do not reach this object. Time and audio size are decoded from offset 0 with
 * ByteUtil.getInt, and the frame type is read from the first byte.
 */
package com.cysatec.bean;

import cn.sylato.util.ByteUtil;

public class Mp4Info {

    int time;
    int timestamp;
    int bytesSize;
    int audioFrameSize;
    int videoFrameSize;
    int frameType;
    byte[] bytes;
    int timeMilliSec;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getVideoFrameSize() {
        return videoFrameSize;
    }

    public void setVideoFrameSize(int videoFrameSize) {
        this.videoFrameSize = videoFrameSize;
    }

    public int getAudioFrameSize() {
        return audioFrameSize;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    /**
     * Uses only element 0, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public void setFrameType(byte[] bytes){
        byte[] intBuff = new byte[bytes.length];
        System.arraycopy(bytes,0,intBuff,0,bytes.length);
        // The byte is widened with sign extension, so 0x7F gives 127 but 0xFF gives -1.
        frameType = intBuff[0];
    }
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
    public void setTime(byte[] bytes){
        byte[] intBuff = new byte[bytes.length];
        System.arraycopy(bytes,0,intBuff,0,bytes.length);
        time = ByteUtil.getInt(intBuff,0);
    }

    public int getTimeMilliSec() {
        return timeMilliSec;
    }

    public void setTimeMilliSec(int timeMilliSec) {
        this.timeMilliSec = timeMilliSec;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        byte[] intBuff = new byte[bytes.length];
        System.arraycopy(bytes,0,intBuff,0,bytes.length);
        this.bytes = intBuff;
    }
    /**
     * Keeps only the first length bytes. A length above bytes.length makes System.arraycopy throw,
     * and a negative length throws NegativeArraySizeException on allocation.
     */
    public void setBytes(byte[] bytes,int length) {
        byte[] intBuff = new byte[length];
        System.arraycopy(bytes,0,intBuff,0,length);
        this.bytes = intBuff;
    }
    /**
     * Decodes the copy from offset 0, so the array must hold at least as many bytes as
     * ByteUtil.getInt reads.
     */
    public void setAudioFrameSize(byte[] bytes){
        byte[] intBuff = new byte[bytes.length];
        System.arraycopy(bytes,0,intBuff,0,bytes.length);
        audioFrameSize = ByteUtil.getInt(intBuff,0);
    }

    @Override
    public String toString() {
        return "Mp4Info{" +
                "time=" + time +
                ", timestamp=" + timestamp +
                ", bytesSize=" + bytesSize +
                ", bytes= " +
                ", frameType=" + frameType +
                ", audioFrameSize=" + audioFrameSize +
                ", videoFrameSize=" + videoFrameSize +
                '}';
    }
}
