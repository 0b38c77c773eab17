package com.service.pay.json.product;

import java.io.Serializable;

/**
 * The upgrade offer of the cloud service list.
 */
public class Upgrade implements Serializable {
}
