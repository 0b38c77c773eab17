package cn.sylato.bean.json;

/**
 * Request of user/auth (and user/auth-email) and its reply: whether the email is verified.
 */
public class UserAuthBean {
    private String token;
    private String lang;

    public void setToken(String token) {
        this.token = token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public class Resp {
        /**
         * Null when the reply has no data.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            /**
             * 0 both when the reply sends 0 and when it omits email_auth.
             */
            private int email_auth;

            public int getEmail_auth() {
                return email_auth;
            }
        }
    }
}
