/*
 * Callback bound to one UserAppsViewModel with two roles: as the f callback it posts error_unknown
 * and passes FALSE to isLoading for any input, and as a ValueCallback it subscribes the given
 * SocketApi to the view model's userId.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.network.SocketApi;

public final class AppsLoadHandler implements ValueCallback, io.reactivex.rxjava3.functions.Consumer {
    public final UserAppsViewModel viewModel;

    public AppsLoadHandler(UserAppsViewModel userAppsViewModel) {
        this.viewModel = userAppsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        UserAppsViewModel userAppsViewModel = this.viewModel;
        userAppsViewModel.postError(R.string.error_unknown);
        userAppsViewModel.isLoading.setValue(Boolean.FALSE);
    }

    @Override
    public void invoke(Object obj) {
        UserAppsViewModel userAppsViewModel = this.viewModel;
        ((SocketApi) obj).subscribeTo(userAppsViewModel.userId);
    }
}
