/*
 * RxJava Consumer chosen by kind, built like FavouriteHandler (target, extra, flag, kind). Kind 3
 * takes the logout reply of a ChangeBaseUrlActivity (extra = the new base URL, flag = secured):
 * the session is cleared through the AppHelper, the API client is reset to the new URL, and the
 * progress dialog is dismissed; FavouriteHandler kind 1 is the same request's error path.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReminderHandler implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean booleanExtra;

    public ReminderHandler(Object target, Object extra, boolean bool, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.booleanExtra = bool;
    }

    @Override
    public void accept(Object value) {
        ChangeBaseUrlActivity activity = (ChangeBaseUrlActivity) this.target;
        String url = (String) this.extra;
        activity.appHelper.onRequestFinished(activity, true);
        activity.apiClient.reconfigure(activity.executor, activity.settingsRepository, activity.appUtils2, url, this.booleanExtra);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
