/*
 * Funnels pushes from several channels through one synchronized entry that drops repeats by uuid,
 * records each message for acknowledgement, then either opens the call screen or posts a
 * notification. The singleton's uuid set and notification counter are the state shared by all
 * channels, guarded by the synchronized methods.
 */
package cn.sylato.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.bean.json.OamPushAckBean;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.PreferenceUtil;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.PushDB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Where every push channel (FCM, JPush, Huawei, Honor, the device's own event service) hands its
 * pass-through message. A message that came in on another channel already is dropped; each one is
 * recorded for the push acknowledgement the main screen sends. Device alarms open the call screen
 * when the user chose call-style alerts (MESSAGETYPE_CHECK 1); everything else is a notification
 * that opens the main screen with the event.
 */
public class MessageDealReceiver {
    private static final String TAG = "MessageDealReceiver";
    private static final String CHANNEL_ID = "device_event";
    private static MessageDealReceiver instance;
    /**
     * Insertion-ordered so the oldest uuid can be evicted; held at about 100 entries by the trim
     * after each add.
     */
    private final Set<String> handledUuids = new LinkedHashSet<>();
    /**
     * Incremented for every notification and used both as its id and as the PendingIntent request
     * code.
     */
    private int notificationId = 0;

    public static synchronized MessageDealReceiver getInstance() {
        if (instance == null) {
            instance = new MessageDealReceiver();
        }
        return instance;
    }

    public void onReceivePassThroughMessage(Context context, String uid, String event, String deviceName, String timestamp,
                                            String battery, String img, String zoneId, String battery2, String result,
                                            String uuid, String source) {
        // Shorter form for channels that have no preview image or extra; both are passed as empty
        // strings.
        onReceivePassThroughMessage(context, uid, event, deviceName, timestamp, battery, img, zoneId, battery2, result,
                uuid, "", source, "");
    }

    /** extra is the support group id of a chat message (6003: FCM, Huawei) or else the title (Huawei, Honor). */
    public synchronized void onReceivePassThroughMessage(Context context, String uid, String event, String deviceName,
                                                         String timestamp, String battery, String img, String zoneId,
                                                         String battery2, String result, String uuid, String preImg,
                                                         String source, String extra) {
        LogUtils.dTag(TAG, source + " uid=" + uid + " event=" + event + " time=" + timestamp + " uuid=" + uuid);
        // A null or empty uuid skips the repeat check, so such messages are always handled, even
        // when repeated.
        if (!TextUtils.isEmpty(uuid) && !handledUuids.add(uuid)) {
            return;
        }
        // Once the set reaches 101 entries the first-inserted uuid is dropped, so a very old
        // message could be handled again.
        if (handledUuids.size() > 100) {
            handledUuids.remove(handledUuids.iterator().next());
        }
        // Recorded before branching, so messages shown on the call screen and those shown as
        // notifications are both acknowledged.
        recordAck(context, uid, event, timestamp, uuid, source);

        boolean isAlarm = "0".equals(event) || "1".equals(event) || "2".equals(event)
                || "battery".equals(event) || "lock".equals(event);
        // Only the five alarm events can open the call screen, and only when MESSAGETYPE_CHECK is
        // 1; an unset value reads as 0.
        if (isAlarm && PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK", 0) == 1) {
            // Built as JSON so Gson can fill Message's private fields by matching names, since
            // Message has no setters.
            JsonObject json = new JsonObject();
            json.addProperty("uid", uid);
            json.addProperty("event", event);
            // A battery event takes its level from battery; the other alarm events take their
            // state from result.
            json.addProperty("state", "battery".equals(event) ? battery : result);
            json.addProperty("value", img);
            json.addProperty("preImg", preImg);
            json.addProperty("zoneid", zoneId);
            Intent call = new Intent(context, PhoneCallActivity.class)
                    .putExtra("message", new Gson().fromJson(json, Message.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(call);
            return;
        }
        // titled with the device's name as the list shows it; one not on this phone, with the pushed name or uid
        Device local = new DeviceDB(context).getLocalDevice(uid);
        notify(context, uid, event, local != null ? local.deviceInfo.nickName : TextUtils.isEmpty(deviceName) ? uid : deviceName, extra);
    }

    private void recordAck(Context context, String uid, String event, String timestamp, String uuid, String source) {
        OamPushAckBean.ListBean bean = new OamPushAckBean().new ListBean();
        bean.setDevice_uid(uid);
        bean.setType(event);
        try {
            // The timestamp is read as whole seconds; a missing or non-numeric one falls back to
            // the current epoch second.
            bean.setEvent_time(Integer.parseInt(timestamp));
        } catch (NumberFormatException e) {
            bean.setEvent_time((int) (System.currentTimeMillis() / 1000));
        }
        // push channel numbers as the token registration uses them: FCM 1, Huawei 5
        bean.setChannel("Google".equals(source) ? 1 : "Huawei".equals(source) ? 5 : 0);
        bean.setAccount(new ActivityHelper(context).getConfig("USER_NAME"));
        bean.setUuid(uuid);
        new PushDB(context).addPushInfo(bean);
    }

    private void notify(Context context, String uid, String event, String name, String extra) {
        String text;
        // Known events get their fixed text; other events show extra, except a 6003 chat message
        // whose extra is a group id rather than a title; everything else gets a generic text.
        if ("0".equals(event)) text = context.getString(R.string.cloud_type_R);
        else if ("1".equals(event)) text = context.getString(R.string.cloud_type_P);
        else if ("2".equals(event)) text = context.getString(R.string.cloud_type_A);
        else if ("battery".equals(event)) text = context.getString(R.string.push_lowerpower_level_1);
        else if ("lock".equals(event)) text = context.getString(R.string.push_lock);
        else if (!TextUtils.isEmpty(extra) && !"6003".equals(event)) text = extra;
        else text = context.getString(R.string.other_message);

        // SINGLE_TOP makes a main screen already on top receive these extras through onNewIntent
        // rather than stacking a copy.
        Intent open = new Intent(context, MainActivity.class)
                .putExtra("event", event)
                .putExtra("device_uid", uid)
                .putExtra("openim_group_id", extra)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of earlier notifications still shown.
        int id = ++notificationId;
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Created on every notification; creating a channel that already exists does not reset
            // the user's settings for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            // Before channels existed, sound, vibration and lights are turned on per notification.
            builder = new Notification.Builder(context).setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(name)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        // Each notification gets its own id, so earlier ones stay in the shade instead of being
        // replaced.
        manager.notify(id, builder.build());
    }
}
