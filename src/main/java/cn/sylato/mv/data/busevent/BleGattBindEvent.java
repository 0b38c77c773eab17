package cn.sylato.mv.data.busevent;

/**
 * The device's answer to a Bluetooth bind: result, local error code and server error code.
 */
public class BleGattBindEvent {
    /**
     * Public fields that subscribers read directly; toString prints all three for logs.
     */
    public int resultCode;
    public int localErrCode;
    public int serErrCode;

    public BleGattBindEvent(int resultCode, int localErrCode, int serErrCode) {
        this.resultCode = resultCode;
        this.localErrCode = localErrCode;
        this.serErrCode = serErrCode;
    }

    @Override
    public String toString() {
        return "BleGattBindEvent{" +
                "resultCode=" + resultCode +
                ", localErrCode=" + localErrCode +
                ", serErrCode=" + serErrCode +
                '}';
    }
}
