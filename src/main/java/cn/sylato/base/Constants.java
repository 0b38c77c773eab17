package cn.sylato.base;

/**
 * Config keys and shared state of the main screen and the support pages.
 */
public class Constants {
    /** Version and time (seconds) of the last app update check. */
    public static final String CHECKVERNAME = "CHECK_VER_NAME";
    public static final String CHECKVERTIME = "CHECK_VER_TIME";
    /** The user chose not to be asked for the location permission again. */
    public static final String PERMISSIONDENY = "PERMISSION_DENY";
    /** Cache key of the region code list. */
    public static final String LOCAL_CODE = "LOCAL_CODE";
    /** Support group and ticket type picked on the contact page. */
    public static String GROUPID = null;
    public static String TICKETID = null;
    /** Set when the first video frame has been decoded. */
    public static boolean isShowVideo = false;
}
