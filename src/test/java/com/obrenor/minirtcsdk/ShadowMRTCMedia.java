/*
 * Stand-in of MiniRTC's native media engine (the real engine is a native library that the JVM
 * and Robolectric can't load), as a Robolectric shadow of the SDK's MRTCMedia: the engine's
 * globals need nothing, and creating a media instance gives the SDK's Java bridge
 * (MRTCMediaNative) with a non-zero handle. With com.obrenor.minirtcsdk instrumented
 * (robolectric.properties), the bridge's other native calls do nothing: no audio flows, while
 * the call's signalling runs through the conversation service as it would.
 */
package com.obrenor.minirtcsdk;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.obrenor.minirtcsdk.MRTCMedia", isInAndroidSdk = false)
public class ShadowMRTCMedia {
    static final long ENGINE_HANDLE = 1L;

    @Implementation
    protected static void nativeInitializeAndroidGlobals(Context context) {
    }

    @Implementation
    protected static Object nativeCreateRTCMedia(int debugTag, long callbackPtr, String[] agentConfig, boolean useAudio, boolean useVideo) throws ReflectiveOperationException {
        return Class.forName("com.obrenor.minirtcsdk.MRTCMediaNative").getConstructor(long.class).newInstance(ENGINE_HANDLE);
    }
}
