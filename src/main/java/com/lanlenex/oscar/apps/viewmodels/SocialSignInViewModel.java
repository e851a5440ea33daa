/*
 * Runs sign-in with Facebook and Google and turns the result into a social account.
 * registerFacebookCallback installs a login callback in a new callback manager, and
 * handleActivityResult must then receive the activity results so that the callback runs. For
 * Google, configureGoogleSignIn must be called before getGoogleSignInIntent.
 * handleGoogleSignInResult reads the returned Intent and either hands the credentials to
 * signUpCallback or starts a server sign-up. Success ends in onStateChanged, which creates the
 * account and notifies listener. Failure ends in onProgress, which signs out of both services and
 * forwards the code.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.SocialSignUpFragment;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.SignUpCallback;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.viewmodel.BaseViewModel;


public class SocialSignInViewModel extends BaseViewModel implements StateListener {
    public static final int DEFAULT_REQUEST = 0;
    public String accountName;
    public String facebookUserId;
    public CallbackManager facebookCallbackManager;
    public String googleIdToken;
    public GoogleSignInClient googleClient;
    /**
     * Must be set before onStateChanged runs, because that method calls it without a null check.
     * onProgress checks it for null.
     */
    public StateListener listener;
    public SocialSignUpFragment.SocialLoginCallback signUpCallback;
    public UserPreferences sessionManager;

    public SocialSignInViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.sessionManager = appComponent.userPreferencesProvider.get();
    }

    @Override // com.lanlenex.oscar.util.listenerInterface.StateListener
    public void onStateChanged() {
        // Posts false, the counterpart of the true posted when a login result arrived or a sign-up
        // request began.
        postBooleanEvent(false);
        completeSocialSignUp();
        this.listener.onStateChanged();
    }

    @Override // com.lanlenex.oscar.util.listenerInterface.StateListener
    public void onProgress(int progress) {
        postBooleanEvent(false);
        // Signs out of Facebook and Google
        LoginManager.getInstance().logOut();
        GoogleSignInClient googleSignInClient = this.googleClient;
        if (googleSignInClient != null) {
            // Sign-out failures go to ReminderCallbacks.ERROR_LOGGER, which ignores them. The sign-out is not
            // awaited, so the listener below is told at once.
            googleSignInClient.signOut().addOnFailureListener(ReminderCallbacks.ERROR_LOGGER);
        }
        StateListener stateListener = this.listener;
        if (stateListener != null) {
            stateListener.onProgress(progress);
        }
    }

    /**
     * Creates a new callback manager on every call, so callbacks registered on the previous one
     * are dropped. Cancel, error and a null result all lead to onProgress(-1). A non-null result
     * only posts true, and nothing here calls onStateChanged.
     */
    public void registerFacebookCallback() {
        this.facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = this.facebookCallbackManager;
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                SocialSignInViewModel.this.onProgress(-1);
            }

            @Override
            public void onError(FacebookException error) {
                SocialSignInViewModel.this.onProgress(-1);
            }

            @Override
            public void onSuccess(LoginResult result) {
                if (result == null) {
                    SocialSignInViewModel.this.onProgress(-1);
                    return;
                }
                SocialSignInViewModel.this.postBooleanEvent(true);
            }
        };
        // Registers the login callback for the Facebook login request code; handleActivityResult
        // hands the results to the same manager.
        loginManager.registerCallback(callbackManager, callback);
    }

    public void configureGoogleSignIn(Context context) {
        // Requests an ID token for the server client id from resources, plus the email. Until this
        // runs, googleClient is null and getGoogleSignInIntent throws NullPointerException.
        this.googleClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(R.string.server_client_id)).requestEmail().build());
    }

    public Intent getGoogleSignInIntent() {
        return this.googleClient.getSignInIntent();
    }

    /**
     * Does nothing until registerFacebookCallback has set facebookCallbackManager. A request code
     * with no callback on this manager falls back to the shared map, and a code found in neither
     * is ignored. Google results are not routed through here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager fbCallbackManager = this.facebookCallbackManager;
        if (fbCallbackManager != null) {
            // The manager looks up the callback for the request code, falling back to the
            // callbacks shared by all callback managers.
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleGoogleSignInResult(Context context, Intent data) {
        try {
            // getResult throws ApiException for a failed or cancelled sign-in. The catch below
            // records it to Crashlytics and reports it as onProgress(-1).
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            this.sessionManager.usersPrefs.edit().putString("googleUserID", account.getId()).putString("googleIdToken", account.getIdToken()).apply();
            this.accountName = context.getString(R.string.google_account_name, account.getDisplayName());
            // googleIdToken is set before the branch, so completeSocialSignUp can use it on either
            // path.
            String idToken = this.googleIdToken = account.getIdToken();
            SocialSignUpFragment.SocialLoginCallback callback = this.signUpCallback;
            // Without a signUpCallback, this view model posts true and starts the server sign-up
            // itself with provider "google" and the token, passing itself to SignUpCallback.
            // With a signUpCallback, only the token and account name are handed over.
            if (callback == null) {
                postBooleanEvent(true);
                this.accountManager.apiClient.apiService.socialSignUp("google", this.googleIdToken).enqueue(new SignUpCallback(this.accountManager, "google", this));
                return;
            }
            callback.onCredentials(idToken, this.accountName);
        } catch (ApiException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            onProgress(-1);
        }
    }

    /**
     * Facebook takes priority whenever facebookUserId is set. That path uses account type 2, a
     * name built from the saved "facebookUserID" preference, and the Facebook id as the
     * credential. Otherwise the account uses type 3 with the Google account name and token. Both
     * paths use the session's current user id.
     */
    public final void completeSocialSignUp() {
        String userId = this.sessionManager.getUserId();
        String facebookUserId = this.facebookUserId;
        if (facebookUserId != null) {
            String savedFacebookUserId = this.accountManager.preferences.usersPrefs.getString("facebookUserID", "");
            this.accountManager.updateAccount(2, this.accountManager.context.getString(R.string.facebook_account_name, savedFacebookUserId, ""), facebookUserId, userId);
        } else {
            this.accountManager.updateAccount(3, this.accountName, this.googleIdToken, userId);
        }
    }
}
