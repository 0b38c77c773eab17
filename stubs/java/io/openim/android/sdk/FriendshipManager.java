// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the Friendship manager; the app only listens to it, and no friendship event happens in this stand-in.
package io.openim.android.sdk;

import io.openim.android.sdk.listener.OnFriendshipListener;

public class FriendshipManager {
    private OnFriendshipListener listener;

    public void setOnFriendshipListener(OnFriendshipListener listener) {
        this.listener = listener;
    }
}
