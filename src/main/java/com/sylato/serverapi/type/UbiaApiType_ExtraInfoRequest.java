/*
 * Request body of five String settings for notices, playback, live sound and default clarity.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_ExtraInfoRequest {
	public String notice_shock;
	public String play_back_slient;
	public String notice_ring;
	public String live_slient;
	public String default_clarity;
}
