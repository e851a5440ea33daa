/*
 * Holds the fields and events of a password change or recovery form. The constructor attaches a
 * OneTimeObserver with a PasswordChangeHandler to the repository's current user, and that handler
 * sets submitState from the user. A non-null recoveryCode switches the form into recovery mode,
 * which hasErrorMessage reports and which both canSubmit and the handler's error mapping depend
 * on.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class PasswordChangeViewModel extends BaseViewModel implements StateListener {
    public static final int INITIAL_STEP = 0;
    public UserPreferences userPreferences;
    public androidx.lifecycle.MutableLiveData<Boolean> submitState = new androidx.lifecycle.MutableLiveData<>();

    public EventLiveData<Integer> passwordErrorEvent = new EventLiveData<>();

    public EventLiveData<Integer> messageEvent = new EventLiveData<>();
    public EventLiveData<Integer> navigationEvent = new EventLiveData<>();

    public EventLiveData<Boolean> finishEvent = new EventLiveData<>();
    public LocalUserRepository userRepository;

    public String username;

    /**
     * While true, canSubmit returns false.
     */
    public boolean isLocked;
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;
    /**
     * Non-null means recovery mode; see hasErrorMessage.
     */
    public String recoveryCode;

    public PasswordChangeViewModel(@NonNull Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;

        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient  = appComponent.apiRepositoryProvider.get();
        this.executor       = appComponent.appExecutorsProvider.get();
        this.preferences    = appComponent.projectConfigHolderProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
        this.userPreferences = appComponent.userPreferencesProvider.get();
        LiveData currentUser = this.userRepository.getCurrentUser();
        new OneTimeObserver<>(currentUser, new PasswordChangeHandler(this));

    }

    @Override
    public void onStateChanged() {
        this.finishEvent.postEvent(Boolean.TRUE);
    }

    /**
     * False when a recovery code is set or the form is locked.
     */
    public boolean canSubmit() {
        return !hasErrorMessage() && !this.isLocked;
    }

    /**
     * Returns true when the field is missing, so true means invalid: null, "" and "   " all post
     * empty_field to errorEvent and return true, while " a " returns false without posting.
     */
    public boolean validateNotEmpty(String field, EventLiveData<Integer> errorEvent) {
        if (field != null && !field.trim().isEmpty()) {
            return false;
        }
        errorEvent.postEvent(R.string.empty_field);
        return true;

    }

    /**
     * True exactly when recoveryCode is non-null; no message is consulted.
     */
    public boolean hasErrorMessage() {
        return this.recoveryCode != null;
    }

    @Override
    public void onProgress(int steps) {
        notifyCompleted();
    }
}
