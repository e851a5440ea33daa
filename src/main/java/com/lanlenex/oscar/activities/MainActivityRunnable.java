/*
 * Runs MainActivity tasks chosen by caseId: activating chat, starting the external floating bar
 * service, observing reminders once, and subscribing to navigateBack during a call. Case 3 is
 * reached through the 2000 ms delay that MainActivityListener case 2 posts.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.services.BottomNavService;

/**
 * Shared runnable for MainActivity; caseId selects which task runs.
 */
public final class MainActivityRunnable implements Runnable {
    /**
     * Picks the task that run performs. Any id other than 0, 1 and 2 runs the navigateBack
     * subscription.
     */
    public final int caseId;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                this.activity.chatViewModel.setActive(true);
                return;
            case 1: {
                MainActivity mainActivity = this.activity;
                // Nothing starts unless four things hold: the external floating bar is enabled, it
                // is configured, it is always visible, and BottomNavService.externalFloatingActive
                // is false.
                if (!mainActivity.appSettings.getConfig().isExternalFloatingBarEnabled() || mainActivity.appSettings.getConfig().getExternalFloatingBar() == null || !mainActivity.appSettings.getConfig().getExternalFloatingBar().isAlwaysVisible() || BottomNavService.externalFloatingActive) {
                    return;
                }
                if (mainActivity.appSettings.getConfig().isExternalFloatingBarEnabled()) {
                    // Stops any running BottomNavService before starting it again, so the service
                    // starts from the new intent's extras.
                    mainActivity.stopService(new Intent(mainActivity, BottomNavService.class));
                }
                TabBar externalFloatingBar = mainActivity.appSettings.getConfig().getExternalFloatingBar();
                // initTab is the id of the app behind the bar's default tab.
                String id = mainActivity.appSettings.getConfig().getExternalFloatingBar().getDefaultTab().getApp().getId();
                Intent intent = new Intent(mainActivity, BottomNavService.class);
                intent.putExtra("tabBar", externalFloatingBar);
                intent.putExtra("isExternalFloatingBar", true);
                intent.putExtra("initTab", id);
                ScreenUtils.startServiceIfAllowed(mainActivity, intent);
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                LiveData reminders = mainActivity.reminderRepository.rideDao.getLatest();
                MainActivityListener mainActivityListener = new MainActivityListener(mainActivity, 10);
                new OneTimeObserver<>(reminders, mainActivityListener);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                // The subscription is made only while callController.hasToken() is true; otherwise the
                // posted check does nothing.
                if (mainActivity.callController.hasToken()) {
                    // Listener id 11 falls to onEvent's default branch, so a navigateBack event
                    // calls onBackPressed.
                    io.reactivex.rxjava3.disposables.Disposable disposable = mainActivity.eventBus.observeEvent(mainActivity, "navigateBack", new MainActivityListener(mainActivity, 11));
                    // Adding the disposable to navDisposables ties its disposal to that group.
                    mainActivity.navDisposables.add(disposable);
                }
                return;
            }
        }
    }
}
