/*
 * Forwards results to one ValueCallback under two interfaces: a list arrives through onList and a
 * single LatLng through invoke. Each path casts its argument, so a value of the wrong type throws
 * ClassCastException before the wrapped callback runs.
 */
package com.lanlenex.oscar.repositories;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

import java.util.List;

public final class ResultCallbackAdapter implements AppExecutors.ResultCallback2, ValueCallback {
    public final ValueCallback callback;

    @Override
    public void onResult(Object locations) {
        this.callback.invoke((List) locations);
    }

    @Override
    public void invoke(Object address) {
        this.callback.invoke((LatLng) address);
    }

    public ResultCallbackAdapter(ValueCallback callback) {
        this.callback = callback;
    }
}
