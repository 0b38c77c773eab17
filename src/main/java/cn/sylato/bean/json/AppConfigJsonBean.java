/*
 * Describes the shape of an app-configuration reply. Resp holds a numeric code, a message and a
 * DataBean. DataBean carries a URL string, two Facebook-related strings, two boolean flags, the
 * string list cnpay and two nested settings blocks. All are plain holders with getters and setters
 * and no checks, so nothing here tells an absent value from null, false or 0. Every nested class
 * is a non-static inner class, so each instance needs an enclosing one, for example resp.new
 * DataBean().
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

public class AppConfigJsonBean {

    /**
     * Top-level reply. code and msg are kept as received, and no success value is defined or
     * checked here.
     */
    public class Resp {
        private int code;
        private DataBean data;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * As an inner class, each DataBean keeps a hidden reference to the Resp it was created in.
         */
        public class DataBean implements Serializable{

            private String bird_wiki_url;
            private String facebook_binding_cmd;
            private String facebook_icamplus_profile_id;
            private boolean feature_show_tip_4g_charge;
            private FirmwareVerCheckBean firmware_ver_check;
            private boolean not_appraisal_alert;
            /**
             * Raw string list, kept in the order and form given; may be null when unset.
             */
            private List<String> cnpay;
            private FreqPirBattery freq_pir_battery;

            /**
             * DataBean.FreqPirBattery here is the same type as the nested FreqPirBattery class
             * declared below.
             */
            public DataBean.FreqPirBattery getFreq_pir_battery() {
                return freq_pir_battery;
            }

            public void setFreq_pir_battery(DataBean.FreqPirBattery freq_pir_battery) {
                this.freq_pir_battery = freq_pir_battery;
            }

            public String getBird_wiki_url() {
                return bird_wiki_url;
            }

            public void setBird_wiki_url(String bird_wiki_url) {
                this.bird_wiki_url = bird_wiki_url;
            }

            public String getFacebook_binding_cmd() {
                return facebook_binding_cmd;
            }

            public void setFacebook_binding_cmd(String facebook_binding_cmd) {
                this.facebook_binding_cmd = facebook_binding_cmd;
            }

            public String getFacebook_icamplus_profile_id() {
                return facebook_icamplus_profile_id;
            }

            public void setFacebook_icamplus_profile_id(String facebook_icamplus_profile_id) {
                this.facebook_icamplus_profile_id = facebook_icamplus_profile_id;
            }

            public boolean isFeature_show_tip_4g_charge() {
                return feature_show_tip_4g_charge;
            }

            public void setFeature_show_tip_4g_charge(boolean feature_show_tip_4g_charge) {
                this.feature_show_tip_4g_charge = feature_show_tip_4g_charge;
            }

            public FirmwareVerCheckBean getFirmware_ver_check() {
                return firmware_ver_check;
            }

            public void setFirmware_ver_check(FirmwareVerCheckBean firmware_ver_check) {
                this.firmware_ver_check = firmware_ver_check;
            }

            public boolean isNot_appraisal_alert() {
                return not_appraisal_alert;
            }

            public void setNot_appraisal_alert(boolean not_appraisal_alert) {
                this.not_appraisal_alert = not_appraisal_alert;
            }

            public List<String> getCnpay() {
                return cnpay;
            }

            public void setCnpay(List<String> cnpay) {
                this.cnpay = cnpay;
            }

            /**
             * Both ints have package access, so code in cn.sylato.bean.json can read info and warn
             * directly as well as through the accessors; both are 0 until set.
             */
            public class FreqPirBattery {
                int info;
                int warn;

                public int getInfo() {
                    return info;
                }

                public void setInfo(int info) {
                    this.info = info;
                }

                public int getWarn() {
                    return warn;
                }

                public void setWarn(int warn) {
                    this.warn = warn;
                }
            }

            /**
             * version_range is a list of string lists kept exactly as parsed; no version
             * comparison or ordering happens in this class.
             */
            public class FirmwareVerCheckBean {
                private int query_period_sec;
                private List<List<String>> version_range;

                public int getQuery_period_sec() {
                    return query_period_sec;
                }

                public void setQuery_period_sec(int query_period_sec) {
                    this.query_period_sec = query_period_sec;
                }

                public List<List<String>> getVersion_range() {
                    return version_range;
                }

                public void setVersion_range(List<List<String>> version_range) {
                    this.version_range = version_range;
                }
            }
        }
    }

}
