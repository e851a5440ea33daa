/*
 * Holds a subscription code and result and turns failed subscription requests into user messages.
 * handleSubscriptionError first sends false through postBoolean, then maps the HTTP status to a
 * string resource, and ends with notifyCompleted on every path.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.subscription.SubscriptionErrorHandler;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import retrofit2.HttpException;

public class SubscriptionViewModel extends BaseViewModel {

    public String subscriptionCode;

    public MembersSubscription subscription;

    public androidx.lifecycle.MutableLiveData<MembersSubscription> subscriptionState = new androidx.lifecycle.MutableLiveData<>();

    public SubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the family members of subscriptionCode's plan again; the answer goes to
     * ContactCallbackDispatcher 24 (subscriptionState), a failure to SubscriptionErrorHandler 2.
     */
    public void refresh() {
        postBooleanEvent(true);
        ApiRepository api = networkClient;
        disposables.add(api.applySchedulers(api.apiService.membershipList(api.userSession.getCookie(), subscriptionCode))
                .subscribe(new ContactCallbackDispatcher(this, 24), new SubscriptionErrorHandler(this, 2)));
    }

    public void handleSubscriptionError(Throwable error) {
        postBooleanEvent(false);
        // Errors that are not HttpException post no message but still reach notifyCompleted below.
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;

            switch (e.code()) {
                case 400:
                    postError(R.string.service_unavailable_try_later);
                    break;
                case 401:
                    postError(R.string.not_logged_in);
                    break;
                // 409 is the one status sent through progressEvent, with active_subscription,
                // rather than through postError.
                case 409:
                    progressEvent.postEvent(R.string.active_subscription);
                    break;
                case 500:
                    postError(R.string.service_unavailable_try_later);
                    break;
                // Every status other than 401 and 409 ends with service_unavailable_try_later; for
                // example 403 lands here, just as 400 and 500 do above.
                default:
                    postError(R.string.service_unavailable_try_later);
            }
        }
        notifyCompleted();
    }

}
