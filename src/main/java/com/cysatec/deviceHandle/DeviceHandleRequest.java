/*
 * Small mutable value for a recording request: a record time, a short sequence id, and a counter
 * that starts at 0 and is increased by cumsumSeqNumber.
 */
package com.cysatec.deviceHandle;

public class DeviceHandleRequest {

    private int recordTime;
    private short seq;
    private int seqNumber = 0;

    public DeviceHandleRequest(int recordTime, short seq) {
        this.recordTime = recordTime;
        this.seq = seq;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Widens the short to int and keeps the sign: a stored (short) -1 comes back as -1, not 65535.
     */
    public int getSeq() {
        return seq;
    }

    public void setSeq(short seq) {
        this.seq = seq;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(int seqNumber) {
        this.seqNumber = seqNumber;
    }

    /**
     * Unsynchronized increment. After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    public void cumsumSeqNumber() {
        this.seqNumber++;
    }

    @Override
    public String toString() {
        return "DeviceHandleRequest{" +
                "recordTime=" + recordTime +
                ", seq=" + seq +
                ", seqNumber=" + seqNumber +
                '}';
    }
}
