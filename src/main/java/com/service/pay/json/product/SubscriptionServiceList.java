/*
 * Combines set-only request fields for listing purchasable products with nested reply types. The
 * generic Service<P> holds a service's ident, name, desc and product list. Products<D> holds a
 * days count with its price details, and ProductDetails holds one price. Resp.DataBean carries
 * both a service list and an upgrade list, each built from the same generics through its own chain
 * of empty subclasses. The outer class is not Serializable, though each nested type is.
 */
package com.service.pay.json.product;

import java.io.Serializable;
import java.util.List;

/**
 * Request of user/product_purchasable and its reply: the services on sale, their products and
 * prices.
 */
public class SubscriptionServiceList {
    /**
     * These request fields have no getters, so their values leave the object only through
     * reflection, such as JSON serialization.
     */
    private String uid;
    private String lang;
    private String product_type;
    private String country_region_code;
    private boolean is_ios;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setCountry_region_code(String country_region_code) {
        this.country_region_code = country_region_code;
    }

    public void setIs_ios(boolean is_ios) {
        this.is_ios = is_ios;
    }

    /** A service on sale (or to upgrade to) and its products, P being the product type. */
    public static class Service<P> implements Serializable {
        private String ident;
        private String name;
        private String desc;
        /**
         * P is bound by the subclasses in Resp.DataBean, so this list holds ProductsBean or
         * ProductsBeanX entries.
         */
        private List<P> products;

        public String getIdent() {
            return ident;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<P> getProducts() {
            return products;
        }
    }

    /** The products of a service for a number of days, D being the price detail type. */
    public static class Products<D> implements Serializable {
        private int days;
        /**
         * Every detail in this list shares the single days value above.
         */
        private List<D> product_details;

        public int getDays() {
            return days;
        }

        public List<D> getProduct_details() {
            return product_details;
        }
    }

    /**
     * amount is a string, not a number, so parse it before doing any arithmetic on it.
     */
    public static class ProductDetails implements Serializable {
        private String id;
        private String amount;
        private String currency;
        private boolean is_subscription;
        private List<String> android_subscription_pay_channels;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public boolean isIs_subscription() {
            return is_subscription;
        }

        public List<String> getAndroid_subscription_pay_channels() {
            return android_subscription_pay_channels;
        }
    }

    /**
     * Resp is an inner class, not a static one, so creating one in code needs an enclosing
     * SubscriptionServiceList instance; DataBean likewise needs a Resp.
     */
    public class Resp implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean implements Serializable {
            private String free_service_tip;
            private boolean has_free_service;
            /**
             * service_list and upgrade_service_list have the same field layout, each reached
             * through its own bean chain.
             */
            private List<ServiceListBean> service_list;
            private List<UpgradeServiceListBean> upgrade_service_list;

            public String getFree_service_tip() {
                return free_service_tip;
            }

            public boolean isHas_free_service() {
                return has_free_service;
            }

            public List<ServiceListBean> getService_list() {
                return service_list;
            }

            public List<UpgradeServiceListBean> getUpgrade_service_list() {
                return upgrade_service_list;
            }

            /**
             * Each subclass fixes the type parameters so the generic lists get concrete element
             * types: ServiceListBean holds ProductsBean, whose details are ProductDetailsBean. The
             * upgrade side mirrors this with the X-suffixed classes, and none of these classes
             * adds fields.
             */
            public class ServiceListBean extends Service<ServiceListBean.ProductsBean> {
                public class ProductsBean extends Products<ProductsBean.ProductDetailsBean> {
                    public class ProductDetailsBean extends ProductDetails {
                    }
                }
            }

            public class UpgradeServiceListBean extends Service<UpgradeServiceListBean.ProductsBeanX> {
                public class ProductsBeanX extends Products<ProductsBeanX.ProductDetailsBeanX> {
                    public class ProductDetailsBeanX extends ProductDetails {
                    }
                }
            }
        }
    }
}
