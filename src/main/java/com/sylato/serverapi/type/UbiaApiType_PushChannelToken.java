/*
 * Pairs a channel_name string with its token string.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_PushChannelToken {
	public String channel_name;
	public String token;
}
