/*
 * Receives Huawei Mobile Services push callbacks. A new token is compared with the stored one and
 * saved, with the update flag set, when it differs; an empty token is reported through
 * pushChannelReg instead. Each message body is parsed as JSON and forwarded to MessageDealReceiver
 * with the source "Huawei". Parsing matches the Honor handler: fields from the nested "content"
 * object and the title from the top level, replaced by the group id for event 6003.
 */
package cn.sylato.push.huawei;

import android.text.TextUtils;

import cn.sylato.UbiaApplication;
import cn.sylato.push.MessageDealReceiver;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushReceiver extends HmsMessageService {
    public String TAG = "huawei";

    @Override
    public void onNewToken(String token) {
        LogUtils.dTag("guo..huawei", "Receiver huawei onNewToken:" + token);

        // A non-empty token follows the same rule as the Firebase handler: report a change from a
        // stored non-empty token, and store any difference. An empty or null token stores nothing
        // and is reported with "null_token".
        if (!TextUtils.isEmpty(token)) {
            String oldHwToken = SharedPreferencesMaganger.getHwDeviceToken(UbiaApplication.context);
            if (!StringUtils.isEmpty(oldHwToken) && !token.equals(oldHwToken)) {
                UbiaApplication.pushChannelReg(2, 5, token, "duplictate_token");
            }

            if (!token.equals(oldHwToken)) {
                SharedPreferencesMaganger.setUpdatePushToken(this, true);
                SharedPreferencesMaganger.setHwDeviceToken(this, token);
            }
        } else {
            UbiaApplication.pushChannelReg(2, 5, "null_token");
        }
        // The superclass is notified on every path, after the local bookkeeping.
        super.onNewToken(token);
    }



    @Override
    public void onMessageReceived(RemoteMessage message) {

        try {
            String content = message.getData();
            LogUtils.iTag(TAG,"收Receiver huawei content:" + content);

            String title = "";
            String deviceUid = "";
            String event = "";
            String timestamp = "";
            String battray = "";
            String zoneId = "";
            String result = "";
            String img = "";
            String credit = "";
            String deviceName = "";
            String preImg = "";


            try {
                JSONObject jsonContent = new JSONObject(content);
                // A body without a "content" object throws before any field is set, so every field
                // is forwarded empty.
                JSONObject jsonChild = jsonContent.getJSONObject("content");
                deviceUid = jsonChild.optString("device_uid");
                event = jsonChild.optString("event");
                timestamp = jsonChild.optString("timestamp");
                battray = jsonChild.optString("battery");
                zoneId = jsonChild.optString("zone_id");
                result = jsonChild.optString("result");
                img = jsonChild.optString("img");
                deviceName = jsonChild.optString("device_name");
                credit = jsonChild.optString("uuid");
                preImg = jsonChild.optString("preImg");
                title = jsonContent.optString("title");
                // a support reply (6003) passes its chat group in the title's place, as FCM does
                if ("6003".equals(event)) {
                    title = jsonChild.optString("openim_group_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Forwarding runs even after a parse failure. The outer catch only logs exceptions
            // raised here or while reading the data.
            MessageDealReceiver.getInstance().onReceivePassThroughMessage(this, deviceUid, event, deviceName, timestamp, battray, img, zoneId, battray, result, credit, preImg, "Huawei", title);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.eTag(TAG, "Receiver huawei, err = " + e.getMessage());
        }
    }
}
