// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the element of a file message.
package io.openim.android.sdk.models;

public class FileElem {
    private String fileName;
    private String sourceUrl;

    public String getFileName() {
        return fileName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
