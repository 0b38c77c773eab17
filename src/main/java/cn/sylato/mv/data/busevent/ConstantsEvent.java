/*
 * Defines the integer event codes passed over the RxBus, grouped in ranges: 1001, 3 to 4, 4001 to
 * 4005, 5001 to 5005, 6001 to 6009, 7001, 8001 to 8004, and 9001 to 9004. The fields are public
 * static but not final. Any code can reassign them, and they are not compile-time constants, so
 * they cannot serve as switch case labels.
 */
package cn.sylato.mv.data.busevent;

/**
 * 事件类型
 */
public class ConstantsEvent {

    /**
     * BaseAbViewModel compares incoming Integer bus events against this value.
     */
    public static int NETWORK_NOT_EVENT = 1001;

    public static int LIVEVIEW_REFRESH_EVENT = 4001;
    public static int LIVECLOUDLIST_REFRESH_EVENT = 4002;
    public static int LIVECLOUDLIST_REFRESH_EVENT_FCOUS = 4003;
    public static int LIVEVIEW_DEVICESERVICE_EVENT = 4004;
    public static int LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS = 4005;

    public static int LOGIN_REG_FILLUSER_EVENT = 3;
    public static int LOGIN_REG_SHOWUSER_EVENT = 4;

    public static int FEEDBACK_REFRESH_EVENT = 5001;
    public static int FEEDBACK_UNREAD_COUNT_EVENT = 5002;
    public static int FEEDBACK_CHANGE_STATE_EVENT = 5003;
    public static int DEVICELIST_REFRESH_EVENT = 5004;
    public static int DEVICELIST_REFRESH_SORT_EVENT = 5005;

    public static int MAIN_BADGE_SHOW_EVENT_1 = 6001;
    public static int MAIN_BADGE_SHOW_EVENT_2 = 6002;
    public static int MAIN_BADGE_SHOW_EVENT_3 = 6003;
    public static int MAIN_BADGE_SHOW_EVENT_4 = 6004;
    public static int MAIN_BADGE_HIDE_EVENT_1 = 6005;
    public static int MAIN_BADGE_HIDE_EVENT_2 = 6006;
    public static int MAIN_BADGE_HIDE_EVENT_3 = 6007;
    public static int MAIN_BADGE_HIDE_EVENT_4 = 6008;
    public static int USER_AVATAR_UPDATED_EVENT = 6009;

    public static int ADVANCEDSETTING_REFRESH_LIGHT_EVENT = 7001;
    /**
     * This shares the value 7001 with ADVANCEDSETTING_REFRESH_LIGHT_EVENT, so a subscriber testing
     * either code also receives events posted with the other.
     */
    public static int LOGIN_FILLUSER = 7001;
    
    public static int PAY_4G_SUCCESS     = 8001;
    public static int PAY_FAILED         = 8002;
    public static int PAY_4G_COUPON_REFRESH     = 8003;
    public static int PAY_CLOUD_COUPON_REFRESH     = 8004;

    public static int FINISH_COUPON_SCAN_CODE = 9001;
    public static int SHOW_UPDATE_DIALOG_ON_MAIN = 9002;
    public static int SHOW_INVALID_COUPON_DIALOG_ON_MAIN = 9003;
    public static int RESTART_PREVIEW_SCAN_COUPON = 9004;


}
