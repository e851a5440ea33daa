/*
 * Runnable that carries a target object and one argument, with the work picked by type. Type 0
 * treats the target as a LoginViewModel and saves the argument list as favourites for the session
 * user. Any other type treats the target as an OscarWebViewActivity: it removes the argument view,
 * marks viewRemoved, and starts CallActivity if a call is active. The casts fail at run time if
 * the target and argument do not match the type.
 */
package com.lanlenex.oscar.viewmodel;

import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.webview.OscarWebViewActivity;

import java.util.List;

public final class DeferredAction implements Runnable {
    public final Object argument;
    public final int type;
    public final Object viewModel;

    public DeferredAction(Object viewModel, Object argument, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LoginViewModel loginViewModel = (LoginViewModel) this.viewModel;
                List list = (List) this.argument;
                loginViewModel.contactRepository.saveFavourites(loginViewModel.sessionPreferences.getUserId(), list, com.lanlenex.oscar.helper.NoOpCallback.AFTER_FAVOURITES_SAVE);
                return;
            default:
                OscarWebViewActivity oscarWebViewActivity = (OscarWebViewActivity) this.viewModel;
                View view = (View) this.argument;
                oscarWebViewActivity.viewHelper.removeView(view);
                // Set before the call check, so it is recorded whether or not CallActivity is
                // launched.
                oscarWebViewActivity.viewRemoved = true;
                if (oscarWebViewActivity.callManager.isCallActive()) {
                    Intent intent = new Intent(oscarWebViewActivity, CallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    oscarWebViewActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
