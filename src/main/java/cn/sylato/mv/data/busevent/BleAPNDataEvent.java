package cn.sylato.mv.data.busevent;

/**
 * The APN a device reports over Bluetooth, whether it is configured (configStatus) and its SIM
 * state.
 */
public class BleAPNDataEvent {
    private String apn;
    private int configStatus;
    private int status;

    /**
     * The fields are set only here, so an event never changes after it is made.
     */
    public BleAPNDataEvent(String apn, int configStatus, int status) {
        this.apn = apn;
        this.configStatus = configStatus;
        this.status = status;
    }

    public int getConfigStatus() {
        return configStatus;
    }

    public int getStatus() {
        return status;
    }
}
