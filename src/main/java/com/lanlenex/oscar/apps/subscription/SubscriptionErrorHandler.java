/*
 * RxJava error consumer for subscription requests, whose behaviour is picked by an integer type
 * given at construction. Types 0 and 1 pass the Throwable to the view model's
 * handleSubscriptionError. Any other type clears the loading flag, turns an HTTP status into an
 * error message and then marks the request as completed.
 */
package com.lanlenex.oscar.apps.subscription;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import retrofit2.HttpException;

public final class SubscriptionErrorHandler implements Consumer {
    /**
     * Selects the branch in accept. AddMemberFragment.loadMembership passes 2, which takes the
     * default branch.
     */
    public final int type;
    public final SubscriptionViewModel viewModel;

    public SubscriptionErrorHandler(SubscriptionViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        switch (i) {
            case 0:
                subscriptionViewModel.handleSubscriptionError((Throwable) obj);
                return;
            case 1:
                subscriptionViewModel.handleSubscriptionError((Throwable) obj);
                return;
            default:
                subscriptionViewModel.postBooleanEvent(false);
                // A non-HTTP failure, such as an IOException from the network, posts no message,
                // only the completion.
                if (!(obj instanceof HttpException)) {
                    subscriptionViewModel.notifyCompleted();
                    return;
                }
                // Only 401 and 409 get their own messages. 400, 500 and every other status share
                // service_unavailable_try_later, so a 503 shows the same text as a 400.
                switch (((HttpException) obj).code()) {
                    case 400:
                        subscriptionViewModel.postError(R.string.service_unavailable_try_later);
                        break;
                    case 401:
                        subscriptionViewModel.postError(R.string.not_logged_in);
                        break;
                    case 409:
                        subscriptionViewModel.postError(R.string.warning_active_subscription);
                        break;
                    case 500:
                        subscriptionViewModel.postError(R.string.service_unavailable_try_later);
                        break;
                    default:
                        subscriptionViewModel.postError(R.string.service_unavailable_try_later);
                        break;
                }
                subscriptionViewModel.notifyCompleted();
                return;
        }
    }
}
