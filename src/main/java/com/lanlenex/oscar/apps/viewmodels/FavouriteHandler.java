/*
 * A small multi-use callback whose behaviour depends on the interface it is used through and on
 * kind. As an RxJava Action, run applies booleanExtra as the contact's favourite flag in a
 * ContactViewModel, notifies the screen and passes the contact to the Consumer in extra. The first
 * constructor builds that case with kind 0. As a Consumer, kind 1 handles a failed base URL change
 * for a ChangeBaseUrlActivity, and any other kind ends the loading state for a BaseActivity after
 * a response.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.util.AppHelper;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public final class FavouriteHandler implements Consumer, Action {

    public final int kind;
    public final boolean booleanExtra;
    public final Object target;
    public final Object extra;

    @Override
    public void run() throws Throwable {
        ContactViewModel viewModel = (ContactViewModel) this.target;
        boolean isFavourite = this.booleanExtra;
        // run ignores kind, so it relies on target being a ContactViewModel and extra a Consumer,
        // as the first constructor provides.
        Consumer callback = (Consumer) this.extra;
        viewModel.contact.setFavourite(isFavourite);
        viewModel.notifyPropertyChanged(0);
        callback.accept(viewModel.contact);
    }

    @Override
    public void accept(Object t) {
        AppHelper appHelper;
        boolean showLoading;
        switch (this.kind) {
            case 1:
                ChangeBaseUrlActivity activity = (ChangeBaseUrlActivity) this.target;
                String url = (String) this.extra;
                boolean flag = this.booleanExtra;
                Throwable error = (Throwable) t;
                appHelper = activity.appHelper;
                showLoading = true;
                appHelper.onRequestFinished(activity, showLoading);

                // Even after the error, the API client is reset with the requested url and flag,
                // and loading is ended with showLoading forced to true.
                activity.apiClient.reconfigure(activity.executor, activity.settingsRepository, activity.appUtils2, url, flag);
                error.printStackTrace();

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            default:
                appHelper = (AppHelper) this.target;
                BaseActivity activity2 = ((BaseActivity) this.extra);
                showLoading = this.booleanExtra;
                ResponseBody body = (ResponseBody) t;
                appHelper.onRequestFinished(activity2, showLoading);
                break;
        }

    }

    public FavouriteHandler(ContactViewModel viewModel, boolean bool, Consumer callback) {
        super(); this.kind = 0;
        this.target = viewModel;
        this.booleanExtra = bool;
        this.extra = callback;
    }

    public FavouriteHandler(Object target, Object extra, boolean bool, int id) {
        super();

        this.kind = id;
        this.target = target;
        this.booleanExtra = bool;
        this.extra = extra;
    }
}
