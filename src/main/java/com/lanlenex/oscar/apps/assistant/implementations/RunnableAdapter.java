/*
 * Adapts a Runnable to both ValueCallback and AppExecutors.ResultCallback2. Both entry points
 * ignore their argument and just run the wrapped runnable, so one task can be passed wherever
 * either callback type is expected.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class RunnableAdapter
        implements ValueCallback, AppExecutors.ResultCallback2 {

    public final Runnable runnable;

    public RunnableAdapter(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(final Object input) {
        runnable.run();
    }

    @Override
    public void invoke(final Object input) {
        runnable.run();
    }
}
