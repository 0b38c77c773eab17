package cn.sylato.activity.feedback;

/**
 * A chat message as its JSON, with the fields this app fills in before sending media.
 */
public class MyMessage {
    private String content;
    /**
     * When not set, platformID and sessionType stay 0 and content stays null.
     */
    private int platformID;
    private int sessionType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlatformID(int platformID) {
        this.platformID = platformID;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }
}
