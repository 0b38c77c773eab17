/*
 * The setter-filled fields go out as the request, and the reply fills code, msg and data, which
 * only getters expose. data is a DataBean: it takes the shared order fields from the static Made
 * class and adds a coupon amount and per-line details. UpgradeOrder's reply extends Made too.
 */
package com.service.pay.json.order;

import java.io.Serializable;
import java.util.List;

/**
 * Request of user/order/order_add (and the order list) and its reply: the order made, its amounts
 * and lines.
 */
public class Order implements Serializable {
    private String token;
    private String uid;
    private List<String> spIds;
    private String product_category;
    private String device_uid;
    private String icc_id;
    /**
     * code is a String, not an int, so it is compared as text.
     */
    private String code;
    private String msg;
    private DataBean data;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSpIds(List<String> spIds) {
        this.spIds = spIds;
    }

    public void setProduct_category(String product_category) {
        this.product_category = product_category;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public void setIcc_id(String icc_id) {
        this.icc_id = icc_id;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /** The order made, as every order reply (this, upgrade and 4G orders) carries it. */
    public static class Made implements Serializable {
        private int id;
        private String order_id;
        private String subject;
        private String currency;
        /**
         * The three amounts are stored separately; nothing here converts amount from currency into
         * amount_usd or amount_cny.
         */
        private double amount;
        private double amount_usd;
        private double amount_cny;

        public int getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSubject() {
            return subject;
        }

        public String getCurrency() {
            return currency;
        }

        public double getAmount() {
            return amount;
        }

        public double getAmount_usd() {
            return amount_usd;
        }

        public double getAmount_cny() {
            return amount_cny;
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing Order, unlike Made, which
     * stands alone.
     */
    public class DataBean extends Made {
        /**
         * Kept as a String while the amounts are doubles, so it needs parsing before any
         * arithmetic.
         */
        private String coupon_discount_amount;
        private List<DetailsBean> details;

        public String getCoupon_discount_amount() {
            return coupon_discount_amount;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Lower-case twins of Made's getters; both spellings read the same inherited field, so
         * either can be called.
         */
        public double getamount_usd() {
            return getAmount_usd();
        }

        public double getamount_cny() {
            return getAmount_cny();
        }

        /**
         * One order line carrying only a USD amount; its field is separate from Made's amount_usd.
         */
        public class DetailsBean implements Serializable {
            private double amount_usd;

            public double getamount_usd() {
                return amount_usd;
            }
        }
    }
}
