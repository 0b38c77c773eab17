/*
 * Holds one camera device's state as the app knows it, almost all in public mutable fields that
 * other code reads and writes directly. The fields cover identity and login, capability byte
 * arrays, firmware and network details, power and SIM data, sharing and subscription flags, and
 * connection counters. Each constructor fills a different subset of fields, and any field a
 * constructor skips keeps its declared default. Equality and hashing use only UID, so collections
 * treat two instances with the same UID as one device. The object is Serializable, and toString
 * dumps most fields into one line for logging.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No method here synchronizes and no field is volatile, so callers that share one instance across
 * threads must coordinate their own reads and writes.
 */
public class DeviceInfo implements Serializable {
    /**
     * Kept fixed at 1 so Java serialization still accepts stored data after fields are added.
     * Removing a field, renaming one or changing its type still breaks reading older data, because
     * field names and types are part of the serialized form.
     */
    private static final long serialVersionUID = 1L;
    public boolean ChangePassword = false;    //  false - 未修改 true - 已修改
    public String UID;
    /**
     * Set by the first three constructors and by setDBID. It plays no part in equals or hashCode,
     * so two instances with different DBID values but the same UID still compare equal.
     */
    public long DBID;
    public int Mode = 0;//0-local 1-lan 2-Relay
    public String UUID;
    public String viewAccount;
    public String viewPassword;
    public boolean garageDoor; //车库门 true 图标灰
    /**
     * The only private instance field, so writes from outside go through setChannelIndex, which
     * logs. The constructors assign it directly, so those assignments are not logged.
     */
    private int channelIndex;
    public int country;
    public int type;
    /**
     * Defaults to true, while ChangePassword above defaults to false. No constructor assigns
     * either flag, so both keep these values until other code sets them.
     */
    public boolean isModifyPassword = true;
    public String nickName;
    /**
     * Null until assigned, unlike vaildTaskList below, so check it before iterating. In that state
     * toString prints null for it.
     */
    public List<Integer> dev_func_ex;
    /**
     * Each of these three arrays is allocated at 32 bytes for every new instance. Readers can
     * index 0 to 31 without a null check unless other code replaces the array. toString prints
     * their contents through Arrays.toString rather than the array identity.
     */
    public byte[] function = new byte[32];
    public byte[] ex_function_1 = new byte[32];
    public byte[] ex_function_2 = new byte[32];
    public long dev_func;
    public int dev_ex_func_1;
    public int dev_ex_func_2;
    public int noAI;
    public int alexaSupport;
    public int alexaActivated;
    public int alexaStatus;
    public int ourSim;
    public int notice;
    public String kuid;
    public int lightstatus;
    /**
     * Starts at 3 and pir below starts at 1, rather than 0. No constructor changes either, so a
     * fresh instance already holds those non-zero values.
     */
    public int lightStatusTemp = 3;
    public int ptz;
    public int lock;
    public int pir = 1;
    public int lightmode;
    public int lockStatus;
    public boolean is4GDevice;
    public int deviceType;
    public int modelType;
    public String model;
    public String vendor;
    public int evMode;
    public boolean isH264;
    public int modelNum;
    public int fwVer;
    public int serverNewFwVer;
    public int fullFwVer;
    public String strVer;
    public int lastFwVer;
    public int fwVer4G;
    public String lastVersion;
    public String lastModuleVersion;
    public int mcuVer;
    public String mac;
    public String ip;
    public int ubootVer;
    public int kernelVer;
    public int rootfsVer;
    public int localipaddr;
    public int familyId;
    public int bind;
    public int defence;
    public int wifi;
    public int wifiMode;
    public int reset;
    public int isSupportReset;
    public int downloadSd;
    /**
     * Starts as a non-null String, while subiccid and mainiccid stay null until assigned. Calls
     * such as iccid.length() therefore work on a fresh instance, but the same calls on the other
     * two do not.
     */
    public String iccid = "";
    public String subiccid;
    public String mainiccid;
    public int newMagic;
    public int speedLevel;
    public int autoSleep;
    public int autoSleepTime;
    public int autoSleepTimeCount;
    public int autoSleepTimeDevice;
    public int settingAutoSleepTime;
    public int timeDiff;
    public String ssid;
    public int plugOutDetect;
    public int enableDST;
    public int sleepMode;
    public int workMode;
    public int noTalk;
    public int talk_duplex;
    public int noAuth4G;
    public String dns;
    public String netmask;
    public String gateway;
    public String wifiVersion;
    public int pcb;
    public boolean is_subscription;
    public boolean is_subscription_owner;// 同一设备分享给不同用户的是否为同包车订阅车包拥有者
    public boolean is_pkg_bound_on_user;    // true:设备已绑定到用户账号上
    public boolean hasTicketService;
    public int flowAlart;
    public boolean is_review;
    public boolean is_sdcard_video_play_first;
    public int no_cloud;
    public int tx_cloud;
    public int cloud; // 是否支持云存窗口显示使能
    public int no_preset; // 预置点是否支持
    public int realindex;
    public int needDynamicInfoStatus;  /*0( 需要查询)  / 1（无需查询）*/
    public long needDynamicInfoTime; /*查询动态信息时间戳*/
    public int signal;
    public int battery;
    public boolean battery_flag;
    public String traffic_remain;
    public String traffic_end;
    public String simDisableReason;
    public long addTime;
    public long active_utc;
    public String productId;
    public boolean isExpire;
    public long expire_utc;
    public int lignt_black;
    public int lignt_black_white;
    public int lignt_new_logic;
    public int lignt_new_logic_nobotton;
    public int uConWorkModeCur;
    public int uConWorkModeNew;
    public int uConWorkMode;
    public int TfCardIn;
    public int lignt_new_logic_nonone;
    public int card_status;
    public int pir_delay;                    //PIR延时    1~ 5s
    public int timeline;
    public int record_plan;                 // 0 无时间轴 1 有时间轴
    public String imgUrl;
    public String videoUrl;
    public int no_online_num = 0;   //   登陆网关获取设备连续不在线次数    从p2p获得不在线一只加1 上一次在线清0
    public int audioVolume;
    public int humanDet; //人体探测
    public int humanTrace;           /*人体跟踪*/
    public int long_power;
    public String pir_freq_types;
    /**
     * A boxed Boolean, so it is null until set. Unboxing it in a condition such as if
     * (is_freq_pir) throws NullPointerException on an untouched instance, so compare it with
     * Boolean.TRUE or null-check it first.
     */
    public Boolean is_freq_pir;
    /**
     * Initialized to an empty ArrayList for every instance, so callers can add or iterate without
     * a null check. The list is not printed by toString.
     */
    public List<PirTime.Task> vaildTaskList = new ArrayList<>();
    public int noWorkMode;
    public int motion_sensitivity; //移动感测
    public int uboxProNewFunction;
    public int mic_mute;
    public int sleep_mode;
    public int preset_cruise;
    public int dt_area;
    public int focus;
    public int hide_times;
    public int usAfLensZoomMax; //变焦使用
    public int usAfLensZoomCur; //变焦使用
    /**
     * This float and the next both default to 0.0f, and neither appears in toString, so they
     * cannot be checked from a logged dump.
     */
    public float usAfLensZoomLongFocusSwitchCameraRate; // 长焦切换倍数
    public float usAfLensZoomLongFocusShortestRate; //长焦切换时倍数
    public long picSize;
    public int no_hd;
    public int owner;//是否拥有订阅
    public String role_name;//分享用户权限
    public String permissions;//分享权限Mask
    public String tvCameraStateText;
    public boolean ShowTipsForFormatSDCard; // 是否卡不匹配警告提示
    /**
     * Marked transient because android.graphics.Bitmap does not implement Serializable. Without
     * the marker, serializing an instance that holds a bitmap would throw
     * NotSerializableException. After deserialization this field is null, so readers must
     * null-check it or load the image again.
     */
    public transient Bitmap snapshot;
    public String location;
    public double latitude;
    public double longitude;
    /**
     * Status (String) and status (int) are separate fields whose names differ only in case. The
     * constructors fill only the String one, so status stays 0 unless other code assigns it.
     * toString prints both.
     */
    public String Status;
    public int status;
    public boolean isPrivate;
    public boolean isPublic;
    public boolean isShare;
    public String belong;
    public String shareUser;
    public String shareMessage;
    public int EventNotification;
    public boolean isAlarm;
    public boolean isMy;
    /**
     * online, offline and lineing are independent booleans, and nothing in this class keeps them
     * consistent. The constructors set only online, so a device built here can have online and
     * offline both false.
     */
    public boolean online;
    public boolean offline = false;
    public boolean lineing = false;
    /**
     * connect_count, device_connect_state and installmode start at -1, not 0, and no constructor
     * changes them. Code that tests these against 0 or -1 sees -1 on a fresh instance.
     */
    public int connect_count = -1;
    public int n_gcm_count = 0;
    public int device_connect_state = -1;
    public int installmode = -1;
    public int hardware_pkg;
    public String firmwareVersion;
    public int firmwareVersionPrefix;
    public int reasoncode;
    public int serverrspcode;
    public boolean isLeftTimePlan; /*是否是云存的剩余时间窗口*/
    public int isCloud;
    public String portalipaddr;
    public long cycle_month;
    public String portaldefault;
    public long notiCountdown;
    public String card_pkg_expire_status;
    public int isLiveControl;
    public boolean isLock;
    public boolean isLongPowerDevice;
    public boolean isVRDevice;
    public int vrexttype;
    public boolean policy_suggest_sync_traffic;
    public boolean policy_hint_use_ubia;
    public int ptztype;
    public int uconmode;
    public int recmode;
    public int recduration;
    public String pushTimestamp;
    public int timestamp;
    public int split_view;
    public int zoneid;
    public boolean isImport;
    public String pushEvent;
    public int current_light_mode;/*0 af模式  1 pwm模式   2全彩*/
    public int bird;
    public int animal;
    public int birdService;// 0-未请求  1请求访问外网
    public String imei;
    /**
     * Numeric model codes. Nothing in this class compares a field against them. The values are not
     * declared in numeric order: 68 sits after 40, and 63 and 64 come after 67. There are gaps,
     * such as 11 and the range 73 to 99. Check every existing value before adding one, because the
     * compiler does not reject two constants with the same number.
     */
    public static final int HUNTER = 2;
    public static final int NORMAL_4G = 1;
    public static final int IOT_WIFI = 3;
    public static final int T31L = 4;
    public static final int T40 = 5;
    public static final int T31L_4g = 6;
    public static final int T40_WIFI = 7;
    public static final int T41_4G = 8;
    public static final int T41 = 9;
    public static final int T41_HUNTER = 10;
    public static final int HUNTER_NEW = 12;
    public static final int T31L_NEW = 13;
    public static final int T31L_4g_NEW = 14;
    public static final int T40L_WIF = 15;
    public static final int T40L = 16;//640*480
    public static final int T23 = 17;
    public static final int T32 = 18;//640*480
    public static final int INCAR = 19;
    public static final int MOTOR = 20;
    public static final int MOTOR_4G = 21;
    public static final int T23_WIFI = 22;// 高拋无热点
    public static final int T23_4G = 23;// 高抛4G
    public static final int T23_WIFI_Q = 24;// 高抛支持热点
    public static final int T31ZX_4G = 25;// t31zx
    public static final int T23_3EYE_WIFI = 26;// 3isp
    public static final int T23_3EYE_4G = 27;// 3isp
    public static final int T32_HUNTER_4G = 28;// 猎
    public static final int T32_HUNTER_TWO_4G = 29;// 二路猎
    public static final int T32_INCAR_4G = 30;// 车内
    public static final int T32_4G = 31;// 高抛4G
    public static final int T32_TWO_4G = 32;// 二目球
    public static final int T32_TWO_WIFI = 33;// 二目球
    public static final int T32_GUN_BALL_WIFI = 34;// 球机
    public static final int RELAY_CAMERA = 35;// 云网桥
    public static final int T32_AOV_2EYE = 36;// t32 aov 二目
    public static final int T32_3_EYE_4G = 37;// t32 三目 4G
    public static final int T32_3_EYE_WIFI = 38;// t32 三目 wifi
    public static final int T32_2_EYE_HUNTER_4G_WIDE = 39;
    public static final int T32_WIFI = 40;// t32预留的wifi版本
    public static final int T32_WIFI_8MP = 68;// t32 8mp车内预留的wifi版本
    public static final int T32_AOV_4G_3EYE = 41;// t32 aov 网络三目
    public static final int T32_AOV_WIFI_3EYE = 42;// t32 aov wifi 三目
    public static final int T32_AOV_WIFI_2EYE = 43;// t32 aov wifi 二目
    public static final int T32_AOV_4G_1EYE = 44;// t32 aov 一目
    public static final int T32_AOV_WIFI_1EYE = 45;// t32 aov wifi 一目
    public static final int T32_INCAR_AOV_4G = 46; // t32 aov 车内 一目
    public static final int T32_GUN_4G_BIRD = 47; // t32 gun bird 4g
    public static final int T32_GUN_WIFI_BIRD = 48; // t32 gun bird wifi
    public static final int T33_GUN_BALL_4G = 49; //高抛4g
    public static final int T33_GUN_BALL_WIFI = 50;//高抛wifi
    public static final int T33_1BALL_4G = 51;//一体球4g
    public static final int T33_1BALL_WIFI = 52;//一体球wifi
    public static final int T33_AOV_GUN_BALL_4G = 53;// T33 aov 高抛 4G
    public static final int T33_AOV_GUN_BALL_WIFI = 54;// T33 aov 高抛 WIFI
    public static final int T33_AOV_1BALL_4G = 55;// T33 aov 一体球 4G
    public static final int T33_AOV_1BALL_WIFI = 56;// T33 aov 一体球 WIFI
    public static final int T33_AOV_3EYE_4G = 57;// T33 aov 三目 4G
    public static final int T33_PET_RECORDER_4G = 58;// T33 宠记 4G
    public static final int T33_1_EYE_HUNTER_4G = 59;
    public static final int T33_2_EYE_HUNTER_4G = 60;
    public static final int T33_AOV_GUN_BALL_FOCUS_4G = 61;// T33 aov 高抛 带变焦4G
    public static final int T33_AOV_GUN_BALL_FOCUS_WIFI = 62;// T33 aov 高抛 带变焦WIFI
    public static final int T33_AOV_MONITOR_4G = 65;// T33 aov 监控4G
    public static final int T33_AOV_MONITOR_WIFI = 66;// T33 aov 监控WIFI
    public static final int T33_AOV_3EYE_WIFI = 67;// T33 aov 三目 WIFI

    public static final int T33_INCAR_AOV_4G = 63; // t33 aov 车内 一目
    public static final int T33ZL_2_EYE_HUNTER_4G = 64;// t33zl 二目 猎
    public static final int T33VL_MOTOR_4G_LOW_POWER = 69;// t33VL 摩托车4G
    public static final int T33VL_MOTOR_WIFI_LOW_POWER = 70;// t33VL 摩托车WIFI
    public static final int T33A_1BALL_4G_LOW_POWER = 71;// t33A 枪球+无源警灯 4G
    public static final int T33A_1BALL_WIFI_LOW_POWER = 72;// t33A 枪球+无源警灯 WIFI

    /**
     * These two are set apart at 100 and 101, away from the block above. A new code placed between
     * 72 and 100 would sit next to them, so search the whole list for its value first.
     */
    public static final int RELAY_ROUTER = 100;
    public static final int RELAY_ROUTER_T23_4G = 101;

    /**
     * Leaves every field at its declared default. That means online false, channelIndex 0, and
     * every String null except iccid.
     */
    public DeviceInfo() {
    }

    /**
     * Fills identity, login, status, snapshot and sharing-role fields. It forces online to false
     * and ShowTipsForFormatSDCard to true. nickName comes before uid here and both are Strings, so
     * swapping the two arguments still compiles and silently changes the device's identity.
     */
    public DeviceInfo(long dbid, String uuid, String nickName, String uid, String viewAccount, String viewPassword,
                      String status, int eventNotification, int channelIndex, Bitmap snapshot, int owner,
                      String role_name, String permissions) {
        this.DBID = dbid;
        this.UUID = uuid;
        this.nickName = nickName;
        this.UID = uid;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
        this.Status = status;
        this.EventNotification = eventNotification;
        this.channelIndex = channelIndex;
        this.snapshot = snapshot;
        this.owner = owner;
        this.role_name = role_name;
        this.permissions = permissions;
        this.online = false;
        this.ShowTipsForFormatSDCard = true;
    }

    /**
     * Takes location and the five sharing flags instead of status, event notification, snapshot
     * and role data. ShowTipsForFormatSDCard stays false here, unlike in the constructor above,
     * and Status, snapshot, role_name and permissions stay null.
     */
    public DeviceInfo(long dbid, String uuid, String nickName, String uid, String location, String viewAccount,
                      String viewPassword, int channelIndex, boolean isPrivate, boolean isPublic, boolean isShare,
                      boolean isAlarm, boolean isMy, String shareUser, String shareMessage) {
        this.DBID = dbid;
        this.UUID = uuid;
        this.nickName = nickName;
        this.UID = uid;
        this.location = location;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
        this.channelIndex = channelIndex;
        this.online = false;
        this.isPublic = isPublic;
        this.isPrivate = isPrivate;
        this.isShare = isShare;
        this.isAlarm = isAlarm;
        this.isMy = isMy;
        this.shareUser = shareUser;
        this.shareMessage = shareMessage;
    }

    /**
     * Sets every field that either of the two constructors above sets, except owner, role_name and
     * permissions, which stay 0 and null. Like the first constructor, it turns
     * ShowTipsForFormatSDCard on.
     */
    public DeviceInfo(long dbid, String uuid, String nickName, String uid, String location, String viewAccount,
                      String viewPassword, String status, int eventNotification, int channelIndex, Bitmap snapshot,
                      boolean isPrivate, boolean isPublic, boolean isShare, boolean isAlarm, boolean isMy,
                      String shareUser, String shareMessage) {
        this.DBID = dbid;
        this.UUID = uuid;
        this.nickName = nickName;
        this.UID = uid;
        this.location = location;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
        this.Status = status;
        this.EventNotification = eventNotification;
        this.channelIndex = channelIndex;
        this.snapshot = snapshot;
        this.online = false;
        this.ShowTipsForFormatSDCard = true;
        this.isPublic = isPublic;
        this.isPrivate = isPrivate;
        this.isShare = isShare;
        this.isAlarm = isAlarm;
        this.isMy = isMy;
        this.shareUser = shareUser;
        this.shareMessage = shareMessage;
    }

    /**
     * uid comes first here and nickName second, the reverse of the constructors above, so check
     * the order when switching between them. isMy is forced to false, login fields get fixed
     * literal values, and DBID, UUID and channelIndex stay 0 or null.
     */
    public DeviceInfo(String uid, String nickName, String location, String shareUser, String shareMessage,
                      boolean online) {
        this.UID = uid;
        this.location = location;
        this.nickName = nickName;
        this.shareUser = shareUser;
        this.shareMessage = shareMessage;
        this.isMy = false;
        this.online = online;
        this.viewAccount = "admin";
        this.viewPassword = "admin123456";
    }

    public DeviceInfo(String uid, String nickName, String location, boolean isPrivate, boolean isPublic,
                      boolean isShare, boolean online) {
        this.UID = uid;
        this.nickName = nickName;
        this.location = location;
        this.viewAccount = "admin";
        // The password literal differs from the one in the constructor above, so devices built
        // through these two paths carry different viewPassword values.
        this.viewPassword = "admin123";
        // The only constructor that sets channelIndex to 1. The first three take it as a
        // parameter, and the other two leave it at 0.
        this.channelIndex = 1;
        this.isPublic = isPublic;
        this.isPrivate = isPrivate;
        this.isShare = isShare;
        this.online = online;
        this.isAlarm = false;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    /**
     * Logs through LogUtils at verbose level on every call, including when the value does not
     * change. Tight loops that call this therefore add one log line per call.
     */
    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
        LogUtils.vTag("", "updateChannel setChannelIndex camera_channel------->>>>" + channelIndex);
    }

    /**
     * DBID and UUID are public too, so this setter and setUUID below are optional. Writing either
     * field directly has the same effect, and neither field affects equals or hashCode.
     */
    public void setDBID(long dbid) {
        this.DBID = dbid;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }

    // identity is based on the device UID only
    @Override
    public int hashCode() {
        // For UID "abc", String.hashCode gives 97*961 + 98*31 + 99 = 96354, so this returns 96385.
        // A null UID gives 31. Changing UID while the object is in a HashSet or used as a HashMap
        // key leaves it in the wrong bucket, so remove it before changing UID and insert it again
        // afterwards.
        return 31 + (UID == null ? 0 : UID.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass instead of instanceof, so a subclass instance never equals a plain
        // DeviceInfo, even with the same UID. This keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;
        // Two instances whose UID is null are equal, which matches the shared hash value of 31.
        // Otherwise String.equals compares case-sensitively, so UIDs "AB12" and "ab12" count as
        // different devices.
        if (UID == null) {
            return other.UID == null;
        }
        return UID.equals(other.UID);
    }

    /**
     * pushTimestamp and pushEvent are also public, so these four accessors and direct field access
     * read and write the same values.
     */
    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public void setPushTimestamp(String pushTimestamp) {
        this.pushTimestamp = pushTimestamp;
    }

    public String getPushEvent() {
        return pushEvent;
    }

    public void setPushEvent(String pushEvent) {
        this.pushEvent = pushEvent;
    }

    @Override
    public String toString() {
        // Prints most fields but not all; wifiMode, isSupportReset and talk_duplex, for example,
        // are left out. A new field appears here only if it is appended by hand. String fields are
        // wrapped in quotes, except imei. Arrays go through Arrays.toString, snapshot prints
        // Bitmap's own toString, and nulls print as null.
        return "DeviceInfo{ChangePassword=" + ChangePassword +
                ", UID='" + UID + '\'' +
                ", DBID=" + DBID +
                ", Mode=" + Mode +
                ", UUID='" + UUID + '\'' +
                ", viewAccount='" + viewAccount + '\'' +
                ", viewPassword='" + viewPassword + '\'' +
                ", garageDoor=" + garageDoor +
                ", channelIndex=" + channelIndex +
                ", country=" + country +
                ", type=" + type +
                ", isModifyPassword=" + isModifyPassword +
                ", dev_func_ex=" + dev_func_ex +
                ", function=" + Arrays.toString(function) +
                ", ex_function_1=" + Arrays.toString(ex_function_1) +
                ", ex_function_2=" + Arrays.toString(ex_function_2) +
                ", dev_func=" + dev_func +
                ", dev_ex_func_1=" + dev_ex_func_1 +
                ", dev_ex_func_2=" + dev_ex_func_2 +
                ", noAI=" + noAI +
                ", alexaSupport=" + alexaSupport +
                ", alexaActivated=" + alexaActivated +
                ", alexaStatus=" + alexaStatus +
                ", ourSim=" + ourSim +
                ", notice=" + notice +
                ", kuid='" + kuid + '\'' +
                ", lightstatus=" + lightstatus +
                ", lightStatusTemp=" + lightStatusTemp +
                ", ptz=" + ptz +
                ", lock=" + lock +
                ", pir=" + pir +
                ", lightmode=" + lightmode +
                ", lockStatus=" + lockStatus +
                ", is4GDevice=" + is4GDevice +
                ", deviceType=" + deviceType +
                ", modelType=" + modelType +
                ", model='" + model + '\'' +
                ", vendor='" + vendor + '\'' +
                ", evMode=" + evMode +
                ", isH264=" + isH264 +
                ", modelNum=" + modelNum +
                ", fwVer=" + fwVer +
                ", serverNewFwVer=" + serverNewFwVer +
                ", fullFwVer=" + fullFwVer +
                ", strVer='" + strVer + '\'' +
                ", lastFwVer=" + lastFwVer +
                ", fwVer4G=" + fwVer4G +
                ", lastVersion='" + lastVersion + '\'' +
                ", lastModuleVersion='" + lastModuleVersion + '\'' +
                ", mcuVer=" + mcuVer +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", ubootVer=" + ubootVer +
                ", kernelVer=" + kernelVer +
                ", rootfsVer=" + rootfsVer +
                ", localipaddr=" + localipaddr +
                ", familyId=" + familyId +
                ", bind=" + bind +
                ", defence=" + defence +
                ", wifi=" + wifi +
                ", reset=" + reset +
                ", downloadSd=" + downloadSd +
                ", iccid='" + iccid + '\'' +
                ", subiccid='" + subiccid + '\'' +
                ", mainiccid='" + mainiccid + '\'' +
                ", newMagic=" + newMagic +
                ", speedLevel=" + speedLevel +
                ", autoSleep=" + autoSleep +
                ", autoSleepTime=" + autoSleepTime +
                ", autoSleepTimeCount=" + autoSleepTimeCount +
                ", timeDiff=" + timeDiff +
                ", ssid='" + ssid + '\'' +
                ", plugOutDetect=" + plugOutDetect +
                ", enableDST=" + enableDST +
                ", sleepMode=" + sleepMode +
                ", workMode=" + workMode +
                ", noTalk=" + noTalk +
                ", noAuth4G=" + noAuth4G +
                ", dns='" + dns + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", wifiVersion='" + wifiVersion + '\'' +
                ", pcb=" + pcb +
                ", realindex=" + realindex +
                ", needDynamicInfoStatus=" + needDynamicInfoStatus +
                ", needDynamicInfoTime=" + needDynamicInfoTime +
                ", signal=" + signal +
                ", battery=" + battery +
                ", battery_flag=" + battery_flag +
                ", traffic_remain='" + traffic_remain + '\'' +
                ", traffic_end='" + traffic_end + '\'' +
                ", simDisableReason='" + simDisableReason + '\'' +
                ", addTime=" + addTime +
                ", productId='" + productId + '\'' +
                ", hasTicketService=" + hasTicketService +
                ", TfCardIn=" + TfCardIn +
                ", timeline=" + timeline +
                ", audioVolume=" + audioVolume +
                ", humanDet=" + humanDet +
                ", humanTrace=" + humanTrace +
                ", long_power=" + long_power +
                ", motion_sensitivity=" + motion_sensitivity +
                ", tx_cloud=" + tx_cloud +
                ", no_cloud=" + no_cloud +
                ", preset_cruise=" + preset_cruise +
                ", sleep_mode=" + sleep_mode +
                ", mic_mute=" + mic_mute +
                ", dt_area=" + dt_area +
                ", focus=" + focus +
                ", hide_times=" + hide_times +
                ", usAfLensZoomMax=" + usAfLensZoomMax +
                ", usAfLensZoomCur=" + usAfLensZoomCur +
                ", picSize=" + picSize +
                ", no_hd=" + no_hd +
                ", noWorkMode=" + noWorkMode +
                ", isExpire=" + isExpire +
                ", expire_utc=" + expire_utc +
                ", reasoncode=" + reasoncode +
                ", serverrspcode=" + serverrspcode +
                ", portalipaddr='" + portalipaddr + '\'' +
                ", portaldefault='" + portaldefault + '\'' +
                ", flowAlart=" + flowAlart +
                ", active_utc=" + active_utc +
                ", cloud=" + cloud +
                ", isCloud=" + isCloud +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", pir_delay=" + pir_delay +
                ", record_plan=" + record_plan +
                ", lignt_black=" + lignt_black +
                ", lignt_black_white=" + lignt_black_white +
                ", lignt_new_logic=" + lignt_new_logic +
                ", lignt_new_logic_nonone=" + lignt_new_logic_nonone +
                ", card_status=" + card_status +
                ", current_light_mode=" + current_light_mode +
                ", bird=" + bird +
                ", isLock=" + isLock +
                ", imgUrl='" + imgUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", tvCameraStateText='" + tvCameraStateText + '\'' +
                ", online=" + online +
                ", offline=" + offline +
                ", lineing=" + lineing +
                ", snapshot=" + snapshot +
                ", location='" + location + '\'' +
                ", Status='" + Status + '\'' +
                ", isPrivate=" + isPrivate +
                ", isPublic=" + isPublic +
                ", isShare=" + isShare +
                ", belong='" + belong + '\'' +
                ", shareUser='" + shareUser + '\'' +
                ", shareMessage='" + shareMessage + '\'' +
                ", EventNotification=" + EventNotification +
                ", ShowTipsForFormatSDCard=" + ShowTipsForFormatSDCard +
                ", isAlarm=" + isAlarm +
                ", isMy=" + isMy +
                ", connect_count=" + connect_count +
                ", n_gcm_count=" + n_gcm_count +
                ", device_connect_state=" + device_connect_state +
                ", installmode=" + installmode +
                ", hardware_pkg=" + hardware_pkg +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", firmwareVersionPrefix=" + firmwareVersionPrefix +
                ", isVRDevice=" + isVRDevice +
                ", vrexttype=" + vrexttype +
                ", policy_suggest_sync_traffic=" + policy_suggest_sync_traffic +
                ", ptztype=" + ptztype +
                ", uconmode=" + uconmode +
                ", recmode=" + recmode +
                ", recduration=" + recduration +
                ", pushTimestamp='" + pushTimestamp + '\'' +
                ", timestamp=" + timestamp +
                ", split_view=" + split_view +
                ", pushEvent='" + pushEvent + '\'' +
                ", status=" + status +
                ", owner=" + owner +
                ", zoneid=" + zoneid +
                ", role_name='" + role_name + '\'' +
                ", permissions='" + permissions + '\'' +
                ", isImport=" + isImport +
                ", uConWorkModeCur=" + uConWorkModeCur +
                ", uConWorkModeNew=" + uConWorkModeNew +
                ", uConWorkMode=" + uConWorkMode +
                ", imei=" + imei +
                '}';
    }
}
