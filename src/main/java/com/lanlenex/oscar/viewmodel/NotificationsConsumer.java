/*
 * Rx callback bound to a LoginViewModel, with its behaviour picked by the type code. Type 0 treats
 * the item as a Throwable and only prints its stack trace. Every other type treats the item as a
 * Response with NotificationsResponse data and hands that data, together with the view model, to a
 * ArgumentTaskRunnable on the background executor. loadRecentNotifications uses type 1 as its
 * success handler, and loadUserData uses type 0 as its error handler.
 */
package com.lanlenex.oscar.viewmodel;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class NotificationsConsumer implements Consumer {
    public final int type;
    public final LoginViewModel viewModel;

    public NotificationsConsumer(LoginViewModel loginViewModel, int type) {
        this.type = type;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                LoginViewModel loginViewModel = this.viewModel;
                Throwable throwable = (Throwable) value;
                // Throws only if the consumer was built with a null view model, and then only when
                // the first item arrives.
                Objects.requireNonNull(loginViewModel);
                throwable.printStackTrace();
                return;
            default:
                BaseViewModel baseViewModel = this.viewModel;
                Response response = (Response) value;
                Objects.requireNonNull(baseViewModel);
                NotificationsResponse data = (NotificationsResponse) response.getData();
                AppExecutors appExecutors = baseViewModel.executor;
                // Moves processing off the delivering thread. What 13 selects is defined inside
                // ArgumentTaskRunnable.
                appExecutors.diskIO.execute(new ArgumentTaskRunnable(baseViewModel, data, 13));
                return;
        }
    }
}
