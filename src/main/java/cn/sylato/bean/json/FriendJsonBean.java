/*
 * Serves several friend calls with one flat request, whose action string picks the operation,
 * alongside the reply shapes. data holds a page of Friend entries with a page count, each Friend
 * lists its ShareDevices, and Result carries the users found by an email lookup. Request fields
 * have setters only and data has a getter only, so requests are built through the setters and
 * replies are read through getData. Friend and ShareDevices are inner classes of the outer class,
 * not of Data, so Data.list refers to FriendJsonBean.Friend.
 */
package cn.sylato.bean.json;

import java.util.List;

/**
 * Request of the friend endpoints (list, add, delete, find by email) and the friend list reply.
 */
public class FriendJsonBean {
    private String token;
    private String action;
    private int id;
    private String account;
    private String email;
    /**
     * A String here, unlike the int page of DeviceListJsonBean.DeviceList, so a page number must
     * be converted first, for example 2 becomes "2".
     */
    private String page;
    /**
     * Stays null until a reply is parsed into this object, so getData on a bean built only through
     * setters returns null.
     */
    private Data data;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        private List<Friend> list;
        private Count count;

        public List<Friend> getList() {
            return list;
        }

        public Count getCount() {
            return count;
        }

        public class Count {
            /**
             * Count declares only pages, so this is the single count value kept from the reply.
             */
            private int pages;

            public int getPages() {
                return pages;
            }
        }
    }

    public class Friend {
        private int id;
        private String uuid;
        private String friend_uid;
        private String friend_account;
        private String friend_user_name;
        private int status;
        private int is_orig;
        /**
         * Returned as held, not copied, and null until the reply fills it.
         */
        private List<ShareDevices> share_devices;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFriend_uid() {
            return friend_uid;
        }

        public void setFriend_uid(String friend_uid) {
            this.friend_uid = friend_uid;
        }

        public String getFriend_account() {
            return friend_account;
        }

        public void setFriend_account(String friend_account) {
            this.friend_account = friend_account;
        }

        public String getFriend_user_name() {
            return friend_user_name;
        }

        public void setFriend_user_name(String friend_user_name) {
            this.friend_user_name = friend_user_name;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_orig() {
            return is_orig;
        }

        public List<ShareDevices> getShare_devices() {
            return share_devices;
        }
    }

    /**
     * A device shared with or by a friend.
     */
    public class ShareDevices {
        private int id;
        private String device_uid;
        private String uuid;
        private String name;
        private int status;
        private int is_orig;

        public int getId() {
            return id;
        }

        public String getDevice_uid() {
            return device_uid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_orig() {
            return is_orig;
        }
    }

    public class Result {
        private String msg;
        /**
         * Separate from the outer data field: the users of an email lookup arrive under data.users
         * rather than data.list.
         */
        private DataBean data;

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public class DataBean {
            private List<UsersBean> users;

            public List<UsersBean> getUsers() {
                return users;
            }

            public class UsersBean {
                private String account;
                private String name;

                public String getAccount() {
                    return account;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
