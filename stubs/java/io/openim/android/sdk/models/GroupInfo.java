// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// GroupInfo, a model the app only passes through listeners or sends empty.
package io.openim.android.sdk.models;

public class GroupInfo {
}
