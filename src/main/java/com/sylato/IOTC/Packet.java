/*
 * Static helpers that pack ints and shorts into bytes and read them back, in little-endian or
 * big-endian order.
 */
package com.sylato.IOTC;

/**
 * Byte-order helpers for the device protocol: the IO-control and frame structs are little-endian,
 * the BLE records big-endian.
 */
public class Packet {

    public static int byteArrayToInt_Little(byte[] b) {
        return byteArrayToInt_Little(b, 0);
    }

    /**
     * Reads the four bytes starting at from; from+3 must be inside b, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static int byteArrayToInt_Little(byte[] b, int from) {
        // Masking with 0xff stops sign extension: the bytes {0x01,0x00,0x00,0x80} give 0x80000001,
        // a negative int.
        return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
    }

    public static int byteArrayToInt_Big(byte[] b, int from) {
        return (b[from] & 0xff) << 24 | (b[from + 1] & 0xff) << 16 | (b[from + 2] & 0xff) << 8 | (b[from + 3] & 0xff);
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        return (short) ((b[from] & 0xff) | (b[from + 1] & 0xff) << 8);
    }

    /**
     * This is big-endian: the bytes {0x12,0x34} give 0x1234.
     */
    public static short byteArrayToShort(byte[] b, int from) {
        return (short) ((b[from] & 0xff) << 8 | (b[from + 1] & 0xff));
    }

    public static byte[] intToByteArray_Little(int value) {
        // Each cast to byte keeps only the low 8 bits, so 0x12345678 yields {0x78,0x56,0x34,0x12}.
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static byte[] shortToByteArray_Little(short value) {
        return new byte[]{(byte) value, (byte) (value >>> 8)};
    }
}
