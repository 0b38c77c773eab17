/*
 * Serializable reply holder whose data bean carries one paypal_order_id string, read through
 * getData().getPaypal_order_id(); data is null until it is filled.
 */
package com.service.pay.paypal;

import java.io.Serializable;

/**
 * Reply of create_payment_paypal_app: the PayPal order to approve.
 */
public class PaypalOrderInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public class DataBean implements Serializable {
        private String paypal_order_id;

        public String getPaypal_order_id() {
            return paypal_order_id;
        }
    }
}
