package cn.sylato.bean;

/**
 * One corner of the motion detection area.
 */
public class RangeInfo {
    public float x;
    public float y;

    /**
     * The only constructor takes both coordinates. The fields stay public and writable afterwards.
     */
    public RangeInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
