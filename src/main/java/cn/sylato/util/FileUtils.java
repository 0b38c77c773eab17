package cn.sylato.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** The app's cache folder, ending with a separator. */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /** Writes len bytes of data to dir/name (dir is made if missing) and lets the gallery see it. */
    public static void createFile(Context context, String dir, String name, byte[] data, int len) throws IOException {
        File folder = new File(dir);
        // If the folder cannot be made, FileOutputStream throws FileNotFoundException, which is an
        // IOException.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the first len bytes are written, so data may be a larger buffer. An existing
            // file is overwritten.
            out.write(data, 0, len);
        }
        // Runs after the stream closed, so the scanner sees the whole file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
