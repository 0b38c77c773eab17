/*
 * Describes the parsed reply of a sign-in as nested classes read by Gson, which maps each field to
 * the JSON key of the same name unless @SerializedName gives another. Result wraps Data, which
 * holds the token pair, account identifiers, avatar and flags, plus Extra with the display name,
 * Svcloc with three strings and AppConfigBean with three key/secret pairs. Nothing here sets a
 * value, so every type is only read through getters or public fields after parsing. All nested
 * classes are non-static, so code outside parsing can only create them through an enclosing
 * instance.
 */
package cn.sylato.bean.json;

import com.google.gson.annotations.SerializedName;

/**
 * Request of login (v3) and its reply: the session token, the user and the app's service keys.
 */
public class LoginJsonBean {

    /**
     * Root of the parsed reply; only the data object is mapped, so Gson skips any other top-level
     * keys.
     */
    public class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public class Data {
            /**
             * The reply's key is capitalised as "Token"; without this annotation Gson would look
             * for "token" and leave the field null.
             */
            @SerializedName("Token")
            private String token;
            /**
             * Likewise matched to the key "Token_secret", which differs from the field name only
             * in its first letter.
             */
            @SerializedName("Token_secret")
            private String token_secret;
            private String uuid;
            private String kuid;
            private String avatar_url;
            private String login_node;
            /**
             * Kept as an int, so a reply without this key reads as 0 rather than null; notice_type
             * behaves the same.
             */
            private int email_auth;
            private int notice_type;
            private Extra extra;
            private AppConfigBean app_config;
            /**
             * Public with no getter, unlike its siblings, so callers read svcloc and its three
             * strings directly.
             */
            public Svcloc svcloc;

            public String getToken() {
                return token;
            }

            public String getToken_secret() {
                return token_secret;
            }

            public String getUuid() {
                return uuid;
            }

            public String getKuid() {
                return kuid;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getLogin_node() {
                return login_node;
            }

            public int getEmail_auth() {
                return email_auth;
            }

            public int getNotice_type() {
                return notice_type;
            }

            public Extra getExtra() {
                return extra;
            }

            public AppConfigBean getApp_config() {
                return app_config;
            }

            public class Extra {
                private String display_name;

                public String getDisplay_name() {
                    return display_name;
                }
            }

            public class Svcloc {
                public String api_dn;
                public String pay;
                public String pay_sub;
            }

            /**
             * Holds three key/secret pairs of identical shape, yet each is its own class, so they
             * are not interchangeable in type even though their fields match.
             */
            public class AppConfigBean {
                private AiBean ai;
                private CloudBean cloud;
                private TxBean tencent_cloud;

                public AiBean getAi() {
                    return ai;
                }

                public CloudBean getCloud() {
                    return cloud;
                }

                public TxBean getTencent_cloud() {
                    return tencent_cloud;
                }

                public class AiBean {
                    private String key;
                    private String secret;

                    public String getKey() {
                        return key;
                    }

                    public String getSecret() {
                        return secret;
                    }
                }

                public class CloudBean {
                    private String key;
                    private String secret;

                    public String getKey() {
                        return key;
                    }

                    public String getSecret() {
                        return secret;
                    }
                }

                public class TxBean {
                    private String key;
                    private String secret;

                    public String getKey() {
                        return key;
                    }

                    public String getSecret() {
                        return secret;
                    }
                }
            }
        }
    }
}
