/*
 * Reply shape for the SIM card query: Resp wraps one data object whose fields have getters but no
 * setters, so they get values only from the deserializer that builds the object. Text dates such
 * as expired_at sit beside the numeric expired_at_utc, and the plan flags sit beside the data
 * amounts.
 */
package cn.sylato.bean.json;

/**
 * Reply of user/card/card4g_info/v2: the 4G SIM card's package and data state.
 */
public class Card4GInfo {

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String supplier;
            private String operator;
            private String batch;
            private String package_url;
            private String activated_at;
            private String expired_at;
            /**
             * expired_at_utc is a long, so when it is missing it reads as 0, while the text
             * expired_at reads as null.
             */
            private long expired_at_utc;
            private String card_pkg_expire_status;
            /**
             * Primitive booleans read false when the reply omits them, so an omitted flag cannot
             * be told apart from a false one.
             */
            private boolean flow_unlimit;
            private boolean is_lifetime_plan;
            /**
             * data_left is a double, but data_total and data_used are floats, so any expression
             * mixing them widens the floats to double before computing.
             */
            private double data_left;
            private float data_total;
            private float data_used;

            public String getSupplier() {
                return supplier;
            }

            public String getOperator() {
                return operator;
            }

            public String getBatch() {
                return batch;
            }

            public String getPackage_url() {
                return package_url;
            }

            public String getActivated_at() {
                return activated_at;
            }

            public String getExpired_at() {
                return expired_at;
            }

            public long getExpired_at_utc() {
                return expired_at_utc;
            }

            public String getCard_pkg_expire_status() {
                return card_pkg_expire_status;
            }

            public boolean isFlow_unlimit() {
                return flow_unlimit;
            }

            public boolean isIs_lifetime_plan() {
                return is_lifetime_plan;
            }

            public double getData_left() {
                return data_left;
            }

            public float getData_total() {
                return data_total;
            }

            public float getData_used() {
                return data_used;
            }
        }
    }
}
