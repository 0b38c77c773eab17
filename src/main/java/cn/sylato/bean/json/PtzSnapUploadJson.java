/*
 * Pairs a request body with a Resp tree. The body is a list of ItemsBean entries, each with
 * bucket, cloud_provider, device_uid, name and ptz_index. The Resp tree holds a code, a message
 * and a data block of snapshot rows that add expired_second, obj_key and snap_url to those five
 * fields. ItemsBean is a static nested class and can be built on its own, while Resp and the types
 * under it are non-static inner classes that need an enclosing instance. Accessors only store or
 * return fields.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; changing fields
 * makes copies serialized earlier unreadable.
 */
public class PtzSnapUploadJson implements Serializable {

    /**
     * items : [{"bucket":"string","cloud_provider":"string","device_uid":"string","name":"string","ptz_index":0}]
     */
    private List<ItemsBean> items;

    /**
     * Returns the stored list itself, or null if setItems never ran; entries added through it
     * become part of this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }


    /**
     * Created as body.new Resp() from an existing PtzSnapUploadJson; DataBean and PtzSnapsBean
     * follow the same pattern, each one level further down.
     */
    public class Resp implements Serializable{

        /**
         * Primitive, so it reads 0 when never set.
         */
        private int code;
        private DataBean data;
        private String message;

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public class DataBean implements Serializable {
            private List<PtzSnapsBean> ptz_snaps;

            public List<PtzSnapsBean> getPtz_snaps() {
                return ptz_snaps;
            }

            public void setPtz_snaps(List<PtzSnapsBean> ptz_snaps) {
                this.ptz_snaps = ptz_snaps;
            }

            /**
             * Same fields as PtzSnapDownloadJson's PtzSnapsBean, but a distinct type, so the two
             * cannot be swapped without copying field by field.
             */
            public class PtzSnapsBean implements Serializable {
                private String bucket;
                private String cloud_provider;
                private String device_uid;
                /**
                 * expired_second and ptz_index read 0 when never set.
                 */
                private int expired_second;
                private String name;
                private String obj_key;
                private int ptz_index;
                private String snap_url;

                public String getBucket() {
                    return bucket;
                }

                public void setBucket(String bucket) {
                    this.bucket = bucket;
                }

                public String getCloud_provider() {
                    return cloud_provider;
                }

                public void setCloud_provider(String cloud_provider) {
                    this.cloud_provider = cloud_provider;
                }

                public String getDevice_uid() {
                    return device_uid;
                }

                public void setDevice_uid(String device_uid) {
                    this.device_uid = device_uid;
                }

                public int getExpired_second() {
                    return expired_second;
                }

                public void setExpired_second(int expired_second) {
                    this.expired_second = expired_second;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getObj_key() {
                    return obj_key;
                }

                public void setObj_key(String obj_key) {
                    this.obj_key = obj_key;
                }

                public int getPtz_index() {
                    return ptz_index;
                }

                public void setPtz_index(int ptz_index) {
                    this.ptz_index = ptz_index;
                }

                public String getSnap_url() {
                    return snap_url;
                }

                public void setSnap_url(String snap_url) {
                    this.snap_url = snap_url;
                }
            }
        }
    }

    /**
     * Being static, it is created with new PtzSnapUploadJson.ItemsBean() and carries no reference
     * to a PtzSnapUploadJson, unlike Resp.
     */
    public static class ItemsBean implements Serializable {
        /**
         * bucket : string
         * cloud_provider : string
         * device_uid : string
         * name : string
         * ptz_index : 0
         */

        private String bucket;
        private String cloud_provider;
        /**
         * device_uid is per entry, so one items list can mix devices; nothing here checks that.
         */
        private String device_uid;
        private String name;
        /**
         * Primitive int, so an entry built without setPtz_index carries 0.
         */
        private int ptz_index;

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getCloud_provider() {
            return cloud_provider;
        }

        public void setCloud_provider(String cloud_provider) {
            this.cloud_provider = cloud_provider;
        }

        public String getDevice_uid() {
            return device_uid;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPtz_index() {
            return ptz_index;
        }

        public void setPtz_index(int ptz_index) {
            this.ptz_index = ptz_index;
        }
    }
}
