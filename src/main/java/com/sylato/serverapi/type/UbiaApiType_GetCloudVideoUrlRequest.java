/*
 * Cloud video URL request; the provider appears both as a cloud_provider String and as a Long
 * cloud_provider_int.
 */
package com.sylato.serverapi.type;

public class UbiaApiType_GetCloudVideoUrlRequest {
	public String uid;
	public String guid;
	public String image;
	public String endpoint;
	public String bucket_name;
	public String cloud_provider;
	public Long cloud_provider_int;
}
