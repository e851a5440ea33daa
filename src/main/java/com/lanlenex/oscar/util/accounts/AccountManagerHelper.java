/*
 * Keeps the app's sign-in state in the Android AccountManager and starts backend logins through
 * ApiRepository. Email and social logins both send a request whose reply LoginCallback handles. It
 * stores any set-cookie header and, on status 200 or 201, passes the user, friends and favorites
 * to LocalUserRepository.syncUsers; otherwise the listener's onProgress gets the status code, or
 * -1 when the call itself fails. For email logins, a wrapping listener's onStateChanged creates,
 * replaces or keeps the matching AccountManager entry so that its userID and password follow the
 * latest login. Account writes end in saveCurrentAccountName, and getCurrentAccount and
 * loginWithStoredCredentials look accounts up by the currentAccountName preference.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.u;

import com.cardinalcommerce.a.y0;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.RegisterDeviceRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.enums.EnumNumbers;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountManagerHelper {
    public AccountManager accountManager;
    public ApiRepository apiClient;
    public ConnectivityRepository dataRepository;
    public LocalUserRepository contactRepository;
    public Context context;
    public ProjectConfigHolder remoteConfig;
    public ProjectConfigSaver sessionRepository;
    public UserPreferences preferences;
    public VirtualCallManager callManager;

    public AccountManagerHelper(Context context, AccountManager accountManager, ApiRepository apiClient, LocalUserRepository contactRepository, ProjectConfigSaver sessionRepository, ConnectivityRepository dataRepository, ProjectConfigHolder remoteConfig, UserPreferences preferences, VirtualCallManager callManager) {
        this.context = context;
        this.accountManager = accountManager;
        this.apiClient = apiClient;
        this.contactRepository = contactRepository;
        this.sessionRepository = sessionRepository;
        this.dataRepository = dataRepository;
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.callManager = callManager;
    }

    /**
     * Adds an account of the app's account type with the given password, sets the token
     * "authToken" on it, then makes it current. A null userId or users is left out of the user
     * data rather than stored.
     */
    public void createAccount(String accountName, String password, String userId, String users) {
        Account account = new Account(accountName, this.context.getString(R.string.account_manager_account_type));
        Bundle userData = u.bundleOf("accountType", "EMAIL");
        if (userId != null) {
            userData.putString("userID", userId);
        }
        if (users != null) {
            userData.putString("users", users);
        }
        // A SecurityException is only recorded in Crashlytics, and the token and current name are
        // still written. If the account already exists, addAccountExplicitly returns false and the
        // account's stored password and data stay unchanged.
        try {
            this.accountManager.addAccountExplicitly(account, password, userData);
        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        this.accountManager.setAuthToken(account, y0.getTokenType(this.context, R.string.account_manager_account_token), "authToken");
        saveCurrentAccountName(accountName);
    }

    /**
     * Stores a social login's access token. An existing account keeps its accountType and userID
     * and only gets the new accessToken. A missing account is added with an empty password, its
     * accountType, the token and the user id.
     */
    public void updateAccount(int type, String name, String token, String userId) {
        String social;
        Account existing = findAccount(name);
        if (existing != null) {
            this.accountManager.setUserData(existing, "accessToken", token);
        } else {
            existing = new Account(name, this.context.getString(R.string.account_manager_account_type));
            Bundle userData = new Bundle();
            userData.putString("accountType", androidx.core.content.res.a.loginTypeName(type));
            userData.putString("accessToken", token);
            userData.putString("userID", userId);
            try {
                this.accountManager.addAccountExplicitly(existing, "", userData);
            } catch (SecurityException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Type 2 stores the token under the Facebook token type; every other type uses the Google
        // one.
        if (type == 2) {
            social = y0.getTokenType(this.context, R.string.account_manager_facebook_token);
        } else {
            social = y0.getTokenType(this.context, R.string.account_manager_google_token);
        }
        this.accountManager.setAuthToken(existing, social, token);
        saveCurrentAccountName(name);
    }

    /**
     * Sends an email login and wraps the caller's listener, which may be null. The wrapper
     * forwards every onProgress value unchanged and calls onStateChanged only after its account
     * work is done.
     */
    public void loginWithEmail(String email, String password, StateListener listener) {
        LoginCallback loginCallback = new LoginCallback(new StateListener() {
            @Override
            public void onStateChanged() {
                androidx.appcompat.a.putString(AccountManagerHelper.this.preferences.usersPrefs, "email", email);
                // From here on the password is kept in the AccountManager entry, not in the "pass"
                // preference that loginWithStoredCredentials falls back to.
                AccountManagerHelper.this.preferences.usersPrefs.edit().remove("pass").apply();
                Account account = AccountManagerHelper.this.findAccount(email);
                String currentUserId = AccountManagerHelper.this.preferences.getUserId();
                // A missing account or a missing stored user id leads to createAccount. An
                // existing account whose userID or password differs is removed and re-added,
                // keeping its users value. For example, with userID "7" stored on the account and
                // "9" in preferences, it is replaced with userID "9". An account that fully
                // matches is left alone.
                if (account == null || currentUserId == null) {
                    AccountManagerHelper.this.createAccount(email, password, currentUserId, null);
                } else if (!currentUserId.equals(AccountManagerHelper.this.accountManager.getUserData(account, "userID")) || !password.equals(AccountManagerHelper.this.accountManager.getPassword(account))) {
                    AccountManagerHelper.this.replaceAccount(account, account.name, password, currentUserId, AccountManagerHelper.this.accountManager.getUserData(account, "users"));
                }
                // createAccount already sets the current name itself. For a replaced account, the
                // name is set here before the asynchronous re-creation finishes.
                if (account != null) {
                    AccountManagerHelper.this.saveCurrentAccountName(account.name);
                }
                if (listener != null) {
                    listener.onStateChanged();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
        ApiRepository api = this.apiClient;
        EmailLoginRequest request = new EmailLoginRequest(api.lowerCaseOrNull(email), password);
        api.apiService.emailLogin(api.userSession.getCookie(), request).enqueue(loginCallback);
    }

    public final Account findAccount(String accountName) {
        for (Account account : this.accountManager.getAccountsByType(this.context.getString(R.string.account_manager_account_type))) {
            if (account.name.equals(accountName)) {
                return account;
            }
        }
        return null;
    }

    public int getAccountType(Account account) {
        if (account == null) {
            return 1;
        }
        String socialString = this.accountManager.getUserData(account, "accountType");
        if (socialString != null) {
            return androidx.core.content.res.a.loginTypeOf(socialString);
        }
        return 1;
    }

    public Account getCurrentAccount() {
        return findAccountByName(this.preferences.usersPrefs.getString("currentAccountName", ""));
    }

    /**
     * Returns null when there are no accounts, the name is empty or no user id is stored. With
     * exactly one account, that account is returned whatever its name: a sole account "a@x" is
     * returned for "b@y". With several accounts, only an exact name match is returned.
     */
    public final Account findAccountByName(String accountName) {
        Account[] accounts = this.accountManager.getAccountsByType(this.context.getString(R.string.account_manager_account_type));
        String userId = this.preferences.getUserId();
        if (accounts.length == 0 || accountName.isEmpty() || userId == null) {
            return null;
        }
        if (accounts.length == 1) {
            return accounts[0];
        }
        for (Account account : accounts) {
            if (accountName.equals(account.name)) {
                return account;
            }
        }
        return null;
    }

    public int getCurrentAccountType() {
        return getAccountType(getCurrentAccount());
    }

    public boolean hasAccounts() {
        return this.accountManager.getAccountsByType(this.context.getString(R.string.account_manager_account_type)).length > 0;
    }

    /**
     * Logs in again from the account's own data: the password for ordinal 0, and the accessToken
     * for Facebook (1) or Google (2). AccountSyncListener marks the account current when
     * onStateChanged runs. Any other ordinal starts nothing and never calls the listener.
     */
    public void loginWithAccount(Account account, StateListener listener) {
        String userId = this.accountManager.getUserData(account, "userID");
        String accessToken = this.accountManager.getUserData(account, "accessToken");
        int type = getAccountType(account);
        AccountSyncListener delegate = new AccountSyncListener(this, listener, account);
        switch (EnumNumbers.ordinal(type)) {
            case 0:
                loginWithEmail(account.name, this.accountManager.getPassword(account), delegate);
                return;
            case 1:
                loginWithSocial(accessToken, "facebook", delegate);
                return;
            case 2:
                loginWithSocial(accessToken, "google", delegate);
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only when a login request was started. With no current account name, it falls
     * back to the email and "pass" preferences. If a current name is set but its account is not
     * found, it returns false and reports -1 to a non-null listener.
     */
    public boolean loginWithStoredCredentials(StateListener listener) {
        String currentAccountName = this.preferences.usersPrefs.getString("currentAccountName", "");
        if (currentAccountName.isEmpty()) {
            String email = this.preferences.getEmail();
            String password = this.preferences.usersPrefs.getString("pass", null);
            if (email == null || password == null) {
                return false;
            }
            loginWithEmail(email, password, listener);
            return true;
        }
        Account currentAccount = findAccountByName(currentAccountName);
        if (currentAccount != null) {
            loginWithAccount(currentAccount, listener);
            return true;
        } else if (listener == null) {
            return false;
        } else {
            listener.onProgress(-1);
            return false;
        }
    }

    public void registerDevice(String token) {
        if (this.remoteConfig.getConfig().isRegisterDeviceEnabled()) {
            ApiRepository api = this.apiClient;
            RegisterDeviceRequest request = RegisterDeviceRequest.create(token, api.userSession);
            api.applySchedulers(api.apiService.registerDevice(api.userSession.getCookie(), request)).subscribe(new ResultConsumer(this, 0), new ErrorConsumer(this, 0));
        }
    }

    public void sendToken(String token) {
        TokenRequest request = new TokenRequest(token);
        ApiRepository api = this.apiClient;
        // The first consumer receives the result and the second receives the error. So
        // ErrorConsumer type 1 drops the reply, and ResultConsumer type 1 logs a failure.
        // registerDevice is called right after subscribing and gets the same token.
        api.applySchedulers(api.apiService.sendToken(api.userSession.getCookie(), request)).subscribe(new ErrorConsumer(this, 1), new ResultConsumer(this, 1));
        registerDevice(token);
    }

    /**
     * Stores the session cookie that the backend handed out; null drops it, so the next socket
     * connect logs in again with the stored credentials.
     */
    public void setAuthToken(String token) {
        this.preferences.usersPrefs.edit().putString("cookie", token).apply();
    }

    /**
     * Also sets the account-activated flag, so every path that marks an account current also marks
     * it activated.
     */
    public void saveCurrentAccountName(String accountName) {
        androidx.appcompat.a.putString(this.preferences.usersPrefs, "currentAccountName", accountName);
        this.preferences.setAccountActivated(true);
    }

    /**
     * Retrofit callback shared by the email, social and sign-up flows. A failed call reports -1 to
     * the listener, and any reply goes to onResponse.
     */
    public class LoginCallback implements Callback<Response<LoginResponse>> {
        public StateListener listener;
        /**
         * The enclosing helper, read by the login-finishing callback.
         */
        public final AccountManagerHelper helper = AccountManagerHelper.this;

        public LoginCallback(StateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call<Response<LoginResponse>> call, Throwable t) {
            this.listener.onProgress(-1);
        }

        @Override
        public void onResponse(Call<Response<LoginResponse>> call, retrofit2.Response<Response<LoginResponse>> response) {
            // The cookie is saved before the status is checked. Even a rejected login replaces the
            // stored cookie when the server sends one.
            String cookie = response.headers().get("set-cookie");
            if (cookie != null) {
                androidx.appcompat.a.putString(AccountManagerHelper.this.preferences.usersPrefs, "cookie", cookie);
            }
            if (response.code() == 200 || response.code() == 201) {
                LoginResponse loginResponse = response.body().getData();
                // On success, the user, friends and favorites go to syncUsers together with a
                // ChatCallbacks that holds this callback and the response. Nothing is reported to
                // the listener from here.
                AccountManagerHelper.this.contactRepository.syncUsers(null, loginResponse.getUser(), loginResponse.getFriends(), loginResponse.getFavorites(), new ChatCallbacks(this, loginResponse, 23));
                return;
            }
            // Any other status reaches the listener as it is, e.g. a 401 reply calls
            // onProgress(401).
            if (this.listener != null) {
                this.listener.onProgress(response.code());
            }
        }
    }

    /**
     * Only "google" and "facebook" send a request; any other type does nothing and never calls the
     * listener.
     */
    public void loginWithSocial(String socialAccessToken, String type, StateListener listener) {
        ApiRepository api = this.apiClient;
        LoginCallback loginCallback = new LoginCallback(listener) {};
        if (type.equals("google")) {
            api.apiService.socialLogin("google", socialAccessToken).enqueue(loginCallback);
        } else if (type.equals("facebook")) {
            api.apiService.socialLogin("facebook", socialAccessToken).enqueue(loginCallback);
        }
    }

    /**
     * Removal is asynchronous. Once it completes, RemoveAccountCallback re-adds the account with
     * the new password and user id, on the Handler of the calling thread.
     */
    public void replaceAccount(Account account, String accountId, String password, String userId, String users) {
        this.accountManager.removeAccount(account, new RemoveAccountCallback(this, accountId, password, userId, users), new Handler());
    }
}
