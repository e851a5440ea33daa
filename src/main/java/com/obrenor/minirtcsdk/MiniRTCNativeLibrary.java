/*
 * Loads the MiniRTC native engine once per process through the given loader; isLoaded tells
 * whether it is there. The default loader uses System.loadLibrary and reports a missing library
 * as not loaded.
 */
package com.obrenor.minirtcsdk;

public class MiniRTCNativeLibrary {
    static final String LIBRARY_NAME = "minirtc";
    private static boolean loaded;

    public static synchronized void initialize(MiniRTCNativeLibraryLoader loader) {
        if (!loaded) {
            loaded = loader.load(LIBRARY_NAME);
        }
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    public static class DefaultLoader implements MiniRTCNativeLibraryLoader {
        @Override
        public boolean load(String name) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
    }
}
