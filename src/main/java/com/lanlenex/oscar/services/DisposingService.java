/*
 * Base service that owns a disposables container; onDestroy disposes it before the superclass
 * runs, and onBind returns null, so clients cannot bind.
 */
package com.lanlenex.oscar.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DisposingService extends Service {
    public CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
