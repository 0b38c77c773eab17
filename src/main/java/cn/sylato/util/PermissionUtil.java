package cn.sylato.util;

import android.content.Context;

import cn.sylato.UBell.R;
import cn.sylato.bean.DeviceInfo;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;

/**
 * What a shared device lets its user do. A share carries its permission codes as a comma list
 * (1 PTZ, 2 audio, 3 playback, 4 alarm, 5 messages, 6 lock, 7 settings); the owner may do all.
 */
public class PermissionUtil {
    public static final String permission_ptz = "1";
    public static final String permission_playback = "3";
    public static final String permission_recvmsg = "5";
    public static final String permission_lock = "6";

    public static boolean isPermission(DeviceInfo info, String permission) {
        // A non-zero owner, or a share without a list, allows everything. Codes match whole items:
        // "1,3" allows "3", but "13" does not allow "1", and " 3" does not match.
        return info.owner != 0 || info.permissions == null
                || Arrays.asList(info.permissions.split(",")).contains(permission);
    }

    /** Like isPermission, and tells the user when it is not allowed. */
    public static boolean checkPermission(Context context, DeviceInfo info, String permission) {
        if (isPermission(info, permission)) {
            return true;
        }
        ToastUtils.showShort(context.getString(R.string.authority_not_allow));
        return false;
    }
}
