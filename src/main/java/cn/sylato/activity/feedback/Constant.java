package cn.sylato.activity.feedback;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the support chat (OpenIM): the session handed out by the server, the user or guest
 * identity, and the states a support group can be in.
 */
public class Constant {
    public static final String SERVICE_IN_CREATED = "created";
    public static final String SERVICE_IN_PROGRESS = "service_in_progress";
    /** Cache key of the IM token. */
    public static final String tokenKey = "IM_TOKEN";
    /** Where the first frames of picked videos are saved. */
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory() + "/"
            + Environment.DIRECTORY_DCIM + "/UBox/temp/";

    /** False while the support chat runs as a guest (before login). */
    public static boolean isUser = true;
    /**
     * These static fields live as long as the process, and nothing in this class resets them
     * between sessions.
     */
    public static String imInstance;
    public static String tokenIM;
    public static String userID;
    public static String groupID;
    public static String openim_api_url;
    public static String openim_ws_url;
    public static String Guest_Groups_State;
    /** Avatar url of each staff member, by face token. */
    public static Map<String, String> senderFaceUrl = new HashMap<>();
}
