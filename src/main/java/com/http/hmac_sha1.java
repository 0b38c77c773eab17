package com.http;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 of a text under a key (both UTF-8): how passwords are sent and requests signed.
 */
public class hmac_sha1 {

    public static byte[] getHmacSHA1(String data, String key) {
        try {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            // HMAC pads the key with zeros, so an empty key equals a single zero byte; the JCE
            // refuses an empty key.
            Mac mac = Mac.getInstance("HmacSHA1");
            // Every Java platform must provide HmacSHA1.
            mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A null key or data also ends here, as a wrapped NullPointerException.
            throw new IllegalStateException(e);
        }
    }
}
