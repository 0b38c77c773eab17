/*
 * An event object carrying a single boolean, isReset, fixed at construction.
 */
package cn.sylato.mv.data.busevent;

public class DeleteDeviceEvent {
	
	public boolean isReset;

	public DeleteDeviceEvent(boolean isReset) {
		super();
		this.isReset = isReset;
	}

}
