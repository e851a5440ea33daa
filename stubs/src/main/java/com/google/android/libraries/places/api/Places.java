/*
 * Stand-in for Google Places' entry point (the served Places SDK needs Google's servers and no
 * longer has the autocomplete widget this app uses). Only records that it was initialised.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
