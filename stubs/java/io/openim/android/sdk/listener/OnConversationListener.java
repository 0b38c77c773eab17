// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// conversations that are new or changed, and the total unread count.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onSyncServerFailed() {
    }

    default void onSyncServerFinish() {
    }

    default void onSyncServerStart() {
    }

    default void onTotalUnreadMessageCountChanged(int count) {
    }
}
