// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// byte and hex conversions and the frames' check byte.
package com.steelmate.androidbleadvertisesettings;

import java.nio.charset.StandardCharsets;

public class AppCommonConvertUtils {
    /** Upper-case hex, two digits a byte ("" for null). */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(byte2String(b));
        return sb.toString();
    }

    /** Hex, two digits a byte, separated by spaces. */
    public static String bytesToHex2(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(sb.length() == 0 ? "" : " ").append(byte2String(b));
        return sb.toString();
    }

    /** The byte as two upper-case hex digits. */
    public static String byte2String(byte b) {
        return String.format("%02X", b & 0xff);
    }

    /** The bytes as text, up to the first zero byte. */
    public static String bytes2String(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** The number as upper-case hex, zero-padded to the given count of bytes. */
    public static String numberToHex(int number, int byteCount) {
        return String.format("%0" + (byteCount * 2) + "X", number);
    }

    /** XOR of the first length bytes, inverted. */
    public static byte calculateXorInvertedCheck(byte[] data, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) x ^= data[i];
        return (byte) ~x;
    }
}
