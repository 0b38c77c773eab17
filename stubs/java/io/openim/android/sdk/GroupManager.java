// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the Group manager; the app only listens to it, and no group event happens in this stand-in.
package io.openim.android.sdk;

import io.openim.android.sdk.listener.OnGroupListener;

public class GroupManager {
    private OnGroupListener listener;

    public void setOnGroupListener(OnGroupListener listener) {
        this.listener = listener;
    }
}
