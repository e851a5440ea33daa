/*
 * Holds browser screen state; on construction it pulls the account manager, API repository, app
 * threads, remote config and call state from the application's AppComponent, so the Application
 * passed in must be an OscarApplication. The executor set here is what WebViewScrollTask uses to
 * reach the main thread.
 */
package com.lanlenex.oscar.apps.browser;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class BrowserViewModel extends BaseViewModel {
    public VirtualCallState callManager;
    public Timer timer;
    public TimerTask timerTask;

    public BrowserViewModel(Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        AppComponent component = (AppComponent) oscarApplication.appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        networkClient = component.apiRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        preferences = component.projectConfigHolderProvider.get();
        callManager = component.virtualCallStateProvider.get();
    }
}
