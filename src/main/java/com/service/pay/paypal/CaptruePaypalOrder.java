/*
 * Holds the token and PayPal order id as set-only request fields. The inner Resp holds the reply's
 * data, which carries a prompt_message text. The outer class is not Serializable, unlike Resp.
 */
package com.service.pay.paypal;

import java.io.Serializable;

/**
 * Request of capture_paypal_order after the buyer approved, and its reply with the result text.
 */
public class CaptruePaypalOrder {
    private String token;
    private String paypal_order_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPaypal_order_id(String paypal_order_id) {
        this.paypal_order_id = paypal_order_id;
    }

    public class Resp implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean implements Serializable {
            private String prompt_message;

            public String getPrompt_message() {
                return prompt_message;
            }
        }
    }
}
