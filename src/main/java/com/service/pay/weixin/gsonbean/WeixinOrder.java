/*
 * The token and the int order_id are set-only request fields. order_info is read back as an
 * OrderInfoBean whose seven string fields have getters only.
 */
package com.service.pay.weixin.gsonbean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request of wxpay_check and reply of wxpay: order_info holds the WeChat Pay request's fields.
 */
public class WeixinOrder implements Serializable {
    private String token;
    private int order_id;
    private OrderInfoBean order_info;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    /**
     * OrderInfoBean is an inner class, not a static one, so creating one in code needs a
     * WeixinOrder instance.
     */
    public class OrderInfoBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key package to the field pkg, because package is a Java keyword and
         * cannot name a field; removing this annotation leaves pkg unfilled.
         */
        @SerializedName("package")
        private String pkg;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPkg() {
            return pkg;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
