/*
 * Reports the result of declining a call back to a CallViewModel: on success it clears the view
 * model's activeCall and shows the declined toast, on error it shows the error toast, and both
 * paths end with notifyCompleted so the call screen finishes either way.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.widget.Toast;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.oscar.R;

public class DeclineCallListener implements NexmoRequestListener {

    public final CallViewModel viewModel;

    public DeclineCallListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object o) {
        NexmoCall call = (NexmoCall) o;
        viewModel.activeCall = null;

        Toast.makeText(viewModel.getApplication(), R.string.call_declined, Toast.LENGTH_SHORT).show();

        viewModel.notifyCompleted();
    }

    @Override
    public void onError(NexmoApiError nexmoApiError) {

        Exception ex = new Exception(nexmoApiError.getMessage());

        Toast.makeText(viewModel.getApplication(), R.string.call_decline_error, Toast.LENGTH_SHORT).show();

        viewModel.notifyCompleted();
    }
}
