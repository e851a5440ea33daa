package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.model.remote.call.CallResponse;

/**
 * Callback interface through which a CallResponse is handed to a listener; ViewModelCallback
 * implements it to forward status updates.
 */
public interface CallResponseListener {
    /**
     * Processes incoming call responses.
     *
     * @param callResponse The call response containing call details.
     */
    void onCallResponse(CallResponse callResponse);
}
