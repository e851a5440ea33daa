/*
 * Forwards an RxJava error to a downstream object, and in mode 0 also records the error in
 * Crashlytics before forwarding it. Every other mode value only forwards the error.
 */
package com.lanlenex.oscar.helper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    public final int mode;
    /**
     * The emitter of the Completable whose work failed; accept hands it the error.
     */
    public final CompletableEmitter downstream;

    public ErrorConsumer(CompletableEmitter downstream, int mode) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (mode) {
            case 0:
                // Mode 0 also reports the error to Crashlytics
                FirebaseCrashlytics.getInstance().recordException(throwable);
                downstream.onError(throwable);
                return;
            default:
                downstream.onError(throwable);
                return;
        }
    }
}
