// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the core's entry for sending a message whose media are already uploaded; the message is
// sent as by MessageManager.sendMessage and the listener gets the sent message's JSON.
package open_im_sdk;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.listener._MsgSendProgressListener;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.utils.JsonUtil;

public class Open_im_sdk {
    public static void sendMessageNotOss(_MsgSendProgressListener listener, String operationID, String message,
                                         String recvID, String groupID, String offlinePushInfo) {
        Message msg = JsonUtil.toObj(message, Message.class);
        OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                listener.onError(code, error);
            }

            @Override
            public void onProgress(long progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(Message sent) {
                listener.onSuccess(JsonUtil.toString(sent));
            }
        }, msg, recvID, groupID, JsonUtil.toObj(offlinePushInfo, OfflinePushInfo.class));
    }
}
