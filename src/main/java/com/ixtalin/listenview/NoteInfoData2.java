/*
 * Parses a little-endian binary record into public fields: the channel from offset 0, the unit
 * byte from offset 6, four time values and a calendar bitmap from offsets 8 to 27, two shorts from
 * 28 and 30, and a bitmap copied from offset 32. The event fields declared after the constructor
 * are not set by it.
 */
package com.ixtalin.listenview;

import com.sylato.IOTC.Packet;

import java.util.HashMap;
import java.util.Map;

public class NoteInfoData2 {
    public int channel;
    public int starttime;
    public int endtime;
    public int calendar_starttime;
    public int calendar_endtime;
    public int calendar_bitmap;
    public short validbits;
    public short bytes;
    public byte dataBitMap[] = new byte[1280];
    public byte dataBitMapValue = 0;
    public byte unit;

    /**
     * 事件map
     */
    public Map<Integer, Integer> eventMap = new HashMap<>();

    public NoteInfoData2(byte[] data) {
        this.channel = Packet.byteArrayToInt_Little(data, 0);
        this.starttime = Packet.byteArrayToInt_Little(data, 8);
        this.endtime = Packet.byteArrayToInt_Little(data, 12);
        this.calendar_starttime = Packet.byteArrayToInt_Little(data, 16);
        this.calendar_endtime = Packet.byteArrayToInt_Little(data, 20);
        this.calendar_bitmap = Packet.byteArrayToInt_Little(data, 24);
        this.validbits = Packet.byteArrayToShort_Little(data, 28);
        short declaredBytes = Packet.byteArrayToShort_Little(data, 30);
        // The copy length is the declared count clamped to the 1280-byte buffer and to the bytes
        // left after offset 32, and raised to 0 if negative. For example, a declared 2000 with a
        // 300-byte array gives min(1280, 268), so 268 bytes are copied.
        int available = Math.min(dataBitMap.length, data.length - 32);
        this.bytes = (short) Math.max(0, Math.min(declaredBytes, available));
        this.unit = data[6];
        // 视频位图
        System.arraycopy(data, 32, dataBitMap, 0, this.bytes);
        // 合并所有位图字节
        for (int i = 0; i < this.bytes; i++) {
            // ORing every copied byte leaves a nonzero value exactly when at least one bit in the
            // copied bitmap is set.
            this.dataBitMapValue |= dataBitMap[i];
        }
    }

    public byte event;
    public byte IOProtoVer;
    public byte index;
    public int eventStartTime;
    public int evenEndTime;
}
