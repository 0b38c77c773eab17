package cn.sylato.mv.data.busevent;

import com.cysatec.Device;

/**
 * A device found over Bluetooth, for the list in the add-device dialog.
 */
public class BleDialogEventBus {
    private Device device;

    /**
     * Carries a single device found by the scan.
     */
    public BleDialogEventBus(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
