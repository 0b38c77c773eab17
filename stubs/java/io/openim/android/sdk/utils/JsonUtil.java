// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// JSON of the models.
package io.openim.android.sdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toString(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T toObj(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
