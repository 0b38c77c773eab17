package cn.sylato.interfaceManager;

/**
 * State of an IOTC command.
 */
public interface IOTCResultCallBackInterface {

	/**
	 * Reports the state of the command named by iotcfuncode.
	 */
	public void IOTCCMDStatecallback(int iotcfuncode, int state);
}
