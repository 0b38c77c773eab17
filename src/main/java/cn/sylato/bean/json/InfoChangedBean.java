/*
 * Holds one device's changed details as serializable data. These are a device_uid, a GeoInfoBean
 * with latitude and longitude as strings, and an AdvancedSettingBean of string-valued settings.
 * The settings also hold an SD card block and a list of schedule entries, each with a list of days
 * and a list of start/end periods. Every nested class is static, so each can be created on its own
 * with new. Every class implements Serializable, so the whole tree can go through Java
 * serialization as long as each stored List implementation is serializable too. Accessors only
 * store or return single fields; nothing parses, validates or converts the strings.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes it, and data serialized before the
 * change then fails to read back with InvalidClassException.
 */
public class InfoChangedBean implements Serializable {

    private String device_uid;
    /**
     * Null until set. The getters hand back the same object, so edits made through it change this
     * bean.
     */
    private GeoInfoBean geo_info;
    private AdvancedSettingBean advanced_setting;

    public AdvancedSettingBean getAdvanced_setting() {
        return advanced_setting;
    }

    public void setAdvanced_setting(AdvancedSettingBean advanced_setting) {
        this.advanced_setting = advanced_setting;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public GeoInfoBean getGeo_info() {
        return geo_info;
    }

    public void setGeo_info(GeoInfoBean geo_info) {
        this.geo_info = geo_info;
    }



    /**
     * Static nested class, so new InfoChangedBean.GeoInfoBean() works with no outer instance.
     */
    public static class GeoInfoBean implements Serializable {
        /**
         * Coordinates are kept as text, and nothing here checks their format or range. A caller
         * needing numbers must parse them and handle NumberFormatException.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }


    public static class AdvancedSettingBean implements Serializable {
        /**
         * Every setting, whatever its content, is a String stored exactly as given. No setter
         * trims, parses or checks it, and each getter returns null until its setter has run.
         */
        private String alarm;
        private String cloud_storage;
        private String delay_time;
        private String image_flip;
        private String led_indicator;
        private String motion_detection;
        private String pir_detection;
        private String power_frequency;
        private String record_duration;
        private String record_time;
        private String retry_time;
        private String scene_mode;
        /**
         * Null until set; only this field and the schedule list hold nested objects rather than
         * text.
         */
        private SdCardInfoBean sd_card_info;
        private String speed_unit;
        /**
         * Stored by reference. The list serializes with the bean only if its implementation, e.g.
         * ArrayList, is Serializable.
         */
        private List<ScheduleRecordingArmingBean> schedule_recording_arming;

        public String getPir_detection() {
            return pir_detection;
        }

        public void setPir_detection(String pir_detection) {
            this.pir_detection = pir_detection;
        }

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public String getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(String delay_time) {
            this.delay_time = delay_time;
        }

        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public String getImage_flip() {
            return image_flip;
        }

        public void setImage_flip(String image_flip) {
            this.image_flip = image_flip;
        }

        public String getLed_indicator() {
            return led_indicator;
        }

        public void setLed_indicator(String led_indicator) {
            this.led_indicator = led_indicator;
        }

        public String getMotion_detection() {
            return motion_detection;
        }

        public void setMotion_detection(String motion_detection) {
            this.motion_detection = motion_detection;
        }

        public String getPower_frequency() {
            return power_frequency;
        }

        public void setPower_frequency(String power_frequency) {
            this.power_frequency = power_frequency;
        }

        public String getRecord_duration() {
            return record_duration;
        }

        public void setRecord_duration(String record_duration) {
            this.record_duration = record_duration;
        }

        public String getRetry_time() {
            return retry_time;
        }

        public void setRetry_time(String retry_time) {
            this.retry_time = retry_time;
        }

        public String getScene_mode() {
            return scene_mode;
        }

        public void setScene_mode(String scene_mode) {
            this.scene_mode = scene_mode;
        }

        public SdCardInfoBean getSd_card_info() {
            return sd_card_info;
        }

        public void setSd_card_info(SdCardInfoBean sd_card_info) {
            this.sd_card_info = sd_card_info;
        }

        public String getSpeed_unit() {
            return speed_unit;
        }

        public void setSpeed_unit(String speed_unit) {
            this.speed_unit = speed_unit;
        }

        public String getCloud_storage() {
            return cloud_storage;
        }

        public void setCloud_storage(String cloud_storage) {
            this.cloud_storage = cloud_storage;
        }

        public List<ScheduleRecordingArmingBean> getSchedule_recording_arming() {
            return schedule_recording_arming;
        }

        public void setSchedule_recording_arming(List<ScheduleRecordingArmingBean> schedule_recording_arming) {
            this.schedule_recording_arming = schedule_recording_arming;
        }

        /**
         * days and period are independent lists. Nothing here pairs a day with a period by index
         * or checks that either list is non-empty.
         */
        public static class ScheduleRecordingArmingBean implements Serializable {

            private List<String> days;
            private List<PeriodBean> period;

            public List<String> getDays() {
                return days;
            }

            public void setDays(List<String> days) {
                this.days = days;
            }

            public List<PeriodBean> getPeriod() {
                return period;
            }

            public void setPeriod(List<PeriodBean> period) {
                this.period = period;
            }

            /**
             * start and end are plain strings; nothing here parses either value or checks their
             * order.
             */
            public static class PeriodBean implements Serializable{
                private String end;
                private String start;

                public String getEnd() {
                    return end;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public String getStart() {
                    return start;
                }

                public void setStart(String start) {
                    this.start = start;
                }
            }
        }

        /**
         * storage, storage_capacity and storage_free are separate strings. Nothing checks that
         * free space is at most the capacity or converts either value to a number.
         */
        public static class SdCardInfoBean implements Serializable{
            private String storage;
            private String storage_capacity;
            private String storage_free;

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public String getStorage_capacity() {
                return storage_capacity;
            }

            public void setStorage_capacity(String storage_capacity) {
                this.storage_capacity = storage_capacity;
            }

            public String getStorage_free() {
                return storage_free;
            }

            public void setStorage_free(String storage_free) {
                this.storage_free = storage_free;
            }
        }
    }
}
