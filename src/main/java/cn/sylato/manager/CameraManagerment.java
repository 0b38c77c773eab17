/*
 * Creates one shared instance on the first getInstance call and, at that moment, runs InitV3 once.
 */
package cn.sylato.manager;

import com.sylato.p4p.UBICAPIs;

public class CameraManagerment {
	
	private static CameraManagerment manager = null;
	public static synchronized CameraManagerment getInstance()
	{
		if(manager==null)
		{
			synchronized(CameraManagerment.class)
			{
				manager = new CameraManagerment();
				manager.InitV3();
			}
		}
		return manager;
	}
	private CameraManagerment()
	{
	}
	public static void InitV3()
	{
		// InitV3 first initializes the p4p management layer, then registers a new UBICAPIs object
		// as the client callback.
		UBICAPIs.p4p_mgmt_init(16, (short)0, "NULL", 0, null);
		UBICAPIs.p4p_client_set_callback(new UBICAPIs());
	}
	
}
