// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the element of a notification message.
package io.openim.android.sdk.models;

public class NotificationElem {
    private String defaultTips;

    public NotificationElem() {
    }

    public NotificationElem(String defaultTips) {
        this.defaultTips = defaultTips;
    }

    public String getDefaultTips() {
        return defaultTips;
    }
}
