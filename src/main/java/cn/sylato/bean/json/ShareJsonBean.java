/*
 * Collects the request and reply shapes of device sharing as non-static inner classes: each
 * request class has write-only setters for what is sent, mostly a token and a device_uid, and a
 * nested Result or DataBean is read through getters. Permissions travel as a single String in
 * every shape here, both when set in Share or ShareDeviceUser and when read from replies. A
 * pending invitation from VerifyShareDeviceList gives a uuid, the same field VerifyShare sends
 * along with an int type.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * Requests and replies of device sharing: sharing a device, its users and their permissions, and
 * share invitations.
 */
public class ShareJsonBean {

    /**
     * Can name the recipient by account, user_id or login_id and carries a login_pwd, role_name
     * and permissions, all as Strings with setters only.
     */
    public class Share {
        private String token;
        private String device_uid;
        private String account;
        private String user_id;
        private String login_id;
        private String login_pwd;
        private String role_name;
        private String permissions;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public void setLogin_pwd(String login_pwd) {
            this.login_pwd = login_pwd;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * Reply of user/device-share-info: the permissions a shared device gives.
     */
    public class ShareDeviceInfo {
        /**
         * getData returns null if the reply had no data object.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private String permissions;

            public String getPermissions() {
                return permissions;
            }
        }
    }

    /**
     * The users a device is shared with (user/device_shares); with id and permissions it updates
     * one.
     */
    public class ShareDeviceUser {
        private String token;
        private String device_uid;
        /**
         * An int, so it holds 0 unless setId is called.
         */
        private int id;
        private String permissions;

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        /**
         * msg gives the outcome text; this Result has no code field, unlike SharePermission and
         * VerifyShare.
         */
        public class Result {
            private String msg;
            private List<Data> data;

            public String getMsg() {
                return msg;
            }

            public List<Data> getData() {
                return data;
            }

            public class Data {
                /**
                 * This int id matches the one ShareDeviceUser sends through setId.
                 */
                private int id;
                private String device_uid;
                private String to_user_account;
                private String to_user_name;
                private String role_name;
                private String permissions;
                /**
                 * Raw text; no date is parsed here.
                 */
                private String create_at;

                public int getId() {
                    return id;
                }

                public String getDevice_uid() {
                    return device_uid;
                }

                public String getTo_user_account() {
                    return to_user_account;
                }

                public String getTo_user_name() {
                    return to_user_name;
                }

                public String getRole_name() {
                    return role_name;
                }

                public String getPermissions() {
                    return permissions;
                }

                public String getCreate_at() {
                    return create_at;
                }
            }
        }
    }

    /**
     * The permission kinds the server offers for shares.
     */
    public class SharePermission {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }

        public class Result {
            private int code;
            private List<Data> data;

            public int getCode() {
                return code;
            }

            public List<Data> getData() {
                return data;
            }

            /**
             * Each permission kind is reduced to its int id; no name or label is kept.
             */
            public class Data {
                private int id;

                public int getId() {
                    return id;
                }

                /**
                 * The only setter among the reply classes of this file, so a Data entry can also
                 * be built by hand.
                 */
                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }

    /**
     * Has no fields, so an instance carries nothing of its own.
     */
    public class UnShare {
    }

    /**
     * Accepts (type) the share invitation uuid.
     */
    public class VerifyShare {
        private String token;
        private String uuid;
        /**
         * Holds 0 if setType is never called, and that 0 is then what the request carries.
         */
        private int type;

        public void setToken(String token) {
            this.token = token;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public class Result {
            /**
             * code and msg are the only outcome fields; no data is returned.
             */
            private int code;
            private String msg;

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }
        }
    }

    /**
     * The share invitations waiting for an answer.
     */
    public class VerifyShareDeviceList {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }

        public class Result {
            private List<Data> data;

            public List<Data> getData() {
                return data;
            }

            public class Data {
                private String from_user;
                private String name;
                /**
                 * This uuid is the value VerifyShare.setUuid takes to answer the invitation.
                 */
                private String uuid;

                public String getFrom_user() {
                    return from_user;
                }

                public String getName() {
                    return name;
                }

                public String getUuid() {
                    return uuid;
                }
            }
        }
    }
}
