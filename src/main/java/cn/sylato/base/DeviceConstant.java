/*
 * Holds fixed int codes and string keys and values as compile-time constants, with no state or
 * methods, so a changed value reaches users only when they are recompiled. Several groups form
 * small numbered sets: FROM_* origins 0 to 3, SETUP_MODE_* 0 to 4, SEARCH_TYPE_* 0 to 2,
 * SEL_TYPE_* 0 to 2 and PAY_TYPE_* 0 to 3. The TF card states are the strings "1" to "4". Some
 * names look alike but hold different strings, so they cannot stand in for one another.
 */
package cn.sylato.base;

public class DeviceConstant {

    /**
     * These int codes are compared by value, so two codes with the same number cannot be told
     * apart.
     */
    public static final int APN_CODE = 100;
    public static final int ADD_BLE_CODE = 101;
    public static final int TO_BLE_CODE = 103;
    public static final int ADD_CODE = 200;
    /**
     * Shares the value 101 with ADD_BLE_CODE, so a check for one also matches the other.
     */
    public static final int HELP_CODE = 101;
    public static final int SCAN_CODE = 102;
    public static final int TO_INFO_CODE = 999;
    public static final String KEY_DURATION_SEC_I = "duration_sec_i";
    public static final String KEY_MAP_EDIT = "map_edit";
    public static final String KEY_BEGIN_UTC_I = "begin_utc_i";
    public static final int FROM_HOME_CUSTOMER = 2;
    public static final int FROM_ADD_DEV_FIND = 1;
    /**
     * An alias of FROM_HOME_CUSTOMER, so both read as 2 and cannot be distinguished.
     */
    public static final int FROM_HOME_SHARE = FROM_HOME_CUSTOMER;
    public static final int FROM_FRIEND = 3;
    public static final String DEV_IS_NO_ADD = "isNoAdd";
    public static final String NEW_QRCODE_HEAD = "UBIA";
    public static final String IS_MODULE = "isModule";
    public static final String IS_4G = "is4G";
    public static final String KEY_ICCID = "iccid";
    public static final String KEY_PMN = "pmn";
    public static final String DEV_PWD = "devpwd";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TIP = "tip";
    public static final String KEY_JUST_RETURN = "isJustReturn";

    public static final String KEY_UUID = "uuid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String STR_INSTALL_MODE = "installmode";
    /**
     * Completes the FROM_* origins with 0, alongside 1 to 3 above.
     */
    public static final int FROM_HOME_DEV_SCAN = 0;
    public static final String KEY_HW_PACKAGE = "hw_package";
    public static final String TYPE_AFTER_SALES = "AfterSales";
    public static final String SET_USER = "user";
    public static final String SET_PKG = "pkg";

    public static final String VALUE_ADD_DEVICE_FAIL = "add_dev_fail";
    public static final String VALUE_LIVE_END = "live_end";
    public static final String VALUE_TF_Exception = "tfcard_err";
    public static final String VALUE_P4P_Exception = "dev_p4p_err";
    /**
     * TF card states are strings, not ints, so they match through string equality on text such as
     * "2", not through int comparison.
     */
    public static final String VALUE_TF_NOFORMAT = "1";
    public static final String VALUE_TF_NEEDFORMAT = "2";
    public static final String VALUE_TF_NOCARD = "3";
    public static final String VALUE_TF_FULL = "4";
    public static final String STR_HAS_ADD = "hasAdd";
    public static final String STR_UNKNOW = "unknow";
    public static final String STR_SUCCESS = "success";
    /**
     * PAY_TYPE_CLOUD is listed last but holds 0, so the four values run 0 to 3 with no gaps.
     */
    public static final int PAY_TYPE_4G = 1;
    public static final int PAY_TYPE_BIRD = 2;
    public static final int PAY_TYPE_ANIMAL = 3;
    public static final int PAY_TYPE_CLOUD = 0;
    public static final String KEY_LATLNG = "latlng";
    public static final String IS_RECORD_PLAN = "isRecordPlan";
    public static final int SEL_TYPE_4G = 0;
    public static final int SEL_TYPE_WIFI = 1;
    public static final int SEL_TYPE_NO = 2;
    public static final String KEY_GOTO_SELTYPE = "need_goto_sel_type";
    public static final String KEY_IS_FAILED = "is_failed";
    public static final String KEY_SETUP_MODE = "setup_mode";

    /**
     * A zero value reads as SETUP_MODE_NO.
     */
    public static final int SETUP_MODE_NO = 0;
    public static final int SETUP_MODE_WIFI = 1;
    public static final int SETUP_MODE_4G = 2;
    public static final int SETUP_MODE_QR = 3;
    public static final int SETUP_MODE_VOICE = 4;

    /**
     * SEARCH_TYPE values overlap numerically with the SETUP_MODE and SEL_TYPE values, so the set a
     * number belongs to comes from where it is used, not from the number itself.
     */
    public static final int SEARCH_TYPE_QR = 0;
    public static final int SEARCH_TYPE_SONIC = 1;
    public static final int SEARCH_TYPE_QR_BLE = 2;

    public static final String KEY_HAS_APN_INFO = "hasApnInfo";
    public static final String KEY_APN_INFO = "apnInfo";
    public static final String DEVICE_SN = "device_sn";
    public static final String DEVICE_UID = "device_uid";
    public static final String KEY_SHAPE_ID = "device_shape_id";
    public static final String KEY_VERSION = "device_version";
    public static final String DEFENCE_IS_NEW_ADD = "defence_new_add";
    public static final String IS_DENIE_LOCATION = "isDenieLocaion";

    public static final String KEY_APN = "apn";
    public static final String KEY_KEYSTR = "key";
    public static final String KEY_CAPABILITY = "capabilities";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_DEV_TYPE = "dev_type";
    public static final String KEY_DEV_NAME = "devName";
    public static final String KEY_MVER_4G = "mver_4g";
    public static final String KEY_MVER_WIFI = "mver_wifi";
    public static final String KEY_APN_CTNET = "apn_ctnet";
    /**
     * The key string "PAY_TYPE" is separate from the int PAY_TYPE_* values above.
     */
    public static final String PAY_TYPE = "PAY_TYPE";
    public static final String KEY_SERVER_SP_CODE = "serverrspcode";
    public static final String KEY_LOCAL = "local";
    public static final String KEY_LOCAL_INFO = "localinfo";
    public static final String KEY_ISSUES = "issues";
    public static final String KEY_MSG = "msg";
    public static final String KEY_IS_BLE = "isBle";

    /**
     * KEY_DEVICE_ID is "device_id", DEVICE_UID is "device_uid" and KEY_UID is "uid"; the three
     * strings differ.
     */
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_TEMP_TOKEN = "tempToken";
    public static final String KEY_RESULT = "result";
    public static final String KEY_DATA = "data";
    public static final String KEY_E = "_e";
    public static final String KEY_UID = "uid";
    public static final String KEY_UIDS = "uids";
    public static final String KEY_QRCOE_FROM = "qrcode_from";
    public static final String KEY_INFO = "info";
    public static final String KEY_FIRM_VER = "firm_ver";
    public static final String KEY_REQUET_ID = "requestId";
    public static final String KEY_TICK_ID = "ticketId";
    /**
     * KEY_SN ("sn") and DEVICE_SN ("device_sn") are distinct keys.
     */
    public static final String KEY_SN = "sn";
    public static final String KEY_REASON_CODE = "reasoncode";
    public static final String KEY_FIRM_MODELNUM = "firm_modelnum";

    /**
     * KEY_IS_SETUP_FAIL ("isSetupFail") differs from SETUP_FAIL ("setupFail") further down.
     */
    public static final String KEY_IS_SETUP_FAIL = "isSetupFail";


    public static final String KEY_FUNCTION = "function";


    public static final String KEY_SUFFIX = "suffix";
    public static final String GROUP_TYPE = "group_type";
    /**
     * TEMP_TOKEN is "temp_token" while KEY_TEMP_TOKEN is "tempToken"; the two strings differ, so
     * one cannot replace the other.
     */
    public static final String TEMP_TOKEN = "temp_token";
    public static final String KEY_CONNECTING = "connecting";
    public static final String EXTRA_INFO = "extra_info";
    public static final String KEY_TIME = "time";
    public static final String SETUP_FAIL = "setupFail";
    /**
     * Network type values are lower-case strings, so equals matches only that exact text.
     */
    public static final String NET_TYPE_4G = "4g";
    public static final String NET_TYPE_WIFI = "wifi";
    public static final String NET_TYPE_E = "net_type_e";
    public static final String KEY_CLOUD_FROM = "cloud_from";
    public static final String KEY_SSID = "ssidStr";
    public static final String ERROR_CODE = "err_code";
    public static final String ERROR_DESC = "err_desc";
    public static final String ERROR_SCOPE_E = "err_scope_e";

    public static final String RESULT_SHARE_OK = "result_share_ok";
}
