package cn.sylato.activity.feedback;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Kind and length of the media files the support chat sends.
 */
public class MediaFileUtil {

    public static class MediaFileType {
        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** The type from the file's extension ("" when unknown). */
    public static MediaFileType getFileType(String path) {
        // The last dot of the whole path is used. For "/a.b/file" the extension becomes "b/file",
        // which matches no type.
        int dot = path.lastIndexOf('.');
        // The extension is lowercased before the MimeTypeMap lookup, so ".JPG" is found the same
        // as ".jpg".
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // An unknown type gives "", for which both isImageType and isVideoType are false.
        return new MediaFileType(mime == null ? "" : mime);
    }

    public static boolean isImageType(String path) {
        return getFileType(path).mimeType.startsWith("image/");
    }

    public static boolean isVideoType(String path) {
        return getFileType(path).mimeType.startsWith("video/");
    }

    /** Length of a video in milliseconds; 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a non-numeric value, returns 0.
            return 0;
        } finally {
            try {
                // Errors from release are swallowed so they cannot replace the return value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Saves the bitmap as a JPEG in dir and returns its path. */
    public static String saveBitmap(Bitmap bitmap, String dir) throws IOException {
        // The result of mkdirs is not checked. If the directory is missing, the FileOutputStream
        // below throws IOException to the caller.
        new File(dir).mkdirs();
        // The name is the time in milliseconds; two saves in the same millisecond to the same dir
        // write the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
