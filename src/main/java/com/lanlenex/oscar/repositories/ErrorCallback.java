/*
 * Reports errors to Crashlytics and forwards outcomes to a wrapped ValueCallback. It acts either
 * as an RxJava error consumer or as a ValueCallback filter. mode 0 passes the Throwable on after
 * recording it, while any other mode records it and reports Boolean.TRUE. invoke forwards only a
 * true value.
 */
package com.lanlenex.oscar.repositories;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.events.EventLiveData;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCallback implements Consumer, ValueCallback {
    public final int mode;
    public final ValueCallback callback;

    public ErrorCallback(ValueCallback valueCallback, int mode) {
        this.mode = mode;
        this.callback = valueCallback;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                // The wrapped callback is optional in this mode and skipped when null.
                Throwable throwable = (Throwable) value;
                ValueCallback valueCallback = this.callback;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                if (valueCallback != null) {
                    valueCallback.invoke(throwable);
                }
                return;
            default:
                ValueCallback resultCallback = this.callback;
                Throwable error = (Throwable) value;
                EventLiveData<View> eventLiveData = CallErrorHandler.viewEvents;
                FirebaseCrashlytics.getInstance().recordException(error);
                // Any non-zero mode answers an error with Boolean.TRUE rather than passing the
                // Throwable on.
                resultCallback.invoke(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void invoke(Object value) {
        ValueCallback valueCallback = this.callback;
        // false is dropped without calling the callback; a non-Boolean argument fails the cast.
        if (((Boolean) value).booleanValue()) {
            valueCallback.invoke(Boolean.TRUE);
        }
    }
}
