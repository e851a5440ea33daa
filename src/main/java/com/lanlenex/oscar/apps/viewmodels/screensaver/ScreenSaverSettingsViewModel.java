/*
 * View model of the screen saver slideshow: it holds the scheduler that sets the alarm ending the
 * screen saver and that alarm's request code, which ScreenSaverFragment stores when it schedules
 * the alarm and reads again to cancel it in onDestroyView.
 */
package com.lanlenex.oscar.apps.viewmodels.screensaver;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.ScreenSaverScheduler;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class ScreenSaverSettingsViewModel extends BaseViewModel {
    public final Application application;
    public ScreenSaverScheduler scheduler;
    public int alarmRequestCode;

    public ScreenSaverSettingsViewModel(Application application) {
        super(application);
        this.application = application;
        this.scheduler = ((AppComponent) ((OscarApplication) application).appComponent).screenSaverSchedulerProvider.get();
    }
}
