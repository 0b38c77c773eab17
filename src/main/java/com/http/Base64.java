package com.http;

/**
 * Standard Base64 (with padding, no line breaks) of the request signing code.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        // NO_WRAP leaves out the line breaks the default flags add every 76 characters.
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
