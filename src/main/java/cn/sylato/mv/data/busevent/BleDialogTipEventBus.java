package cn.sylato.mv.data.busevent;

/**
 * Asks the add-device screen to show a tip text.
 */
public class BleDialogTipEventBus {
    private String msg;

    /**
     * The tip text, shown as given.
     */
    public BleDialogTipEventBus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
