package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * A picture picked for a support ticket and its URL once uploaded.
 */
public class UploadImage {
    private Bitmap bitmap;
    /**
     * url is null until setUrl is called, and nothing here ties it to the bitmap.
     */
    private String url;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
