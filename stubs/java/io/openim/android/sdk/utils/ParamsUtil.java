// Stand-in for the OpenIM Android SDK (io.openim:android-sdk + core-sdk, not served by any registry;
// its core is a native library) -
// the id that tags each call to the core.
package io.openim.android.sdk.utils;

import java.util.UUID;

public class ParamsUtil {
    public static String buildOperationID() {
        return System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 8);
    }
}
