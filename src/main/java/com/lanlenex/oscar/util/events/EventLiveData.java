/*
 * Publishes one-shot events by wrapping each value in a fresh Event, so every posted value starts
 * unhandled.
 */
package com.lanlenex.oscar.util.events;


import com.lanlenex.oscar.helper.executor.AppExecutors;

import androidx.lifecycle.MutableLiveData;

public class EventLiveData<T> extends MutableLiveData<Event<T>> {

    public static final int NO_FLAGS = 0;

    /**
     * Post an event asynchronously
     *
     * @param content T
     */
    public void postEvent(T content) {
        // The wrapping and hand-off run on AppExecutors.sharedExecutor, not on the caller's
        // thread.
        AppExecutors.sharedExecutor.execute(() -> this.postValue(new Event<>(content)));
    }
}
