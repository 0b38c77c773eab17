package cn.sylato.interfaceManager;

/**
 * Scale events from a long focus gesture.
 */
public interface LongFocusCallbackInterface {

	/**
	 * Called with the new scale during a long focus gesture.
	 */
	public void OnScale(int scale);
}
