// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the element of a picture message: the local path and the picture's sizes.
package io.openim.android.sdk.models;

public class PictureElem {
    private String sourcePath;
    private PictureInfo sourcePicture;
    private PictureInfo bigPicture;
    private PictureInfo snapshotPicture;

    public PictureElem(PictureInfo source, PictureInfo big, PictureInfo snapshot) {
        sourcePicture = source;
        bigPicture = big;
        snapshotPicture = snapshot;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public PictureInfo getSourcePicture() {
        return sourcePicture;
    }
}
