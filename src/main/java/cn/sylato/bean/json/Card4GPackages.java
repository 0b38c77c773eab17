/*
 * Reply shapes for the 4G package catalogue and for placing an order. Resp holds two tip texts and
 * a list of packages; Order.Resp holds a code, a message and the made order. Resp, its DataBean
 * and PackagesBean implement Serializable, so a whole package list can be passed on as one object.
 * The outer classes implement it as well, which inner-class serialization needs, because each
 * inner object holds a reference to its enclosing instance.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * The 4G data packages on sale for a SIM card, and the order made for one of them.
 */
public class Card4GPackages implements Serializable {

    public class Resp implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean implements Serializable {
            private String short_tip;
            private String long_tip;
            private List<PackagesBean> packages;

            public String getShort_tip() {
                return short_tip;
            }

            public String getLong_tip() {
                return long_tip;
            }

            public List<PackagesBean> getPackages() {
                return packages;
            }

            public class PackagesBean implements Serializable {
                private String package_id;
                private String name;
                private String note;
                /**
                 * Prices are Strings with a separate currency, so they can be shown as received;
                 * compare price with original_price only after parsing both, since text order is
                 * not numeric order.
                 */
                private String price;
                private String original_price;
                private String currency;

                public String getPackage_id() {
                    return package_id;
                }

                public String getName() {
                    return name;
                }

                public String getNote() {
                    return note;
                }

                public String getPrice() {
                    return price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public String getCurrency() {
                    return currency;
                }
            }
        }
    }

    public class Order implements Serializable {

        public class Resp implements Serializable {
            /**
             * code and msg are read here beside data. DataBean declares no fields of its own and
             * takes all its content from the payment library's Order.Made.
             */
            private int code;
            private String msg;
            private DataBean data;

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public DataBean getData() {
                return data;
            }

            public class DataBean extends com.service.pay.json.order.Order.Made {
            }
        }
    }
}
