/*
 * Receives Firebase Cloud Messaging callbacks. A new token is compared with the one stored in
 * shared preferences and is saved, with the update flag set, when it differs. Each data message is
 * unpacked key by key and forwarded to MessageDealReceiver with the source "Google". Token
 * handling runs from onNewToken into sendRegistrationToServer, and message handling stays within
 * onMessageReceived.
 */
package cn.sylato.push.google;

import cn.sylato.UbiaApplication;
import cn.sylato.push.MessageDealReceiver;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFCMService extends FirebaseMessagingService {
    private static final String TAG = "MyFCMService";

    public MyFCMService() {
        LogUtils.eTag("FCMService", "OnCreate");
    }

    @Override
    public void onNewToken(String s) {
        sendRegistrationToServer(s);
    }

    /**
     * The stored previous token decides both steps. A stored non-empty token that differs triggers
     * pushChannelReg, and any difference, including no stored token at all, stores the new one.
     * For example, stored "A" and new "B" does both; stored empty and new "B" only stores; stored
     * "B" and new "B" does nothing.
     */
    private void sendRegistrationToServer(String token) {
        String oldToken = SharedPreferencesMaganger.getDeviceToken(UbiaApplication.context);

        if (!StringUtils.isEmpty(oldToken)  && !token.equals(oldToken)) {
            UbiaApplication.pushChannelReg(2, 1, token, "duplictate_token");
        }

        if (!token.equals(oldToken)) {
            SharedPreferencesMaganger.setUpdatePushToken(UbiaApplication.context, true);
            SharedPreferencesMaganger.setDeviceToken(UbiaApplication.context, token);
        }
    }




    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages whose data map is empty are ignored here, so nothing is forwarded for them.
        if (message.getData().size() > 0) {
            LogUtils.dTag("guo..FCM", "Message data payload: " + message.getData());
            String deviceUid = message.getData().get("device_uid");
            String event = message.getData().get("event");
            String timestamp = message.getData().get("timestamp");
            // A missing timestamp is forwarded as "0" instead of null, while other absent keys
            // stay null.
            if (timestamp == null) {
                timestamp = "0";
            }
            String battray = message.getData().get("battray");
            String zoneId = message.getData().get("zone_id");
            String result = message.getData().get("result");
            String img = message.getData().get("img");
            String credit = message.getData().get("uuid");
            String deviceName = message.getData().get("device_name");
            String preImg = message.getData().get("preImg");
            String openimGroupId = "";
            // A data payload without "event" leaves openimGroupId empty.
            if ("6003".equals(event)) {
                openimGroupId = message.getData().get("openim_group_id");
            }

            MessageDealReceiver.getInstance().onReceivePassThroughMessage(UbiaApplication.getInstance().getApplicationContext(), deviceUid, event, deviceName, timestamp, battray, img, zoneId, battray, result, credit, preImg, "Google", openimGroupId);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
