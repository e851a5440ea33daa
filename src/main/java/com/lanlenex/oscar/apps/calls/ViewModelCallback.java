/*
 * Feeds results back into a CallViewModel. invoke attaches a view to the call provider and, for
 * group calls, starts the provider; accept handles a request outcome by kind; onCallResponse
 * forwards status updates to the view model's handler. Only accept reads kind, so any instance
 * serves as view callback and response listener, while kind picks its consumer role.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;

import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles events and responses for the CallViewModel: request responses and errors,
 * call responses and views passed to the call provider.
 */
public final class ViewModelCallback implements ValueCallback, Consumer, CallResponseListener {

    // Integer flag for identifying the specific handler type.
    public final int kind;
    // Reference to the CallViewModel to interact with the ViewModel associated with the call.
    public final CallViewModel viewModel;

    /**
     * Constructor for ViewModelCallback.
     *
     * @param viewModel The <code>CallViewModel</code> instance.
     * @param kind The type of handler to create. For <code>accept</code>: 1 = release resources and stop the ongoing call service,
     * 3 = post the error, otherwise = handle call start response.
     */
    public ViewModelCallback(CallViewModel viewModel, int kind) { 
        this.kind = kind; 
        this.viewModel = viewModel;
    }

    /**
     * Passes a non-null view to the call provider.
     *
     * @param arg The view to attach.
     */
    @Override 
    public void invoke(Object arg) { 
        View view = (View) arg;
        CallViewModel viewModel = this.viewModel;
        // A null view is ignored, and the provider is then neither given a view nor started.
        if (view != null) {
            viewModel.callProvider.onViewAttached(view);
            // Only group calls start the provider here, after the view is attached.
            if (viewModel.isGroupCall()) {
                viewModel.callProvider.startCall(viewModel.context);
            }
        }
    }

    /**
     * Handles a response or an error, depending on <code>kind</code>.
     *
     * @param arg The response or the error.
     */
    @Override 
    public void accept(Object arg) {
        switch (kind) {
            case 1 : {
                CallViewModel viewModel = this.viewModel;
                Response response = (Response) arg;
                // Resources are released before the ongoing call service is stopped; the response
                // content is not read.
                viewModel.releaseResources();
                viewModel.stopOngoingCallService();
                break;
            }
            case 3 : {
                // Publishes the error through throwableEvent for observers of the view model.
                viewModel.throwableEvent.postEvent((Throwable) arg);
                break;
            }
            default:
                // Kinds other than 1 and 3 treat the value as the response to starting the call.
                CallViewModel.onCallStartResponse(viewModel, (Response) arg);
        }
    }

    /**
     * Processes incoming call responses.
     *
     * @param callResponse The call response containing call details.
     */
    @Override 
    public void onCallResponse(CallResponse callResponse) {
        CallViewModel viewModel = this.viewModel;
        switch (kind){
            default:
                // Every kind takes this path.
                CallViewModel.handleCallStatusUpdate(viewModel,callResponse);
        }
    }
}
