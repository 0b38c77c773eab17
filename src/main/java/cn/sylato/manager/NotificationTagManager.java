package cn.sylato.manager;

import cn.sylato.UbiaApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;

import java.util.Collections;

/**
 * The push service's addressing of this phone: the account's uuid as alias (set at login, dropped
 * at logout) and a device uid as tag (dropped when the device is removed).
 */
public class NotificationTagManager {
    private static NotificationTagManager instance;
    /**
     * Each push call takes the next sequence number, so every request carries its own id.
     */
    private int sequence = 0;

    public static synchronized NotificationTagManager getInstance() {
        if (instance == null) {
            instance = new NotificationTagManager();
        }
        return instance;
    }

    public void addUuidAlias(String uuid) {
        LogUtils.dTag("NotificationTag", "alias " + uuid);
        JPushInterface.setAlias(UbiaApplication.context, ++sequence, uuid);
    }

    public void removeAlias(String uuid) {
        LogUtils.dTag("NotificationTag", "remove alias " + uuid);
        // Deletes whatever alias is set; the uuid argument is only logged.
        JPushInterface.deleteAlias(UbiaApplication.context, ++sequence);
    }

    public void removeTag(String uid) {
        JPushInterface.deleteTags(UbiaApplication.context, ++sequence, Collections.singleton(uid));
    }
}
