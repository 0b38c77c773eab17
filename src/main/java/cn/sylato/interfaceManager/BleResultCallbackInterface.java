package cn.sylato.interfaceManager;

/**
 * Bluetooth scan data and scan status.
 */
public interface BleResultCallbackInterface {

	/**
	 * Scan data arrives as raw bytes together with its command code.
	 */
	public void onScanResult(int cmd, byte[] data);
	public void onScanStatus(String msg, int status);
}
