/*
 * Keeps one process-wide instance that receives BLE scan events and passes each one, unchanged, to
 * the single listener last stored with setCallback; when none is stored, events are silently
 * dropped. Registering a new listener replaces the previous one.
 */
package cn.sylato.interfaceManager;

public class BleResultCallbackInterface_Manager implements BleResultCallbackInterface{
	
	public static boolean isLog = true;
	
	private BleResultCallbackInterface mCallback = null;
	
	public BleResultCallbackInterface getCallback() {
		return (mCallback != null) ? mCallback : null;
	}

	public void setCallback(BleResultCallbackInterface mCallback) {
		this.mCallback = mCallback;
	}
	
	private static BleResultCallbackInterface_Manager manager;
	
	/**
	 * Built lazily on first use; the synchronized method makes every caller share one instance.
	 */
	public static synchronized BleResultCallbackInterface_Manager getInstance(){
		if (manager == null) {
			synchronized (BleResultCallbackInterface_Manager.class) {
				manager = new BleResultCallbackInterface_Manager();
			}
		}
		return manager;
	}

	@Override
	public void onScanResult(int cmd, byte[] data) {
		if (getCallback() != null) {
			getCallback().onScanResult(cmd, data);
		}
	}

	@Override
	public void onScanStatus(String msg, int status) {
		if (getCallback() != null) {
			getCallback().onScanStatus(msg, status);
		}
	}
}
