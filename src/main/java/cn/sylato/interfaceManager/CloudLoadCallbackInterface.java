package cn.sylato.interfaceManager;

/**
 * Result of loading a cloud video.
 */
public interface CloudLoadCallbackInterface {

	/**
	 * callbackResult is the outcome code of the cloud video load.
	 */
	public void OnResult(int callbackResult);
}
