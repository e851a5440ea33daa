/*
 * Turns broadcasts for one action into an RxJava stream of Intents, registering either with the
 * Context or with LocalBroadcastManager in the constructor. Registration happens before
 * intentObservable is subscribed, so onReceive drops intents until a subscriber has set emitter.
 * dispose reads registeredWithContext to choose which manager to unregister from.
 */
package com.lanlenex.oscar.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

public class IntentBroadcastReceiver extends BroadcastReceiver implements Disposable {
    public boolean disposed;
    public ObservableEmitter<Intent> emitter;
    public boolean registeredWithContext;
    public final Context context;
    public final static int NO_FLAGS = 0;

    /**
     * Registers with the Context directly; the flag is only stored so that dispose can pick the
     * matching unregister call.
     */
    public IntentBroadcastReceiver(Context context, String action, boolean registeredWithContext) {
        this.context = context;
        context.registerReceiver(this, new IntentFilter(action));
        this.registeredWithContext = registeredWithContext;
    }

    /**
     * Leaves registeredWithContext false, so dispose unregisters from LocalBroadcastManager.
     */
    public IntentBroadcastReceiver(Context context, String action) {
        this.context = context;
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(action));
    }

    public Observable<Intent> intentObservable() {
        return Observable.create(e -> {
            // Each subscription overwrites emitter, so only the latest subscriber receives
            // intents.
            emitter = e;
            e.setDisposable(this);
        });
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        // The flag is set before unregistering, so isDisposed reports true from this point on.
        disposed = true;
        if (registeredWithContext) {
            context.unregisterReceiver(this);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before any subscription are dropped.
        if (emitter != null) {
            emitter.onNext(intent);
        }
    }
}
