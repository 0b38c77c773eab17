/*
 * Callback through which a timeline player reports an integer state.
 */
package com.ixtalin.listenview;

public interface TimeLinePlayCallBackInterface {
	public abstract void TimeLinePlayStatecallback(int state);
	
}
