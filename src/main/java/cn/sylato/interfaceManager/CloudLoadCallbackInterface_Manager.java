/*
 * Singleton relay for cloud load results: OnResult hands the integer result to the one listener
 * registered through setCallback, or drops it when none is set. Setting a new listener replaces
 * the old one, and passing null stops delivery.
 */
package cn.sylato.interfaceManager;

public class CloudLoadCallbackInterface_Manager implements CloudLoadCallbackInterface {

	private CloudLoadCallbackInterface mCallback = null;
	
	public static boolean isLog = true;

	public CloudLoadCallbackInterface getCallback() {
		return (mCallback != null) ? mCallback : null;
	}

	public void setCallback(CloudLoadCallbackInterface mCallback) {
		this.mCallback = mCallback;
	}

	private static CloudLoadCallbackInterface_Manager manager;

	public static synchronized CloudLoadCallbackInterface_Manager getInstance() {
		if (manager == null) {
			synchronized (CloudLoadCallbackInterface_Manager.class) {
				manager = new CloudLoadCallbackInterface_Manager();
			}
		}
		return manager;
	}

	@Override
	public void OnResult(int callbackResult) {
		if (getCallback() != null) {
			getCallback().OnResult(callbackResult);
		}
	}



}
