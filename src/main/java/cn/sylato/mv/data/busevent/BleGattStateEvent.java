/*
 * Bus event carrying one GATT connection state, set once in the constructor and read through
 * getGattConnectState or toString.
 */
package cn.sylato.mv.data.busevent;

/**
 * A Bluetooth GATT connection state (BluetoothProfile.STATE_*; 3 and 4 mean retry).
 */
public class BleGattStateEvent {
    private int gattConnectState;

    public BleGattStateEvent(int gattConnectState) {
        this.gattConnectState = gattConnectState;
    }

    public int getGattConnectState() {
        return gattConnectState;
    }

    @Override
    public String toString() {
        return "BleGattStateEvent{" +
                "gattConnectState=" + gattConnectState +
                '}';
    }
}
