// Stand-in for the Google Places SDK's Places (com.google.android.libraries.places:places; the
// served 6.x versions no longer have the members the code calls, and the real one needs Google's
// servers): initialize only records the API key.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
