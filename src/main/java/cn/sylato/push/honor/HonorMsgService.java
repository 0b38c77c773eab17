/*
 * Receives Honor push callbacks. Each new token is stored and the update flag is set, without
 * comparing against the previous value. Each message body is parsed as JSON and forwarded to
 * MessageDealReceiver with the source "Honor". Message fields come from a nested "content" object
 * and the title from the top level, and for event 6003 the group id takes the title's slot.
 */
package cn.sylato.push.honor;

import cn.sylato.UbiaApplication;
import cn.sylato.push.MessageDealReceiver;
import cn.sylato.util.SharedPreferencesMaganger;

import com.blankj.utilcode.util.LogUtils;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class HonorMsgService extends HonorMessageService {
    // 收到push token更新

    @Override
    public void onNewToken(String token) {
        // Every token received is stored and flags an update, even one equal to the stored value.
        SharedPreferencesMaganger.setUpdatePushToken(UbiaApplication.context, true);
        SharedPreferencesMaganger.setHrDeviceToken(UbiaApplication.context, token);
    }


    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        try {
            String content = message.getData();
            LogUtils.iTag("guo..", "收Receiver honor content:" + content);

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
                // A body that isn't JSON, or has no "content" object, throws before any field is
                // set. The message is then still forwarded with every field empty.
                JSONObject jsonContent = new JSONObject(content);
                JSONObject jsonChild = jsonContent.getJSONObject("content");
                deviceUid = jsonChild.optString("device_uid");
                event = jsonChild.optString("event");
                timestamp = jsonChild.optString("timestamp");
                // The battery level is read from the key "battery" and passed in both battery
                // positions of the forward call.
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
            MessageDealReceiver.getInstance().onReceivePassThroughMessage(this, deviceUid, event, deviceName, timestamp, battray, img, zoneId, battray, result, credit, preImg, "Honor", title);
        } catch (Exception e) {
            // The outer catch covers failures outside JSON parsing, such as in logging or in the
            // forward call, so they are logged and do not propagate.
            e.printStackTrace();
            LogUtils.eTag("guo..", "Receiver huawei, err = " + e.getMessage());
        }
    }
}
