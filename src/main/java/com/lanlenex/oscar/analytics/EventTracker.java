/*
 * Builds AppEvent records and posts each one through ApiRepository's api with the token current at
 * send time. The subscription is scheduled by repository.schedule and returned as a Disposable for
 * the caller to keep or dispose.
 */
package com.lanlenex.oscar.analytics;

import androidx.room.e;

import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.Date;

import io.reactivex.rxjava3.disposables.Disposable;

public class EventTracker {
    public static final int defaultFlag = 0;
    public ApiRepository service;

    public EventTracker(ApiRepository service) {
        this.service = service;
    }

    public Disposable trackAction(String type) {
        AppEvent appEvent = AppEvent.createActionEvent(type, new Date(), null);
        return sendEvent(appEvent);
    }

    public Disposable trackScreen(String screenName, Date screenStart, String componentName) {
        // The elapsed time is in milliseconds; a screenStart 5250 ms before now gives a delta of
        // 5250.
        long delta = System.currentTimeMillis() - screenStart.getTime();
        Disposable d = null;
        if (componentName != null) {
            AppEvent appEvent = AppEvent.createAppEvent(screenStart, delta, componentName);
            d = sendEvent(appEvent);
        }
        // When both names are non-null, two events are sent but only the screen event's Disposable
        // is returned. When both are null, nothing is sent and null is returned.
        if (screenName != null) {
            AppEvent screenEvent = AppEvent.createScreenEvent(screenName, screenStart, delta, componentName);
            d = sendEvent(screenEvent);
        }
        return d;
    }

    public final Disposable sendEvent(AppEvent appEvent) {
        ApiRepository repository = service;
        // The token is read on every send, so each event uses the token stored at that moment.
        return repository.applySchedulers(repository.apiService.createEvent(repository.userSession.getCookie(), appEvent))
                .subscribe(e.r, new androidx.core.app.b(appEvent, 8));
    }
}
