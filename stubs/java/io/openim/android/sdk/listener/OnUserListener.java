// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the user's own profile and others' online status.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.models.UsersOnlineStatus;

public interface OnUserListener {
    default void onSelfInfoUpdated(UserInfo info) {
    }

    default void onUserStatusChanged(UsersOnlineStatus status) {
    }
}
