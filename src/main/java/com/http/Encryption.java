package com.http;

/**
 * Request signatures: HMAC-SHA1 of the summary string under the secret.
 */
public class Encryption {

    /** Base64 of the signature. */
    public static String EnResult(String summary, String key) {
        // The 20-byte HMAC-SHA1 becomes 28 Base64 characters.
        return new String(Base64.encode(hmac_sha1.getHmacSHA1(summary, key)));
    }

    /** The signature as lower-case hex. */
    public static String Hmac(String summary, String key) {
        StringBuilder sb = new StringBuilder();
        for (byte b : hmac_sha1.getHmacSHA1(summary, key)) {
            // Two hex digits per byte give 40 characters; the mask stops negative bytes
            // sign-extending.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
