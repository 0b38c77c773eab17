/*
 * Request and reply shapes for firmware checks. The outer object carries the device identity and
 * its current host, Wi-Fi and 4G versions, all set only through setters. Result and ResultV3 are
 * read-only reply views. Result describes one image directly, while ResultV3 gives one image per
 * part under the keys host, 4G and wifi, all with the same HostBean shape.
 */
package cn.sylato.bean.json;

import com.google.gson.annotations.SerializedName;

/**
 * Request of user/check_version (firmware check) and the replies of it and of its v3 form.
 */
public class CheckVerJsonBean {
    private String token;
    private String device_uid;
    private String pkid;
    private String product_id;
    /**
     * zone_id is an int, so an unset zone reads as 0 rather than as absent, unlike the String
     * fields, which stay null.
     */
    private int zone_id;
    private String host_version;
    private String wifi_version;
    private String version_4g;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public void setHost_version(String host_version) {
        this.host_version = host_version;
    }

    public void setWifi_version(String wifi_version) {
        this.wifi_version = wifi_version;
    }

    public void setVersion_4g(String version_4g) {
        this.version_4g = version_4g;
    }

    public class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public class Data {
            private String version;
            private String dsc;
            private String md5;
            private String filename;
            private int file_type;
            /**
             * file_size is an int, so it holds sizes up to 2147483647 bytes.
             */
            private int file_size;
            private boolean is_required;

            public String getVersion() {
                return version;
            }

            public String getDsc() {
                return dsc;
            }

            public boolean isIs_required() {
                return is_required;
            }

            public String getMd5() {
                return md5;
            }

            /**
             * These getters use lower-case names (getfilename, getfile_type, getfile_size), unlike
             * the ones in HostBean, so callers must use these exact spellings.
             */
            public String getfilename() {
                return filename;
            }

            public int getfile_type() {
                return file_type;
            }

            public int getfile_size() {
                return file_size;
            }
        }
    }

    /**
     * data of the v3 reply: the newest image for the host and for each module.
     */
    public class ResultV3 {
        /**
         * The parts sit one level deeper under result, whereas Result keeps its fields directly
         * inside data.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public class ResultBean {
            private HostBean host;
            /**
             * A Java field name cannot start with a digit, so SerializedName maps the JSON key 4G
             * onto _$4G. The field can be renamed freely, but removing the annotation stops the 4G
             * part from being read.
             */
            @SerializedName("4G")
            private HostBean _$4G;
            private HostBean wifi;

            public HostBean getHost() {
                return host;
            }

            public HostBean get_$4G() {
                return _$4G;
            }

            public HostBean getWifi() {
                return wifi;
            }

            /**
             * One shape serves host, 4G and wifi alike; a part that is missing from the reply
             * leaves its getter returning null.
             */
            public class HostBean {
                private String version;
                private String dsc;
                private String md5;
                private String filename;
                private int file_type;
                private int file_size;
                private boolean is_required;
                /**
                 * This field has no SerializedName, so its name is the JSON key it is read from
                 * and must keep this exact spelling.
                 */
                private boolean is_newer_verison;

                public String getVersion() {
                    return version;
                }

                public String getDsc() {
                    return dsc;
                }

                public String getMd5() {
                    return md5;
                }

                public String getFilename() {
                    return filename;
                }

                public int getFile_type() {
                    return file_type;
                }

                public int getFile_size() {
                    return file_size;
                }

                public boolean isIs_required() {
                    return is_required;
                }

                public boolean isIs_newer_verison() {
                    return is_newer_verison;
                }
            }
        }
    }
}
