/*
 * Loads a native library by name (System.loadLibrary by default).
 */
package com.obrenor.minirtcsdk;

public interface MiniRTCNativeLibraryLoader {
    boolean load(String name);
}
