/*
 * Hands the result of an auto-login attempt back to a request blocked in
 * SessionInterceptor.intercept, which waits on the same list passed in here. A state change hands
 * the chain and the list to a network-IO task. A progress report wakes the waiter and broadcasts
 * "autoLoginFailed".
 */
package com.lanlenex.oscar.network.interceptors;

import androidx.emoji2.text.f;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import java.util.List;

import okhttp3.Interceptor;

// Registered by SessionInterceptor after a 401; wakes the request waiting on the shared list.
public class AutoLoginWaiter implements StateListener {
    public final SessionInterceptor sessionInterceptor;
    public final Interceptor.Chain chain;
    public final List waiters;

    public AutoLoginWaiter(SessionInterceptor sessionInterceptor, Interceptor.Chain chain, List waiters) {
        this.sessionInterceptor = sessionInterceptor;
        this.chain = chain;
        this.waiters = waiters;
    }

    @Override
    public void onStateChanged() {
        sessionInterceptor.executor.networkIO.execute(new f(this, chain, waiters, 10));
    }

    @Override
    public void onProgress(int progress) {
        // The list's monitor must be held to call notifyAll. The woken intercept thread returns
        // whatever sits at index 0 of this list.
        synchronized (waiters) {
            waiters.notifyAll();
        }

        sessionInterceptor.accountRepository.sendBroadcast(OscarApplication.getInstance(), "autoLoginFailed");
    }
}
