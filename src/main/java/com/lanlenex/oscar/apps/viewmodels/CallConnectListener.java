/*
 * Listener for a connect request on a CallViewModel. On success it sends TRUE through toggleEvent,
 * passes the connecting string to statusSource's j and calls notifyDataChanged(0); on error it
 * calls callManager's e with the application and then notifyCompleted, leaving the error itself
 * unused.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.oscar.R;

public class CallConnectListener implements NexmoRequestListener {

    public final CallViewModel viewModel;

    public CallConnectListener(CallViewModel callViewModel) {
        this.viewModel = callViewModel;
    }

    @Override // com.obrenor.client.request_listener.NexmoRequestListener
    public void onError(NexmoApiError apiError) {

        this.viewModel.callManager.e(this.viewModel.getApplication());

        this.viewModel.notifyCompleted();
    }

    @Override // com.obrenor.client.request_listener.NexmoRequestListener
    public void onSuccess(Object result) {
        this.viewModel.toggleEvent.postEvent(Boolean.TRUE);
        this.viewModel.statusSource.j(viewModel.application.getString(R.string.connecting));
        viewModel.notifyPropertyChanged(0);
    }
}
