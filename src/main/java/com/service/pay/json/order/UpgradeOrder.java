/*
 * The outer object is the request body, filled only through setters. The nested Resp reads the
 * reply, whose DataBean takes the common order fields from Order.Made and adds its own details
 * list.
 */
package com.service.pay.json.order;

import java.io.Serializable;
import java.util.List;

/**
 * Request of user/order/upgrade_order/v2 (moving a cloud service up) and the order it makes.
 */
public class UpgradeOrder {
    private String token;
    private String uid;
    private String lang;
    private String service_ident;
    /**
     * A single int here, whereas Order sends spIds as a list of Strings.
     */
    private int sp_id;
    private String currency;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setService_ident(String service_ident) {
        this.service_ident = service_ident;
    }

    public void setSp_id(int sp_id) {
        this.sp_id = sp_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public class Resp implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean extends Order.Made {
            private List<DetailsBean> details;

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * The getter here is getAmount_usd, while Order's DetailsBean spells it getamount_usd,
             * so code working with both must use each spelling.
             */
            public class DetailsBean implements Serializable {
                private double amount_usd;

                public double getAmount_usd() {
                    return amount_usd;
                }
            }
        }
    }
}
