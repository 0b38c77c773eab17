/*
 * Hashes strings with MD5 into lowercase hex; generateRandomMD5 passes a random UUID's text to
 * string2MD5 to get a fresh 32-character token.
 */
package cn.sylato.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class MD5Util {

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String string2MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0 to 255, so -1 prints as ff, and %02x keeps
                // the leading zero, so 0x0a prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of a random UUID. */
    public static String generateRandomMD5() {
        return string2MD5(UUID.randomUUID().toString());
    }
}
