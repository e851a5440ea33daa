/*
 * Handles a failed call-request load for a CallRequestsFragment: it shows the loading-error toast
 * on the fragment and records the throwable with Firebase Crashlytics. The mode given at
 * construction only selects a switch branch, and every branch runs the same two steps.
 */
package com.lanlenex.oscar.apps;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.CallRequestAdapter;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallRequestsErrorConsumer implements CallRequestAdapter.ActionListener, Consumer {

    public final int mode;
    public final CallRequestsFragment fragment;

    public CallRequestsErrorConsumer(CallRequestsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;

    }

    @Override
    public void accept(Object o) {
        // The argument is cast to Throwable, so this consumer must only receive errors; any other
        // object makes the cast throw ClassCastException after the toast has been shown.
        switch (mode) {
            case 1 -> {

                fragment.showToast(R.string.call_requests_loading_error, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException((Throwable) o);
            }
            case 2 ->  {

                fragment.showToast(R.string.call_requests_loading_error, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException((Throwable) o);
            }

            case 3 -> {
                fragment.showToast(R.string.call_requests_loading_error, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException((Throwable) o);
            }
            default -> {

                fragment.showToast(R.string.call_requests_loading_error, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException((Throwable) o);
            }
        }
    }
}
