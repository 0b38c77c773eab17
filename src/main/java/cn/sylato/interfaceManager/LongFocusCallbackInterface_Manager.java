/*
 * Singleton that passes scale values from OnScale to the one listener stored by setCallback.
 */
package cn.sylato.interfaceManager;

public class LongFocusCallbackInterface_Manager implements LongFocusCallbackInterface {

	private LongFocusCallbackInterface mCallback;
	
	public LongFocusCallbackInterface getCallback() {
		return mCallback;
	}

	public void setCallback(LongFocusCallbackInterface mCallback) {
		this.mCallback = mCallback;
	}
	
	private static LongFocusCallbackInterface_Manager manager;
	
	public static synchronized LongFocusCallbackInterface_Manager getInstance(){
		if (manager == null) {
			synchronized (LongFocusCallbackInterface_Manager.class) {
				manager = new LongFocusCallbackInterface_Manager();
			}
		}
		return manager;
	}

	@Override
	public void OnScale(int scale) {
		// There is no null check: setCallback must have stored a non-null listener before OnScale
		// runs, otherwise it throws NullPointerException.
		mCallback.OnScale(scale);
	}
}
