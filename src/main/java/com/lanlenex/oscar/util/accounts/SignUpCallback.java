/*
 * Handles the reply to a social sign-up request. On status 200 or 201 it logs a sign-up analytics
 * event, then runs the same success handling as a login through a new LoginCallback. Any other
 * outcome reports a status code to the listener.
 */
package com.lanlenex.oscar.util.accounts;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

public class SignUpCallback implements Callback<Response<LoginResponse>> {
    public final AccountManagerHelper helper;
    public final StateListener listener;
    public final String socialType;

    public SignUpCallback(AccountManagerHelper accountManagerHelper, String socialType, StateListener stateListener) {
        this.helper = accountManagerHelper;
        this.socialType = socialType;
        this.listener = stateListener;
    }

    @Override
    public void onFailure(Call<Response<LoginResponse>> call, Throwable throwable) {
        // A failure that is not an HttpException, such as a dropped connection, reports 0. An
        // HttpException reports its status, e.g. 500 for a server error reply.
        int code = 0;
        if (throwable instanceof HttpException) {
            code = HttpException.class.cast(throwable).code();
        }
        this.listener.onProgress(code);
    }

    @Override
    public void onResponse(Call<Response<LoginResponse>> call, retrofit2.Response<Response<LoginResponse>> response) {
        if (response.code() == 200 || response.code() == 201) {
            String eventName;
            // Any social type other than "facebook", including null, is logged as a Google
            // sign-up.
            if ("facebook".equals(this.socialType)) {
                eventName = "sign_up_facebook";
            } else {
                eventName = "sign_up_google";
            }
            boolean debugMode = OscarApplication.debugMode;
            FirebaseAnalytics.getInstance(OscarApplication.getInstance()).logEvent(eventName, new Bundle());
            // LoginCallback is an inner class, so it needs the helper as its enclosing instance.
            // It stores any cookie and passes the login data on to syncUsers.
            this.helper.new LoginCallback(this.listener).onResponse(call, response);
            return;
        }
        this.listener.onProgress(response.code());
    }
}
