package cn.sylato.bean.json;

/**
 * Reply of user/device/get_apn_info: apn_info is the device's APN settings as a JSON text.
 */
public class ApnInfoJsonBean {

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            /**
             * A JSON document carried as a string. It needs a second parse before the settings can
             * be read.
             */
            private String apn_info;

            public String getApn_info() {
                return apn_info;
            }
        }
    }
}
