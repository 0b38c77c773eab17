package cn.sylato.mv.data.busevent;

/**
 * Asks the add-device screen to show the tip for a device state code.
 */
public class BleDialogCodeTipEventBus {
    private int code;

    /**
     * The code picks which tip the add-device screen shows.
     */
    public BleDialogCodeTipEventBus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
