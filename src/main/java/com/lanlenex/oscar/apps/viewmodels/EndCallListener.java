/*
 * Handles the outcome of hanging up a call for CallViewModel: success clears activeCall, shows the
 * call ended toast and completes the screen, while an error is recorded to Crashlytics and shown
 * as a toast.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.oscar.R;

public class EndCallListener implements NexmoRequestListener {

    public final CallViewModel viewModel;

    public EndCallListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object o) {
        NexmoCall call = (NexmoCall) o;
        viewModel.activeCall = null;

        Toast.makeText(viewModel.getApplication(), R.string.call_ended, Toast.LENGTH_SHORT).show();

        viewModel.notifyCompleted();
    }

    @Override
    public void onError(NexmoApiError nexmoApiError) {
        Exception ex = new Exception(nexmoApiError.getMessage());
        FirebaseCrashlytics.getInstance().recordException(new Exception(nexmoApiError.getMessage()));

        // The error path leaves activeCall set and does not call notifyCompleted, so the call
        // screen stays open.
        Toast.makeText(viewModel.getApplication(), R.string.call_end_error, Toast.LENGTH_SHORT).show();
    }
}
