/*
 * Runnable that passes its stored target to one of three static methods, chosen by the type number
 * given at construction.
 */
package com.opentok.android;

import android.content.Context;

public final class a implements Runnable {
    public final int c;
    public final Object d;

    public a(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        // Type 0 expects a BluetoothManager, 1 a DefaultAudioDevice and any other value a Context;
        // a target of the wrong class fails with ClassCastException only when run.
        switch (this.c) {
            case 0:
                BluetoothManager.a((BluetoothManager) this.d);
                return;
            case 1:
                DefaultAudioDevice.a((DefaultAudioDevice) this.d);
                return;
            default:
                PublisherKit.g((Context) this.d);
                return;
        }
    }
}
