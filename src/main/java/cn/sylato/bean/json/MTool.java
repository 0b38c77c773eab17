/*
 * Groups the installer tool's requests with their replies: each outer class (User, Request,
 * ServiceList, Order, OrderList) holds the fields to send through write-only setters, and its
 * nested Result holds what comes back, read through getters. Most requests carry a token string,
 * and User.Result.Data returns one. A ServiceList reply lists entries whose ubia_package_id and
 * icc_id match the Order fields of the same names, and an order's trade_no is reported again by
 * OrderList. Every nested class except InfoBean-like static ones is absent here: all are
 * non-static, so they exist only through an enclosing instance.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * Requests and replies of the installer tool (MTool) API: its sign-in, device binding, services and
 * orders.
 */
public class MTool implements Serializable {

    /**
     * Sign-in request with account, password and token fields; none can be read back, as the class
     * has setters only.
     */
    public class User {
        private String token;
        private String account;
        private String password;

        public void setToken(String token) {
            this.token = token;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Being nested in User without static, a Result can only be made directly with user.new
         * Result(); the same holds for every Result in this file.
         */
        public class Result {
            private Data data;

            public Data getData() {
                return data;
            }

            public class Data {
                private String token;
                /**
                 * An int, so a reply lacking level reads as 0.
                 */
                private int level;

                public String getToken() {
                    return token;
                }

                public int getLevel() {
                    return level;
                }
            }
        }
    }

    /**
     * A device the installer binds, unbinds or imports.
     */
    public class Request {
        private String token;
        private String device_uid;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        /**
         * Reply carries only a status code; no message field is mapped, unlike Order.Result.
         */
        public class Result {
            private int code;

            public int getCode() {
                return code;
            }
        }
    }

    /**
     * Sends a token, device_uid and icc_id, and its Result returns an int supplier with a list of
     * services.
     */
    public class ServiceList {
        private String token;
        private String device_uid;
        private String icc_id;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setIcc_id(String icc_id) {
            this.icc_id = icc_id;
        }

        public class Result {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public class DataBean {
                private int supplier;
                private List<ServicesBean> services;

                public int getSupplier() {
                    return supplier;
                }

                public List<ServicesBean> getServices() {
                    return services;
                }

                /**
                 * Each entry prices itself in two currencies as doubles; ubia_package_id and
                 * icc_id match the fields of the same names that Order sends.
                 */
                public class ServicesBean {
                    private String ubia_package_id;
                    private String icc_id;
                    private String name;
                    private String title;
                    private double price_cny;
                    private double price_usd;

                    public String getUbia_package_id() {
                        return ubia_package_id;
                    }

                    public String getIcc_id() {
                        return icc_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public double getPrice_cny() {
                        return price_cny;
                    }

                    public double getPrice_usd() {
                        return price_usd;
                    }
                }
            }
        }
    }

    /**
     * Every field is a String, begin_date included, so the date is sent in whatever text form the
     * caller builds.
     */
    public class Order {
        private String token;
        private String device_uid;
        private String icc_id;
        private String service_name;
        private String ubia_package_id;
        private String begin_date;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setIcc_id(String icc_id) {
            this.icc_id = icc_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setUbia_package_id(String ubia_package_id) {
            this.ubia_package_id = ubia_package_id;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        /**
         * Outcome of an order: code and msg give the status and data carries the trade number with
         * both prices.
         */
        public class Result implements Serializable {
            private int code;
            private String msg;
            private Data data;

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public Data getData() {
                return data;
            }

            public class Data implements Serializable {
                /**
                 * trade_no is the same field OrderList reports for each listed order.
                 */
                private String trade_no;
                private double price_cny;
                private double price_usd;

                public String getTrade_no() {
                    return trade_no;
                }

                public double getPrice_cny() {
                    return price_cny;
                }

                public double getPrice_usd() {
                    return price_usd;
                }
            }
        }
    }

    /**
     * Only the token is sent; the reply lists the orders.
     */
    public class OrderList {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }

        public class Result implements Serializable {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public class DataBean implements Serializable {
                private List<OrdersBean> orders;

                public List<OrdersBean> getOrders() {
                    return orders;
                }

                /**
                 * is_paid is 1 for a paid order.
                 */
                public class OrdersBean implements Serializable {
                    private String trade_no;
                    private String product_title;
                    /**
                     * Unlike the double prices in the ServiceList and Order replies, price_cny
                     * arrives here as a String, so it is shown or parsed as text.
                     */
                    private String price_cny;
                    /**
                     * Kept as raw text; no date parsing happens in this class.
                     */
                    private String create_utc;
                    private int is_paid;

                    public String getTrade_no() {
                        return trade_no;
                    }

                    public String getProduct_title() {
                        return product_title;
                    }

                    public String getPrice_cny() {
                        return price_cny;
                    }

                    public String getCreate_utc() {
                        return create_utc;
                    }

                    /**
                     * Despite the is prefix it returns the int flag, so callers compare with 1
                     * rather than test a boolean.
                     */
                    public int isIs_paid() {
                        return is_paid;
                    }
                }
            }
        }
    }
}
