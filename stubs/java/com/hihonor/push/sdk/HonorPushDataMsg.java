// Stand-in for Honor Push's HonorPushDataMsg (com.hihonor.mcs:push, vendor repository only): a
// data message, its payload a JSON string.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
