/*
 * Holds public static mutable counters and flags with no methods or synchronization, shared by
 * every user of the class.
 */
package cn.sylato.util;

public class T233EYEHelper {
    public static int REAL_IFRAME_COUNT = 5;
    public static int realIFrameCount = 0;
    public static boolean hasReceiveFakeNewIFrame = false; // 是否收到假的IFrame
    public static boolean hasReceiveRealNewIFrame = true;  // 是否已经收到真正的IFrame

    public static boolean isT23_3EYE_setLensZoomResp = true;
}
