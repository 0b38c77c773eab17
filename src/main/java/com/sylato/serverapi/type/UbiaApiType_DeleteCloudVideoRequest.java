/*
 * Request holding a list of DeleteCloudVideoItem entries, each pairing one device with its uuids.
 */
package com.sylato.serverapi.type;

import java.util.List;

public class UbiaApiType_DeleteCloudVideoRequest {
	public List<UbiaApiType_DeleteCloudVideoItem> items;
}
