/*
 * Callbacks for touch gestures on a live view: scaling, its end, volume and brightness changes,
 * and a stop.
 */
package cn.sylato.interfaceManager;

public interface LiveViewTouchMoveCallBackInterface {

	public void OnScaleStop();
	public void OnScale(int scaleRate);
	public void OnSetVolume(int volume, float xPrecent, float yPrecent);
	public void OnSetBrightness(float brightness, float xPrecent, float yPrecent);
	public void OnStop();
	
}
