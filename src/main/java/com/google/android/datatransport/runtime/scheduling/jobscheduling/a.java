/*
 * Shared callbacks that do nothing, for callers that must pass a completion or an action but have
 * nothing left to do: after a message update, a message page load or save, a favourites save, and
 * the cancel entry of the contact menu (the menu closes on any entry by itself). Every instance
 * behaves the same; the kind only tells the shared instances apart.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class a implements Runnable, ValueCallback, AppExecutors.ResultCallback2 {
    public static final a f = new a(0);
    public static final a m = new a(1);
    public static final a n = new a(2);
    public static final a o = new a(3);
    public static final a p = new a(4);

    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void invoke(Object value) {
    }

    @Override
    public void onResult(Object result) {
    }
}
