// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// a message. contentType: 101 text, 102 picture, 104 video, 105 file, 107 merged, 110 custom,
// 1200 and up notifications. status: 1 sending, 2 sent, 3 failed. Times in milliseconds. ext is
// the app's own per-message object and is not serialised.
package io.openim.android.sdk.models;

public class Message {
    private String clientMsgID;
    private String serverMsgID;
    private long createTime;
    private long sendTime;
    private int sessionType;
    private String sendID;
    private String recvID;
    private int senderPlatformID;
    private String senderNickname;
    private String senderFaceUrl;
    private String groupID;
    private int contentType;
    private int status;
    private boolean isRead;
    private TextElem textElem;
    private PictureElem pictureElem;
    private VideoElem videoElem;
    private CustomElem customElem;
    private FileElem fileElem;
    private MergeElem mergeElem;
    private NotificationElem notificationElem;
    private transient Object ext;

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public void setServerMsgID(String serverMsgID) {
        this.serverMsgID = serverMsgID;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public void setRecvID(String recvID) {
        this.recvID = recvID;
    }

    public void setSenderPlatformID(int senderPlatformID) {
        this.senderPlatformID = senderPlatformID;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    public void setSenderFaceUrl(String senderFaceUrl) {
        this.senderFaceUrl = senderFaceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public TextElem getTextElem() {
        return textElem;
    }

    public void setTextElem(TextElem textElem) {
        this.textElem = textElem;
    }

    public PictureElem getPictureElem() {
        return pictureElem;
    }

    public void setPictureElem(PictureElem pictureElem) {
        this.pictureElem = pictureElem;
    }

    public VideoElem getVideoElem() {
        return videoElem;
    }

    public void setVideoElem(VideoElem videoElem) {
        this.videoElem = videoElem;
    }

    public CustomElem getCustomElem() {
        return customElem;
    }

    public FileElem getFileElem() {
        return fileElem;
    }

    public MergeElem getMergeElem() {
        return mergeElem;
    }

    public void setNotificationElem(NotificationElem notificationElem) {
        this.notificationElem = notificationElem;
    }

    public NotificationElem getNotificationElem() {
        return notificationElem;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }
}
