/*
 * Wraps IntentBroadcastReceiver observables and gives callers one Disposable per subscription;
 * disposing it ends delivery. Connectivity changes go to a ValueCallback<Boolean> and other
 * actions to a Callback2, while sendBroadcast posts a bare action through LocalBroadcastManager.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.helper.IntentBroadcastReceiver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.CallbackAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Repository used for observing connectivity changes and local broadcast events.
 */
public class ConnectivityRepository {
  public static final int DEFAULT_VALUE = 0;

  public Disposable observeConnectivity(Context context, ValueCallback<Boolean> isConnectedCallback) {
        return new IntentBroadcastReceiver(context, ConnectivityManager.CONNECTIVITY_ACTION,
                true)
                .intentObservable()
                .subscribe(new SettingsEventHandler(context, isConnectedCallback,  16));

  }

  /**
   * This subscription passes an error handler built with the action. observeEventSticky passes
   * none, so an error there goes to RxJava's global error handler.
   */
  public final Disposable observeEvent(Context context, String action, Callback2 callback) {
        return new IntentBroadcastReceiver(context, action)
                .intentObservable()
                .subscribe(new DispatchingListener(callback,  9),
                        new androidx.room.f(action,  12));
  }

  public final Disposable observeEventSticky(Context context, String action, Callback2 callback) {
        return new IntentBroadcastReceiver(context, action, true)
                .intentObservable()
                .subscribe(new CallbackAdapter(callback,  2));
  }

  public Disposable observeProjectUpdates(Context context, Callback2 callback) {
    return observeEvent(context, "projectUpdated", callback);
  }

  public void sendBroadcast(Context context, String action) {
    // A null context makes this a no-op instead of throwing.
    if (context == null) {
      return;
    }
    // The Intent carries only the action, with no extras.
    Intent intent = new Intent(action);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Called when an event is received.
   */
  public interface Callback2 {
    void onEvent(Intent intent);
  }
}
