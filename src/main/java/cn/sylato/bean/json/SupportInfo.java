/*
 * Sends the app, language and two lists, pid and uid, as the query, and reads the reply through
 * Resp, whose DataBean holds two default contacts and a list of per-product contacts. Each contact
 * is a comment, an email and a mobile string. Gson leaves a field null when its key is missing, so
 * either default may be null depending on which key the reply uses.
 */
package cn.sylato.bean.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Request of the customer support info and its reply: the default contact and one per device
 * product.
 */
public class SupportInfo {
    private String app;
    private String lang;
    /**
     * Lists of strings, so several products and devices are asked about in one request; unset they
     * stay null.
     */
    private List<String> pid;
    private List<String> uid;

    public void setApp(String app) {
        this.app = app;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPid(List<String> pid) {
        this.pid = pid;
    }

    public void setUid(List<String> uid) {
        this.uid = uid;
    }

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            /**
             * default is a Java keyword and cannot name a field, so the field is called defaultX
             * and this annotation maps it back to the reply key "default".
             */
            @SerializedName("default")
            private DefaultSupportInfoBean defaultX;
            private DefaultSupportInfoBean default_support_info;
            private List<DeviceProductsBean> device_products;

            public DefaultSupportInfoBean getDefaultX() {
                return defaultX;
            }

            public DefaultSupportInfoBean getDefault_support_info() {
                return default_support_info;
            }

            public List<DeviceProductsBean> getDevice_products() {
                return device_products;
            }

            public class DefaultSupportInfoBean {
                private String comment;
                private String email;
                private String mobile;

                public String getComment() {
                    return comment;
                }

                public String getEmail() {
                    return email;
                }

                public String getMobile() {
                    return mobile;
                }
            }

            /**
             * Same three fields as DefaultSupportInfoBean but a separate class, so an entry of one
             * type cannot be used where the other is expected.
             */
            public class DeviceProductsBean {
                private String comment;
                private String email;
                private String mobile;

                public String getComment() {
                    return comment;
                }

                public String getEmail() {
                    return email;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
