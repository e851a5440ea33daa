/*
 * Stand-in of Facebook Login's manager (the sign-in service can't be had here): no Facebook screen
 * opens; every logIn answers the registered callback as a cancelled login, and logOut has nothing
 * to end. The app's flow needs no Facebook account, so the stand-in signs none in.
 */
package com.facebook.login;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        cancel();
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        cancel();
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        cancel();
    }

    public void logOut() {
    }

    private void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
