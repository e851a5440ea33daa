/*
 * Stand-in of MiniRTC's native library loading, as a Robolectric shadow of the SDK's default
 * loader: the engine stand-in (ShadowMRTCMedia) is always there, so loading succeeds.
 */
package com.obrenor.minirtcsdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.obrenor.minirtcsdk.MiniRTCNativeLibrary$DefaultLoader", isInAndroidSdk = false)
public class ShadowMiniRTCNativeLibraryLoader {
    @Implementation
    protected boolean load(String name) {
        return true;
    }
}
