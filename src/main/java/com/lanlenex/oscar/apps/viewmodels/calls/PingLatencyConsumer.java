/*
 * Measures the round trip of one ping: the response itself is ignored, and only the time since
 * startTimeMillis is passed on.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.helper.executor.AppExecutors;

import io.reactivex.rxjava3.functions.Consumer;

public final class PingLatencyConsumer implements Consumer
{

    public PingLatencyConsumer(AppExecutors.ResultCallback2 callback, long startTimeMillis)
    {
        this.callback = callback;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void accept(Object response)
    {
        // Elapsed milliseconds are boxed as a Long, which onResult casts back; a start of
        // 1000 with a current time of 1250 reports 250.
        callback.onResult(System.currentTimeMillis() - startTimeMillis);
    }

    public final AppExecutors.ResultCallback2 callback;
    public final long startTimeMillis;

}
