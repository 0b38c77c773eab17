/*
 * Holds the shapes for creating a place and for listing places. Family carries the create request
 * set through setters, and its nested Result returns the new place's ids; FamilyList carries only
 * a token, and its Result returns code, msg and one Data per place. Field names are the JSON keys,
 * and the two sides spell them differently: the request sends addr1 and addr2 while the list reply
 * returns addr_1 and addr_2, and the create reply says zoneId where the list says zone_id. The
 * classes are non-static, so each needs an instance of its enclosing class to be created.
 */
package cn.sylato.bean.json;

import cn.sylato.bean.GeoInfo;
import java.util.List;

/**
 * The account's places (families): adding one (user/account/add_location) and listing them
 * (user/families).
 */
public class FamilyJsonBean {

    public class Family {
        private String token;
        /**
         * id and type are ints, so each holds 0 until its setter is called.
         */
        private int id;
        private int type;
        private String name;
        private String country_code;
        private String province;
        private String city;
        private String addr1;
        private String addr2;
        private String zip_code;
        /**
         * An int both here and in the list reply, so a value read from FamilyList.Result.Data can
         * be passed to setLbs_code unchanged.
         */
        private int lbs_code;
        private GeoInfo geo_info;

        public void setToken(String token) {
            this.token = token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAddr1(String addr1) {
            this.addr1 = addr1;
        }

        public void setAddr2(String addr2) {
            this.addr2 = addr2;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public void setLbs_code(int lbs_code) {
            this.lbs_code = lbs_code;
        }

        public void setGeo_info(GeoInfo geo_info) {
            this.geo_info = geo_info;
        }

        public class Result {
            private Data data;

            public Data getData() {
                return data;
            }

            public class Data {
                private int location_id;
                /**
                 * Spelled in camelCase, unlike zone_id in the list reply, so renaming it to match
                 * would stop it from being filled by the create reply.
                 */
                private int zoneId;

                public int getLocation_id() {
                    return location_id;
                }

                public int getZoneId() {
                    return zoneId;
                }
            }
        }
    }

    public class FamilyList {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }

        public class Result {
            private int code;
            private String msg;
            /**
             * One entry per place; it is null until a reply fills it, and the getter returns it
             * without copying.
             */
            private List<Data> data;

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public List<Data> getData() {
                return data;
            }

            public class Data {
                private int id;
                private String name;
                private String country_code;
                private String province;
                private String city;
                private String addr_1;
                private String addr_2;
                private String zip_code;
                private int lbs_code;
                /**
                 * Same key name and int type as DList.zone_id in DeviceListJsonBean.
                 */
                private int zone_id;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCountry_code() {
                    return country_code;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getAddr_1() {
                    return addr_1;
                }

                public String getAddr_2() {
                    return addr_2;
                }

                public String getZip_code() {
                    return zip_code;
                }

                public int getLbs_code() {
                    return lbs_code;
                }

                public int getZone_id() {
                    return zone_id;
                }
            }
        }
    }
}
