package com.sylato.p4p;

/**
 * The AV command sent with UBICAPIs.p4p_client_send_avcommand: 0 pause, 1 resume, 2 stop, 7 seek
 * and 9 play of a recording on the device, at stTimeDay (seconds) with request number reqseq.
 */
public class stP4PAVCmd {
    public int command;
    public int param;
    public int streamindex;
    public int playrecord;
    public int withAudio;
    public int stTimeDay;
    /**
     * A short, so the request number wraps from 32767 to -32768.
     */
    public short reqseq;
    public byte optionflag;
}
