/*
 * Delivers LiveData values to a ValueCallback. The constructor hands this observer to liveData.observeForever.
 * Each onChanged invokes the callback with the value first and then calls liveData.removeObserver with this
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
        this.liveData.observeForever(this);
    }

    @Override
    public void onChanged(T model) {
        callback.invoke(model);
        liveData.removeObserver(this);
    }
}
