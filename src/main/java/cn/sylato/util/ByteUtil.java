package cn.sylato.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the device protocol, which is little-endian with NUL-padded strings.
 */
public class ByteUtil {

    /** The bytes up to the first NUL, as UTF-8. */
    public static String getString(byte[] bytes) {
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) len++;
        // With no NUL, the whole array is used.
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }

    /** Little-endian int at offset. */
    public static int getInt(byte[] bytes, int offset) {
        // Masking stops sign extension of bytes above 0x7f: {0x01, 0x02, 0, 0} gives 0x0201 = 513.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    public static boolean isZero(byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) return false;
        }
        return true;
    }

    /** Host (little-endian) to network byte order. */
    public static short htons(short s) {
        // On a little-endian host, swapping gives big-endian: 0x1234 becomes 0x3412.
        return Short.reverseBytes(s);
    }

    public static int htonl(int i) {
        return Integer.reverseBytes(i);
    }
}
