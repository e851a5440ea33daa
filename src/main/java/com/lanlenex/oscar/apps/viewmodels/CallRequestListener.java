/*
 * Listener for a request that yields a NexmoCall. On success the call is stored as the view
 * model's activeCall, attachCallListener runs, and notifyDataChanged(0) follows; on error the API
 * message is recorded in Crashlytics as an Exception, callManager's e is called with the
 * application, and notifyCompleted ends the flow.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

public class CallRequestListener implements NexmoRequestListener {

    public final CallViewModel viewModel;

    public CallRequestListener(CallViewModel callViewModel) {
        this.viewModel = callViewModel;
    }

    @Override // com.obrenor.client.request_listener.NexmoRequestListener
    public void onError(NexmoApiError apiError) {
        Exception exception = new Exception(apiError.getMessage());

        FirebaseCrashlytics.getInstance().recordException(exception);

        this.viewModel.callManager.e(this.viewModel.application);
        this.viewModel.notifyCompleted();
    }

    @Override // com.obrenor.client.request_listener.NexmoRequestListener
    public void onSuccess(Object result) {
        NexmoCall nexmoCall = (NexmoCall) result;

        this.viewModel.activeCall = nexmoCall;

        this.viewModel.attachCallListener();
        this.viewModel.notifyPropertyChanged(0);
    }
}
