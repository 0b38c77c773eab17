// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the UserInfo manager; the app only listens to it, and no userinfo event happens in this stand-in.
package io.openim.android.sdk;

import io.openim.android.sdk.listener.OnUserListener;

public class UserInfoManager {
    private OnUserListener listener;

    public void setOnUserListener(OnUserListener listener) {
        this.listener = listener;
    }
}
