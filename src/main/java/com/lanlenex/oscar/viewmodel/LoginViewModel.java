/*
 * Drives login and the first data load. The login listener callbacks turn success, or an HTTP
 * status, into a LoginResult event plus error and token-expiry flags. A 401 for account type 3
 * gets a single retry path. loadUserData and loadRecentNotifications start API requests whose
 * results go to DataLoadConsumer and NotificationsConsumer. Those consumers write back into this
 * model'MutableLiveData repositories, preferences and state holders.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.listenerInterface.LoginListener;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import java.net.HttpURLConnection;

import io.reactivex.rxjava3.disposables.Disposable;

public class LoginViewModel extends BaseViewModel implements LoginListener, StateListener {

    /**
     * Fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;
    // Request to the backend
    public Disposable loginDisposable;
    /**
     * Posted on loginResultEvent. SUCCESS comes only from onLoginSuccess, and the rest come from
     * onLoginError.
     */
    public enum LoginResult {
        UNAUTHORIZED,
        DEACTIVATED,
        GOOGLE_TOKEN_EXPIRED,
        SUCCESS
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public final EventLiveData<LoginResult> loginResultEvent = new EventLiveData<>();

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> googleTokenExpiredState = new MutableLiveData<>();
    /**
     * Set on the first qualifying 401 and never reset in this class, so later 401s in the same
     * view model take the error branch.
     */
    public boolean googleTokenRetried;
    public final MutableLiveData<Boolean> loginErrorState = new MutableLiveData<>();
    public UserPreferences sessionPreferences;
    public LocalUserRepository userRepository;
    public UserActivityRepository userActivityRepository;
    public ContactRepository contactRepository;
    /**
     * Holds the NotificationRepository instance.
     */
    public NotificationRepository settingsRepository;
    /**
     * Holds the PendingTaskRepository instance.
     */
    public PendingTaskRepository notificationRepository;
    public AppHelper appPreferences;

    /**
     * Set to TRUE by DataLoadConsumer.onResult when the post-load save completes.
     */
    public MutableLiveData<Boolean> logoutState = new MutableLiveData<>();
    public Disposable contactsDisposable;
    public MutableLiveData<Boolean> notificationsState = new MutableLiveData<>();
    public Disposable notificationsDisposable;
    public EventLiveData<Boolean> dataLoadEvent = new EventLiveData<>();

    public LoginViewModel(Application app) {
        super(app);

        AppComponent component = (AppComponent) ((OscarApplication) app).appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        networkClient = component.apiRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        preferences = component.projectConfigHolderProvider.get();
        userRepository = component.userRepository2Provider.get();
        userActivityRepository = component.userActivityRepositoryProvider.get();
        contactRepository = component.contactRepositoryProvider.get();
        settingsRepository = component.notificationRepositoryProvider.get();
        notificationRepository = component.pendingTaskRepositoryProvider.get();
        appPreferences = component.appHelper();
        sessionPreferences = component.userPreferencesProvider.get();
    }

    @Override
    public void onLoginSuccess() {
        loginErrorState.postValue(Boolean.FALSE);
        // Stored before SUCCESS is posted, so anything handling the event already reads the
        // account as activated.
        sessionPreferences.setAccountActivated(true);
        loginResultEvent.postEvent(LoginResult.SUCCESS);
    }

    @Override
    public void onLoginError(int status) {
        // UNAUTHORIZED is also the generic failure for every status that has no result of its own.
        LoginResult error = LoginResult.UNAUTHORIZED;
        switch (status) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                // account type 3 is a Google sign-in; retry it once with a fresh token
                if (accountManager.getCurrentAccountType() == 3 && !googleTokenRetried) {
                    // Setting the flag first limits the retry to one. For example, two 401s for
                    // account type 3 post GOOGLE_TOKEN_EXPIRED, then UNAUTHORIZED.
                    googleTokenRetried = true;
                    googleTokenExpiredState.postValue(Boolean.TRUE);
                    loginResultEvent.postEvent(LoginResult.GOOGLE_TOKEN_EXPIRED);
                } else {
                    // Reached for any other account type or a repeated 401, with the same report
                    // message in both cases.
                    FirebaseCrashlytics.getInstance().recordException(new Exception("401 for login via email account"));
                    loginErrorState.postValue(Boolean.TRUE);
                    loginResultEvent.postEvent(error);
                }
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                // A 403 clears the stored activation flag, the reverse of onLoginSuccess.
                sessionPreferences.setAccountActivated(false);
                loginResultEvent.postEvent(LoginResult.DEACTIVATED);
                break;
            case HttpURLConnection.HTTP_CONFLICT:
                FirebaseCrashlytics.getInstance().recordException(new Exception(androidx.appcompat.a.concat("Login error. Status ", status)));
                loginResultEvent.postEvent(error);
                break;
            // -1 posts the generic failure without a Crashlytics report, unlike 409 and unlisted
            // statuses.
            case -1:
                loginResultEvent.postEvent(error);
                break;
            default:
                FirebaseCrashlytics.getInstance().recordException(new Exception(androidx.appcompat.a.concat("Login error. Status ", status)));
                loginResultEvent.postEvent(error);
                break;
        }
    }

    public void loadRecentNotifications() {
        // Cancels any earlier notifications request, so only the newest response is handled.
        disposeIfActive(notificationsDisposable);
        // The auth token is read once, when the request is built. Success goes to
        // NotificationsConsumer type 1, and errors go to DataLoadConsumer type 1, which records
        // them.
        notificationsDisposable = networkClient.applySchedulers(networkClient.apiService.getRecentNotifications(networkClient.userSession.getCookie()))
                .subscribe(new NotificationsConsumer(this, 1), new DataLoadConsumer(this, 1));
    }

    /**
     * Ignores null and already-disposed values, so it is callable before any request exists.
     */
    public void disposeIfActive(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void loadUserData() {
        String userId = sessionPreferences.getUserId();
        disposeIfActive(loginDisposable);
        // The request uses the session user id as stored at call time. Results go to
        // DataLoadConsumer type 0, and errors go to NotificationsConsumer type 0, which only
        // prints the stack trace.
        loginDisposable = networkClient.loadUserData(userId)
                .subscribe(new DataLoadConsumer(this, 0), new NotificationsConsumer(this, 0));
    }

    /**
     * Signs in again with the stored account, which tells whether the backend has reactivated it:
     * listener hears onStateChanged when it has, onProgress with the status (403 while it stays
     * deactivated) when not.
     */
    public void reactivateAccount(StateListener listener) {
        if (!accountManager.loginWithStoredCredentials(listener)) {
            listener.onProgress(-1);
        }
    }

    public void showNotifications() {
        // Only ever sets TRUE. Nothing in this class resets it.
        notificationsState.postValue(Boolean.TRUE);
    }

    // The social sign-in view model reports the same outcome through StateListener.
    @Override
    public void onStateChanged() {
        onLoginSuccess();
    }

    @Override
    public void onProgress(int status) {
        onLoginError(status);
    }

}
