package cn.sylato.bean;

/**
 * A doorbell paired to a wired box: type 1 is a bell, type 0 (null uid and name) the list's "add"
 * slot.
 */
public class BoxBell {
    public String bellUid;
    public String bellName;
    public int state;
    public int type;

    public BoxBell(String bellUid, String bellName, int state, int type) {
        this.bellUid = bellUid;
        this.bellName = bellName;
        this.state = state;
        this.type = type;
    }
}
