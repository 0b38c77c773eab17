/*
 * Holds per-group unread state for IM groups as a list in which each entry pairs a group_id with
 * its unread count and its latest message. The message type carries client and server ids, sender
 * and receiver ids, content with a numeric type, sender display data, a sequence number, a session
 * type and a status. All values are plain fields with accessors. Nothing is computed, sorted or
 * validated here, so the list keeps whatever order it was set with.
 */
package cn.sylato.bean.result;

import java.util.List;

public class ResultImGroupsLastMsgInfo {


    /**
     * Null when never set; the list is kept by reference, not copied.
     */
    private List<ResultImGroupsLastMsgUnreadItem> group_unread_counts;

    public List<ResultImGroupsLastMsgUnreadItem> getGroup_unread_counts() {
        return group_unread_counts;
    }

    public void setGroup_unread_counts(List<ResultImGroupsLastMsgUnreadItem> group_unread_counts) {
        this.group_unread_counts = group_unread_counts;
    }

    /**
     * unread_count is an int, so an entry without a count reads 0, the same as a group with
     * nothing unread; last_msg may be null.
     */
    public static class ResultImGroupsLastMsgUnreadItem{

        private String group_id;
        private ResultImGroupsLastMsgItem last_msg;
        private int unread_count;

        public ResultImGroupsLastMsgItem getLast_msg() {
            return last_msg;
        }

        public void setLast_msg(ResultImGroupsLastMsgItem last_msg) {
            this.last_msg = last_msg;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }
    }

    /**
     * content_type, msg_from, sender_platform_id, session_type and status are kept as raw ints
     * with no mapping here, so their meaning must be settled by the code that reads them.
     */
    public static class ResultImGroupsLastMsgItem {

        /*-client_msg_id	string	客户端消息ID
            -content	string	消息内容
            -content_type	number	消息类型
            -msg_from	number	消息来源
            -recv_id	string	接收ID
            -send_id	string	发送ID
            -send_time_utc	number	发送时间(UTC时间戳)
            -sender_face_url	string	发送者头像URL
            -sender_nick_name	string	发送者昵称
            -sender_platform_id	number	平台ID
            -seq	number	序列号
            -server_msg_id	string	服务端消息ID
            -session_type	number	会话类型
            -status	number	消息状态*/

        private String client_msg_id;
        private String content;
        private int content_type;
        private int msg_from;
        private String recv_id;
        private String send_id;
        /**
         * As an int it tops out at 2147483647, so it can hold a seconds count, but a present-day
         * time in milliseconds would not fit.
         */
        private int send_time_utc;
        private String sender_face_url;
        private String sender_nick_name;
        private int sender_platform_id;
        /**
         * seq is an int that reads 0 when unset, so an unset sequence cannot be told apart from a
         * real 0.
         */
        private int seq;
        private String server_msg_id;
        private int session_type;
        /**
         * Reads 0 when unset, the same as a real status code of 0.
         */
        private int status;

        public String getClient_msg_id() {
            return client_msg_id;
        }

        public void setClient_msg_id(String client_msg_id) {
            this.client_msg_id = client_msg_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public int getMsg_from() {
            return msg_from;
        }

        public void setMsg_from(int msg_from) {
            this.msg_from = msg_from;
        }

        public String getRecv_id() {
            return recv_id;
        }

        public void setRecv_id(String recv_id) {
            this.recv_id = recv_id;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public int getSend_time_utc() {
            return send_time_utc;
        }

        public void setSend_time_utc(int send_time_utc) {
            this.send_time_utc = send_time_utc;
        }

        public String getSender_face_url() {
            return sender_face_url;
        }

        public void setSender_face_url(String sender_face_url) {
            this.sender_face_url = sender_face_url;
        }

        public String getSender_nick_name() {
            return sender_nick_name;
        }

        public void setSender_nick_name(String sender_nick_name) {
            this.sender_nick_name = sender_nick_name;
        }

        public int getSender_platform_id() {
            return sender_platform_id;
        }

        public void setSender_platform_id(int sender_platform_id) {
            this.sender_platform_id = sender_platform_id;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getServer_msg_id() {
            return server_msg_id;
        }

        public void setServer_msg_id(String server_msg_id) {
            this.server_msg_id = server_msg_id;
        }

        public int getSession_type() {
            return session_type;
        }

        public void setSession_type(int session_type) {
            this.session_type = session_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
