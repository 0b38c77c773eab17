// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// messages that arrive or change.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onRecvOfflineNewMessage(List<Message> msgs) {
    }

    default void onMsgDeleted(Message msg) {
    }

    default void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onRecvMessageRevokedV2(RevokedInfo info) {
    }

    default void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> list) {
    }

    default void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> list) {
    }

    default void onRecvMessageExtensionsDeleted(String msgID, List<String> keys) {
    }
}
