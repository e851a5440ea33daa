/*
 * Two-step callback for device login, with one class serving both steps. As an RxJava Consumer,
 * accept ignores its value and observes AppHelper's clearing of the old session through a new
 * handler. As a ValueCallback, invoke takes that Boolean. When it is true, invoke logs in with the
 * email and password read from the DeviceLoginResponse through secure storage, and a
 * DeviceLoginCallback handles the result.
 */
package com.lanlenex.oscar.util;

import android.content.Context;

import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceLoginHandler implements Consumer, ValueCallback {

    public final AppHelper loginHelper;
    public final Context context;
    public final DeviceLoginResponse loginResponse;

    /**
     * Both constructors set the same three fields and differ only in parameter order.
     */
    public DeviceLoginHandler(AppHelper loginHelper, DeviceLoginResponse loginResponse, Context context) {
        this.loginHelper = loginHelper;
        this.loginResponse = loginResponse;
        this.context = context;
    }

    public DeviceLoginHandler(AppHelper loginHelper, Context context, DeviceLoginResponse loginResponse) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.loginResponse = loginResponse;
    }

    @Override
    public void accept(Object value) {
        AppHelper loginHelper = this.loginHelper;
        Context context = this.context;
        DeviceLoginResponse loginResponse = this.loginResponse;

        // A new handler with the same fields is passed as the ValueCallback, so the clearing's
        // Boolean result comes back into invoke.
        new OneTimeObserver<>(
                loginHelper.onRequestFinished(
                        context,
                        false),
                new DeviceLoginHandler(loginHelper, loginResponse, context)
        );
    }

    @Override
    public void invoke(Object value) {
        AppHelper loginHelper = this.loginHelper;
        DeviceLoginResponse loginResponse = this.loginResponse;
        Context context = this.context;

        Boolean emailSet = (Boolean) value;
        // Until the old session is cleared, nothing further happens and no login is attempted.
        if (emailSet) {
            loginHelper.authRepository.loginWithEmail(
                    loginResponse.getEmail(loginHelper.secureStorage),
                    loginResponse.getPassword(loginHelper.secureStorage),
                    new DeviceLoginCallback(
                            loginHelper,
                            loginResponse,
                            context
                    )
            );
        }
    }
}
