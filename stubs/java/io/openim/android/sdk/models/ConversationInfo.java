// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// a conversation: its id, type, unread count and the time of its latest message.
package io.openim.android.sdk.models;

public class ConversationInfo {
    private String conversationID;
    private int conversationType;
    private String groupID;
    private String faceURL;
    private int unreadCount;
    private long latestMsgSendTime;

    public ConversationInfo(String conversationID, int conversationType, String groupID) {
        this.conversationID = conversationID;
        this.conversationType = conversationType;
        this.groupID = groupID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLatestMsgSendTime() {
        return latestMsgSendTime;
    }

    public void setLatestMsgSendTime(long latestMsgSendTime) {
        this.latestMsgSendTime = latestMsgSendTime;
    }
}
