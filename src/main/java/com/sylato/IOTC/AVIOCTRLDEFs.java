package com.sylato.IOTC;

/**
 * Structs of the device's AV and IO-control messages that the app builds itself.
 */
public class AVIOCTRLDEFs {

    /**
     * The 16-byte header sent and received with every audio and video frame (little-endian):
     * 0 codec id (2), 2 flags, 3 camera index, 4 online count, 5 varbit, 6 play seq, 7 frame rate,
     * 8 timestamp (4), 12 milliseconds (2), 14 vrexttype, 15 resolution. com.cysatec.AVFrame reads it.
     */
    public static class SFrameInfo {
        public static final int SIZE = 16;

        /**
         * Only codec, flags, camera, online count and timestamp are filled; bytes 5 to 7 and 12 to
         * 15 stay zero. Codec 0x0102 is written as 02 01.
         */
        public static byte[] parseContent(short codec_id, byte flags, byte cam_index, byte onlineNum, int timestamp) {
            byte[] result = new byte[SIZE];
            System.arraycopy(Packet.shortToByteArray_Little(codec_id), 0, result, 0, 2);
            result[2] = flags;
            result[3] = cam_index;
            result[4] = onlineNum;
            System.arraycopy(Packet.intToByteArray_Little(timestamp), 0, result, 8, 4);
            return result;
        }
    }

    /**
     * Firmware update request (IO-control 4631): 0 version (4), 4 file size (4), 8 file type,
     * 9 md5 length, 10 url length, 12 md5 (36 bytes), 48 file url (256 bytes).
     */
    public static class SMsgAVIOCtrlFirmwareUpdateReq {
        /**
         * 304 bytes: 48 bytes of fixed fields and md5, then the 256-byte url.
         */
        private final byte[] data = new byte[304];

        public void setVersion(int version) {
            System.arraycopy(Packet.intToByteArray_Little(version), 0, data, 0, 4);
        }

        public void setFile_size(int size) {
            System.arraycopy(Packet.intToByteArray_Little(size), 0, data, 4, 4);
        }

        public void setFile_type(byte type) {
            data[8] = type;
        }

        public void setFile_md5_len(byte len) {
            data[9] = len;
        }

        public void setFile_url_len(byte len) {
            data[10] = len;
        }

        /**
         * md5 must be at most 36 bytes, or it runs into the url at 48. Bytes are overlaid, so a
         * shorter second call leaves the old tail.
         */
        public void setMd5sum(byte[] md5) {
            System.arraycopy(md5, 0, data, 12, md5.length);
        }

        /**
         * A url over 256 bytes throws ArrayIndexOutOfBoundsException.
         */
        public void setFile_url(byte[] url) {
            System.arraycopy(url, 0, data, 48, url.length);
        }

        /**
         * Returns the live buffer, so later setters change bytes already handed out.
         */
        public byte[] getData() {
            return data;
        }
    }
}
