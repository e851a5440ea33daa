/*
 * Stand-in of MiniRTC's native media engine (the real engine is a native library that the JVM
 * and Robolectric can't load), as a Robolectric shadow of the SDK's MRTCMedia: the engine's
 * globals need nothing, and creating a media instance gives the SDK's Java bridge
 * (MRTCMediaNative) with a non-zero handle of its own (kept in ENGINES for the bridge's shadow,
 * ShadowMRTCMediaNative). With com.obrenor.minirtcsdk instrumented (robolectric.properties), the
 * bridge's other native calls do nothing but enabling media: no audio flows, while the call's
 * signalling runs through the conversation service as it would.
 */
package com.obrenor.minirtcsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.obrenor.minirtcsdk.MRTCMedia", isInAndroidSdk = false)
public class ShadowMRTCMedia {
    static final List<Object> ENGINES = new ArrayList<>(); // the bridge of handle N at N - 1

    @Implementation
    protected static void nativeInitializeAndroidGlobals(Context context) {
    }

    @Implementation
    protected static Object nativeCreateRTCMedia(int debugTag, long callbackPtr, String[] agentConfig, boolean useAudio, boolean useVideo) throws ReflectiveOperationException {
        Object bridge = Class.forName("com.obrenor.minirtcsdk.MRTCMediaNative").getConstructor(long.class).newInstance((long) ENGINES.size() + 1);
        ENGINES.add(bridge);
        return bridge;
    }
}
