/*
 * Singleton that implements the live-view touch callbacks and forwards each of the five events,
 * with its arguments unchanged, to one listener set through setmCallback. Each method checks for a
 * listener first, so gestures reported with none registered are ignored.
 */
package cn.sylato.interfaceManager;

/**
 * 在视频播放页面的触摸监听回调管理类
 */
public class LiveViewTouchMoveCallBackInterface_Manager implements LiveViewTouchMoveCallBackInterface{


	private LiveViewTouchMoveCallBackInterface mCallback = null;

	public LiveViewTouchMoveCallBackInterface getCallback() {
		return (mCallback != null) ? mCallback : null;
	}

	/**
	 * Holds only one listener: a second screen registering replaces the first, and passing null
	 * detaches it.
	 */
	public void setmCallback(LiveViewTouchMoveCallBackInterface mCallback) {
		this.mCallback = mCallback;
	}

	private static LiveViewTouchMoveCallBackInterface_Manager manager;

	public static synchronized LiveViewTouchMoveCallBackInterface_Manager getInstance() {
		if (manager == null) {
			synchronized (LiveViewTouchMoveCallBackInterface_Manager.class) {
				manager = new LiveViewTouchMoveCallBackInterface_Manager();
			}
		}
		return manager;
	}


	@Override
	public void OnSetBrightness(float brightness, float xPrecent, float yPrecent) {
		// The x and y percentages are passed along as received; no range is enforced here.
		if (getCallback() != null) {
			getCallback().OnSetBrightness(brightness, xPrecent, yPrecent);
		}
	}

	@Override
	public void OnSetVolume(int volume, float xPrecent, float yPrecent) {
		if (getCallback() != null) {
			getCallback().OnSetVolume(volume, xPrecent, yPrecent);
		}
	}

	@Override
	public void OnStop() {
		if (getCallback() != null) {
			getCallback().OnStop();
		}
	}

	@Override
	public void OnScaleStop() {
		if (getCallback() != null) {
			getCallback().OnScaleStop();
		}
	}

	@Override
	public void OnScale(int scaleRate) {
		if (getCallback() != null) {
			getCallback().OnScale(scaleRate);
		}
	}


}
