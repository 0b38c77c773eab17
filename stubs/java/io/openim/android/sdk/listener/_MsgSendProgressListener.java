// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the core's send callback, which hands the sent message's JSON back as a Message on the main
// thread.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.JsonUtil;

public class _MsgSendProgressListener {
    private final OnMsgSendCallback callback;

    public _MsgSendProgressListener(OnMsgSendCallback callback) {
        this.callback = callback;
    }

    public void onError(int code, String error) {
        OpenIMClient.post(() -> callback.onError(code, error));
    }

    public void onProgress(long progress) {
        OpenIMClient.post(() -> callback.onProgress(progress));
    }

    public void onSuccess(String messageJson) {
        Message message = JsonUtil.toObj(messageJson, Message.class);
        OpenIMClient.post(() -> callback.onSuccess(message));
    }
}
