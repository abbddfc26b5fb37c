// Stand-in for the Google Places SDK's Places (com.google.android.libraries.places, which is not
// available to this build). Places is a keyed Google service; the stand-in only records the key.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
