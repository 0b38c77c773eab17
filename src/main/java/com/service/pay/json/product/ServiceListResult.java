package com.service.pay.json.product;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the cloud service list: the services, the free one, the current cloud and the upgrade
 * offer.
 */
public class ServiceListResult implements Serializable {
    private List<ServiceList> service_list;
    private String free_service;
    /**
     * Stays 0 when the reply has no current_cloud.
     */
    private int current_cloud;
    /**
     * null when the reply carries no upgrade offer.
     */
    private Upgrade upgrade;

    public List<ServiceList> getService_list() {
        return service_list;
    }

    public String getFree_service() {
        return free_service;
    }

    public int getCurrent_cloud() {
        return current_cloud;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }
}
