package cn.sylato.bean.json.sobot;

/**
 * Reply of the support desk token request: the token and when it expires (seconds).
 */
public class TokenBean {

    public class Resp {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String token;
            /**
             * Lifetime in seconds, per the class comment; 0 when the reply leaves it out.
             */
            private int expire;

            public String getToken() {
                return token;
            }

            public int getExpire() {
                return expire;
            }
        }
    }
}
