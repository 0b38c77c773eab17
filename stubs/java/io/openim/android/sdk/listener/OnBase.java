// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the callback of one call.
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
