package com.sylato.p4p;

/**
 * Login block passed to UBICAPIs.p4p_client_start. The strings are copied in as bytes and stay
 * zero-terminated in their fixed buffers.
 */
public class st_P4PClient {
    public static final int UT_DEV_TYPE_BELL = 1;
    public static final int UT_DEV_TYPE_WBOX = 2;

    /**
     * Each buffer is 32 bytes including the terminator, so it holds at most 31 bytes of text.
     */
    public byte[] devUID = new byte[32];
    public byte[] devLoginID = new byte[32];
    public byte[] devLoginPwd = new byte[32];
    /**
     * Bell unless set.
     */
    public int devType = UT_DEV_TYPE_BELL;
    public byte streamindex;
    public byte zoneID;
    public byte listenOn;
    public byte videoOn;
}
