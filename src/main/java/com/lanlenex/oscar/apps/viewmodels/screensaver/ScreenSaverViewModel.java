/*
 * Activity-scoped idle timer of the screen saver. startListening arms idleTimerTask, which after
 * the configured screen saver timeout without a touch posts true on screenSaverEvent (the activity
 * then opens ScreenSaverActivity); every touch goes through resetIdleTimer, which records
 * lastActiveTime and restarts the countdown. The "showScreenSaver" broadcast of the screen saver
 * alarm reaches DispatchingListener kind 1, which shows at once when the idle time is already over.
 * dismissScreenSaver stops both until the next startListening. active is set by the activity: only
 * an enabled main screen shows a screen saver.
 */
package com.lanlenex.oscar.apps.viewmodels.screensaver;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Date;

public class ScreenSaverViewModel extends BaseViewModel {
    public boolean active;
    public final EventLiveData<Boolean> screenSaverEvent = new EventLiveData<>();
    public long lastActiveTime = new Date().getTime();
    /**
     * Null while not listening; BaseActivity reads that to decide between startListening and
     * dismissScreenSaver.
     */
    public Runnable idleTimerTask;
    public ConnectivityRepository repository;
    public Disposable showSubscription;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScreenSaverViewModel(Application application) {
        super(application);
        this.repository = ((AppComponent) ((OscarApplication) application).appComponent).connectivityRepositoryProvider.get();
    }

    public boolean canShowScreenSaver() {
        return active && preferences.getConfig().isScreenSaverEnabled();
    }

    public void startListening() {
        if (!canShowScreenSaver()) {
            return;
        }
        if (showSubscription == null) {
            showSubscription = repository.observeEvent(getApplication(), "showScreenSaver", new DispatchingListener(this, 1));
        }
        if (idleTimerTask == null) {
            idleTimerTask = () -> screenSaverEvent.postEvent(true);
        }
        resetIdleTimer();
    }

    public void resetIdleTimer() {
        lastActiveTime = new Date().getTime();
        if (idleTimerTask != null) {
            handler.removeCallbacks(idleTimerTask);
            handler.postDelayed(idleTimerTask, preferences.getConfig().getScreenSaverTimeout());
        }
    }

    public void dismissScreenSaver() {
        if (idleTimerTask != null) {
            handler.removeCallbacks(idleTimerTask);
            idleTimerTask = null;
        }
        if (showSubscription != null) {
            showSubscription.dispose();
            showSubscription = null;
        }
    }

    @Override
    public void onCleared() {
        dismissScreenSaver();
        super.onCleared();
    }
}
