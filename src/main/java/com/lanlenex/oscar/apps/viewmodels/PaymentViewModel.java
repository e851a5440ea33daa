/*
 * Gives payment screens a TaxiRepository together with the account manager, network client,
 * executor and preferences, all taken from the application's AppComponent in the constructor. The
 * Application passed in must be an OscarApplication, or the cast throws.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.TaxiRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class PaymentViewModel extends BaseViewModel {
    public static final int DEFAULT_STATE = 0;
    public TaxiRepository repository;

    public PaymentViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.repository = appComponent.taxiRepositoryProvider.get();
    }
}
