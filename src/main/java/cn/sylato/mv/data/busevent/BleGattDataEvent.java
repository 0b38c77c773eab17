/*
 * Pairs a callback type code with the raw result bytes as a mutable event object.
 */
package cn.sylato.mv.data.busevent;

import java.util.Arrays;

public class BleGattDataEvent {
    public int callbackType;
    public byte[] result;
    
    public BleGattDataEvent(int callbackType, byte[] result) {
        setCallbackType(callbackType);
        // Stores the array reference without copying it, so later writes to the caller's array
        // show up in this event.
        setResult(result);
    }
    public int getCallbackType() {
        return callbackType;
    }
    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }
    public byte[] getResult() {
        return result;
    }
    public void setResult(byte[] result) {
        this.result = result;
    }
    /**
     * Arrays.toString prints each byte as a signed decimal, and prints "null" for a null array.
     */
    @Override
    public String toString() {
        return "BleGattDataEvent{" +
                "callbackType=" + callbackType +
                ", result=" + Arrays.toString(result) +
                '}';
    }
}
