/*
 * Holds a friend's uuid and the remark name to give them, set through setters only and never read
 * back here.
 */
package cn.sylato.bean.json;

/**
 * Request of user/update_friend_remark.
 */
public class UpdateRemarkJsonBean {
    private String friends_uuid;
    private String friend_remark_name;

    public void setFriends_uuid(String friends_uuid) {
        this.friends_uuid = friends_uuid;
    }

    public void setFriend_remark_name(String friend_remark_name) {
        this.friend_remark_name = friend_remark_name;
    }
}
