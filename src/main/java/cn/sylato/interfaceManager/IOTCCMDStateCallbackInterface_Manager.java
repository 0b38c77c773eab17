/*
 * Singleton that relays IOTC command state reports, a function code with its state, to one
 * listener stored via setmCallback. Reports that arrive before a listener is set, or after it is
 * cleared with null, are discarded, and both values pass through unchanged.
 */
package cn.sylato.interfaceManager;

public class IOTCCMDStateCallbackInterface_Manager implements IOTCResultCallBackInterface {

	private IOTCResultCallBackInterface mCallback = null;
	
	public static boolean isLog = true;
	
	public IOTCResultCallBackInterface getCallback() {
		return (mCallback != null) ? mCallback : null;
	}

	public void setmCallback(IOTCResultCallBackInterface mCallback) {
		this.mCallback = mCallback;
	}
	
	private static IOTCCMDStateCallbackInterface_Manager manager;

	public static synchronized IOTCCMDStateCallbackInterface_Manager getInstance() {
		if (manager == null) {
			synchronized (IOTCCMDStateCallbackInterface_Manager.class) {
				manager = new IOTCCMDStateCallbackInterface_Manager();
			}
		}
		return manager;
	}


	@Override
	public void IOTCCMDStatecallback(int iotcfuncode, int state) {
		if (getCallback() != null) {
			getCallback().IOTCCMDStatecallback(iotcfuncode, state);
		}
	}

	
}
