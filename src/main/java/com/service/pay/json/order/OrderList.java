/*
 * Models the account's order list as a tree: DataBean holds infos, with one InfosBean per order.
 * Each InfosBean pairs an OrderBaseInfoBean (ids, state, amounts, times, flags) with ProductsBean
 * lines, and each line carries its ProductPricesBean list. Every nested class is static and
 * Serializable, and its members only store and return values, except getPackage_flow_gbytes, which
 * narrows a stored double to an int. Lists are returned as stored, not copied.
 */
package com.service.pay.json.order;

import java.io.Serializable;
import java.util.List;

/**
 * The orders of the account (user/qry/order/list/v2): each order's base info and products.
 */
public class OrderList implements Serializable {
    /**
     * No constructor or setter here assigns data, so it stays null unless deserialization fills
     * it; check it for null before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static, unlike Order.DataBean, so instances need no enclosing OrderList.
     */
    public static class DataBean implements Serializable {
        /**
         * One InfosBean per order, in the list's own sequence; nothing here sorts entries or drops
         * duplicates.
         */
        private List<InfosBean> infos;

        /**
         * Hands back the stored list itself, so adding or removing through it changes this bean.
         */
        public List<InfosBean> getInfos() {
            return infos;
        }

        /**
         * One order; both fields start null and stay null until set or filled, so check each
         * before use.
         */
        public static class InfosBean implements Serializable {
            private OrderBaseInfoBean order_base_info;
            private List<ProductsBean> products;

            public OrderBaseInfoBean getOrder_base_info() {
                return order_base_info;
            }

            /**
             * Setters let an order entry be assembled in code as well as read.
             */
            public void setOrder_base_info(OrderBaseInfoBean order_base_info) {
                this.order_base_info = order_base_info;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * Order-level facts: ids, state text, a channel code, amounts, times and flags, stored
             * with no checks between them.
             */
            public static class OrderBaseInfoBean implements Serializable {
                private String order_id;
                private String ubia_pay_id;
                /**
                 * state is free text; the is_ flags below are separate fields, never derived from
                 * it, so the two can disagree.
                 */
                private String state;
                /**
                 * A bare int code; this class gives its values no names.
                 */
                private int pay_channel;
                /**
                 * Each amount is stored on its own; nothing here converts order_amount from
                 * order_currency into amount_cny or amount_usd.
                 */
                private double order_amount;
                private String order_currency;
                private double amount_cny;
                private double amount_usd;
                /**
                 * A String while the other amounts are doubles, so it must be parsed before any
                 * arithmetic with them.
                 */
                private String coupon_discount_amount;
                /**
                 * The _utc times are ints, capped at 2147483647; as milliseconds that is under 25
                 * days (2147483647 / 86400000 ≈ 24.86), so these fields fit epoch seconds but not
                 * milliseconds.
                 */
                private int create_utc;
                private int paid_utc;
                private int refunded_utc;
                /**
                 * Each flag is an independent boolean that starts false; setting is_refunded, for
                 * example, leaves is_paid untouched.
                 */
                private boolean is_paid;
                private boolean is_refunded;
                private boolean is_canceled;
                private boolean is_upgrade;
                private boolean is_review;
                private boolean is_subscription;
                /**
                 * Same names as fields of ProductsBean; nothing copies values between the order
                 * level and the product level.
                 */
                private int days;
                private int cloud_cycle_days;
                private String service_ident;
                /**
                 * A long, unlike the int _utc fields, so a millisecond time fits; it reads 0 until
                 * set.
                 */
                private long nextPayTimeMs;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public void setUbia_pay_id(String ubia_pay_id) {
                    this.ubia_pay_id = ubia_pay_id;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setPay_channel(int pay_channel) {
                    this.pay_channel = pay_channel;
                }

                public double getOrder_amount() {
                    return order_amount;
                }

                public void setOrder_amount(double order_amount) {
                    this.order_amount = order_amount;
                }

                public String getOrder_currency() {
                    return order_currency;
                }

                public void setOrder_currency(String order_currency) {
                    this.order_currency = order_currency;
                }

                public double getAmount_cny() {
                    return amount_cny;
                }

                public void setAmount_cny(double amount_cny) {
                    this.amount_cny = amount_cny;
                }

                public double getAmount_usd() {
                    return amount_usd;
                }

                public void setAmount_usd(double amount_usd) {
                    this.amount_usd = amount_usd;
                }

                public String getCoupon_discount_amount() {
                    return coupon_discount_amount;
                }

                public void setCoupon_discount_amount(String coupon_discount_amount) {
                    this.coupon_discount_amount = coupon_discount_amount;
                }

                public int getCreate_utc() {
                    return create_utc;
                }

                public void setCreate_utc(int create_utc) {
                    this.create_utc = create_utc;
                }

                public void setPaid_utc(int paid_utc) {
                    this.paid_utc = paid_utc;
                }

                public void setRefunded_utc(int refunded_utc) {
                    this.refunded_utc = refunded_utc;
                }

                /**
                 * The JavaBean "is" prefix is added to a field already named is_paid, giving
                 * isIs_paid; the other flag getters follow the same pattern.
                 */
                public boolean isIs_paid() {
                    return is_paid;
                }

                public void setIs_paid(boolean is_paid) {
                    this.is_paid = is_paid;
                }

                public boolean isIs_refunded() {
                    return is_refunded;
                }

                public void setIs_refunded(boolean is_refunded) {
                    this.is_refunded = is_refunded;
                }

                public boolean isIs_canceled() {
                    return is_canceled;
                }

                public void setIs_canceled(boolean is_canceled) {
                    this.is_canceled = is_canceled;
                }

                public boolean isIs_upgrade() {
                    return is_upgrade;
                }

                public void setIs_upgrade(boolean is_upgrade) {
                    this.is_upgrade = is_upgrade;
                }

                public boolean isIs_review() {
                    return is_review;
                }

                public void setIs_review(boolean is_review) {
                    this.is_review = is_review;
                }

                public boolean isIs_subscription() {
                    return is_subscription;
                }

                public void setIs_subscription(boolean is_subscription) {
                    this.is_subscription = is_subscription;
                }

                public void setDays(int days) {
                    this.days = days;
                }

                public void setCloud_cycle_days(int cloud_cycle_days) {
                    this.cloud_cycle_days = cloud_cycle_days;
                }

                public void setService_ident(String service_ident) {
                    this.service_ident = service_ident;
                }

                public long getNextPayTimeMs() {
                    return nextPayTimeMs;
                }

                public void setNextPayTimeMs(long nextPayTimeMs) {
                    this.nextPayTimeMs = nextPayTimeMs;
                }
            }

            /**
             * One product line of an order: what was bought, for how long, for which devices and
             * icc_id, any flow limit, and its prices.
             */
            public static class ProductsBean implements Serializable {
                private String ubia_product_id;
                private String category;
                private String subject;
                private int days;
                private int cloud_cycle_days;
                private List<String> device_uids;
                private String icc_id;
                /**
                 * Stored apart from the order-level is_subscription, so the two flags need not
                 * agree.
                 */
                private boolean is_subscription;
                /**
                 * The flag and the size are independent: a size is kept even when is_flow_limit is
                 * false.
                 */
                private boolean is_flow_limit;
                private double package_flow_gbytes;
                private List<ProductPricesBean> product_prices;

                public void setUbia_product_id(String ubia_product_id) {
                    this.ubia_product_id = ubia_product_id;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getSubject() {
                    return subject;
                }

                public void setSubject(String subject) {
                    this.subject = subject;
                }

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }

                public int getCloud_cycle_days() {
                    return cloud_cycle_days;
                }

                public void setCloud_cycle_days(int cloud_cycle_days) {
                    this.cloud_cycle_days = cloud_cycle_days;
                }

                public List<String> getDevice_uids() {
                    return device_uids;
                }

                public void setDevice_uids(List<String> device_uids) {
                    this.device_uids = device_uids;
                }

                public String getIcc_id() {
                    return icc_id;
                }

                public void setIcc_id(String icc_id) {
                    this.icc_id = icc_id;
                }

                public boolean isIs_subscription() {
                    return is_subscription;
                }

                public void setIs_subscription(boolean is_subscription) {
                    this.is_subscription = is_subscription;
                }

                public void setIs_flow_limit(boolean is_flow_limit) {
                    this.is_flow_limit = is_flow_limit;
                }

                /**
                 * Keeps the full double; only the getter below drops the fraction.
                 */
                public void setPackage_flow_gbytes(double package_flow_gbytes) {
                    this.package_flow_gbytes = package_flow_gbytes;
                }

                public void setProduct_prices(List<ProductPricesBean> product_prices) {
                    this.product_prices = product_prices;
                }

                /**
                 * The cast truncates toward zero: 1.5 gives 1 and 0.5 gives 0, so packages under
                 * one gigabyte read as 0. Values beyond the int range clamp to 2147483647, and NaN
                 * gives 0.
                 */
                public int getPackage_flow_gbytes() {
                    return (int) package_flow_gbytes;
                }

                /**
                 * One price of the product in one currency; the list can hold several, and nothing
                 * stops two entries with the same currency.
                 */
                public static class ProductPricesBean implements Serializable {
                    private String currency;
                    /**
                     * A binary double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004
                     * rather than 0.3.
                     */
                    private double amount;

                    public void setCurrency(String currency) {
                        this.currency = currency;
                    }

                    public void setAmount(double amount) {
                        this.amount = amount;
                    }
                }
            }
        }
    }
}
