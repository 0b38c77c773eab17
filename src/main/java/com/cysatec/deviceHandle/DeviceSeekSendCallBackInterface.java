package com.cysatec.deviceHandle;

/**
 * Told by DeviceProtectionQuest when an SD-card playback seek got no answer in time, or when the
 * playback has to be asked for again.
 */
public interface DeviceSeekSendCallBackInterface {
    void seekEventRecordOvertime();

    void refreshPlayRecord();
}
