/*
 * Holds a list of country entries. Each entry has a continent, two names, several code strings, an
 * int lbs_code beside a text lbs_code_hex, a zone, and a list of divisions. Each division repeats
 * lbs_code, lbs_code_hex and zone with its own pair of names. All three classes implement
 * Serializable, and ItemsBean and DivisionsBean are non-static inner classes, so each instance
 * keeps a hidden reference to its enclosing object. Accessors only store or return single fields.
 */
package cn.sylato.bean.json;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change makes earlier serialized copies unreadable.
 */
public class LocalCodeInfo implements Serializable {

    /**
     * items : [{"continent":"string","country_code_hex":"string","country_iso_3166_code":"string","country_name_en":"string","country_name_zh":"string","country_short_code":"string","divisions":[{"lbs_code":0,"lbs_code_hex":"string","name_en":"string","name_zh":"string","zone":"string"}],"lbs_code":0,"lbs_code_hex":"string","zone":"string"}]
     */

   private List<ItemsBean> items;
    /**
     * Returns the stored list itself, or null if setItems was never called.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Creating one takes an existing LocalCodeInfo, as in info.new ItemsBean(). Serializing an
     * ItemsBean on its own also writes that enclosing LocalCodeInfo with all its items.
     */
    public class ItemsBean implements Serializable {
        /**
         * continent : string
         * country_code_hex : string
         * country_iso_3166_code : string
         * country_name_en : string
         * country_name_zh : string
         * country_short_code : string
         * divisions : [{"lbs_code":0,"lbs_code_hex":"string","name_en":"string","name_zh":"string","zone":"string"}]
         * lbs_code : 0
         * lbs_code_hex : string
         * zone : string
         */

        private String continent;
        private String country_code_hex;
        private String country_iso_3166_code;
        private String country_name_en;
        private String country_name_zh;
        private String country_short_code;
        /**
         * lbs_code and lbs_code_hex are set independently, and nothing here derives one from the
         * other or checks that they agree. lbs_code reads 0 when never set.
         */
        private int lbs_code;
        private String lbs_code_hex;
        private String zone;
        /**
         * Null until setDivisions runs, so test for null before iterating.
         */
        private List<DivisionsBean> divisions;

        /**
         * Each name getter returns null until its setter runs; the two names are independent
         * fields.
         */
        public String getCountry_name_zh() {
            return country_name_zh;
        }

        public void setCountry_name_zh(String country_name_zh) {
            this.country_name_zh = country_name_zh;
        }

        public String getCountry_name_en() {
            return country_name_en;
        }

        public void setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
        }

        public String getCountry_code_hex() {
            return country_code_hex;
        }

        public void setCountry_code_hex(String country_code_hex) {
            this.country_code_hex = country_code_hex;
        }

        public String getCountry_short_code() {
            return country_short_code;
        }

        public void setCountry_short_code(String country_short_code) {
            this.country_short_code = country_short_code;
        }

        public String getCountry_iso_3166_code() {
            return country_iso_3166_code;
        }

        public void setCountry_iso_3166_code(String country_iso_3166_code) {
            this.country_iso_3166_code = country_iso_3166_code;
        }

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public int getLbs_code() {
            return lbs_code;
        }

        public void setLbs_code(int lbs_code) {
            this.lbs_code = lbs_code;
        }

        public String getLbs_code_hex() {
            return lbs_code_hex;
        }

        public void setLbs_code_hex(String lbs_code_hex) {
            this.lbs_code_hex = lbs_code_hex;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public List<DivisionsBean> getDivisions() {
            return divisions;
        }

        public void setDivisions(List<DivisionsBean> divisions) {
            this.divisions = divisions;
        }

        /**
         * Inner class of ItemsBean, so it is created with item.new DivisionsBean(). Serializing a
         * division also writes its ItemsBean and, through that, the LocalCodeInfo.
         */
        public class DivisionsBean implements Serializable {
            /**
             * lbs_code : 0
             * lbs_code_hex : string
             * name_en : string
             * name_zh : string
             * zone : string
             */

            private int lbs_code;
            /**
             * As in ItemsBean, the int code and its text form are separate fields with no check
             * between them; the int reads 0 when unset.
             */
            private String lbs_code_hex;
            private String name_en;
            private String name_zh;
            private String zone;

            public String getName_zh() {
                return name_zh;
            }

            public void setName_zh(String name_zh) {
                this.name_zh = name_zh;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public int getLbs_code() {
                return lbs_code;
            }

            public void setLbs_code(int lbs_code) {
                this.lbs_code = lbs_code;
            }

            public String getLbs_code_hex() {
                return lbs_code_hex;
            }

            public void setLbs_code_hex(String lbs_code_hex) {
                this.lbs_code_hex = lbs_code_hex;
            }

            public String getZone() {
                return zone;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }
        }
    }
}
