/*
 * Gives screens a ConversationRepository along with the account manager, network client, executor
 * and preferences, all taken from the application's AppComponent in the constructor. The
 * Application passed in must be an OscarApplication.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class UserDataViewModel extends BaseViewModel {
    /**
     * Despite its name, this holds the ConversationRepository from conversationRepositoryProvider.
     */
    public ConversationRepository userRepository;

    public UserDataViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.userRepository = appComponent.conversationRepositoryProvider.get();
    }
}
