/*
 * Delivers LiveData values to a ValueCallback. The constructor hands this observer to liveData.g.
 * Each onChanged invokes the callback with the value first and then calls liveData.k with this
 * observer, so the callback always sees the value before that call.
 */
package com.lanlenex.oscar.helper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class OneTimeObserver<T> implements Observer<T> {

    public final ValueCallback<T> callback;
    public final LiveData<T> liveData;

    public OneTimeObserver(LiveData<T> liveData, ValueCallback<T> callback) {
        this.liveData = liveData;
        this.callback = callback;
        this.liveData.g(this);
    }

    @Override
    public void onChanged(T model) {
        callback.invoke(model);
        liveData.k(this);
    }
}
