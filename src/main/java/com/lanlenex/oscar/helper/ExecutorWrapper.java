/*
 * Wraps an AppExecutors reference in a public, reassignable field so it can be passed around as
 * one object.
 */
package com.lanlenex.oscar.helper;

import com.lanlenex.oscar.helper.executor.AppExecutors;

public class ExecutorWrapper {
    public AppExecutors executor;

    public final static int defaultValue = 0;

    public ExecutorWrapper(AppExecutors executor) {
        this.executor = executor;
    }
}
