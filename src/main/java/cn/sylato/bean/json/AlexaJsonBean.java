package cn.sylato.bean.json;

/**
 * Requests and replies of the device Alexa endpoints (user/device-alexa, user/device-alexa-ust).
 */
public class AlexaJsonBean {

    /**
     * Asks for (or sets, with is_bound) the Alexa link of a device.
     */
    public class Alexa {
        private String token;
        private String device_uid;
        /**
         * is_bound is an int, so a request that never calls setIs_bound still carries 0.
         */
        private int is_bound;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setIs_bound(int is_bound) {
            this.is_bound = is_bound;
        }

        /**
         * Resp is nested in Alexa, so it can only be constructed with an Alexa instance. It reads
         * the data object of the reply.
         */
        public class Resp {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public class DataBean {
                private String alexa_id;
                /**
                 * timestamp_end is an int, so a reply value above 2147483647 cannot be parsed into
                 * it.
                 */
                private int timestamp_end;

                public String getAlexa_id() {
                    return alexa_id;
                }

                public int getTimestamp_end() {
                    return timestamp_end;
                }
            }
        }
    }

    /**
     * Tells the server the device's Alexa status changed and reads the new one.
     */
    public class AlexaUst {
        private String token;
        private String device_uid;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public class Resp {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public class DataBean {
                /**
                 * Reads 0 when the reply carries no alexa_status.
                 */
                private int alexa_status;

                public int getAlexa_status() {
                    return alexa_status;
                }
            }
        }
    }
}
