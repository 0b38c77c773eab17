/*
 * Declares one callback, doCloseMp4Reader, for implementers to provide; no behavior is defined
 * here.
 */
package com.cysatec.deviceHandle;

public interface Mp4CallBackInterface {
	
	public void doCloseMp4Reader();
}
