package com.service.pay.json.sign;

import java.io.Serializable;

/**
 * Request to sign an order for payment (order_id numeric, order_id_v2 the order number) and the
 * signed order string.
 */
public class PaySign implements Serializable {
    private String token;
    /**
     * The numeric id and the order number travel side by side; order_id stays 0 unless set.
     */
    private int order_id;
    private String order_id_v2;
    /**
     * Filled only by the reply: the signed order string.
     */
    private String orderInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id_v2() {
        return order_id_v2;
    }

    public void setOrder_id_v2(String order_id_v2) {
        this.order_id_v2 = order_id_v2;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
