/*
 * Applies a successful call-request response to a CallRequestsFragment. Mode 0 handles one call
 * request: it removes the entry with the matching id from the fragment's callRequests list and
 * redraws the remaining entries with showRequests. Any other mode handles a full list: it resets
 * callRequests to an empty list and hands the fragment and the result array to the fragment's
 * repository3 executor. Both paths do nothing when the data is missing or the fragment is no
 * longer attached.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallDataHolder;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestsData;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallRequestsResponseConsumer implements Consumer<Response> {

    public final int mode;
    public final CallRequestsFragment fragment;

    public CallRequestsResponseConsumer(CallRequestsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;

    }

    @Override
    public void accept(Response response) {
        switch (mode) {
            case 0 -> {
                // The data is cast to CallDataHolder, so mode 0 must only receive responses that
                // carry that payload type.
                if (response.getData() != null && ((CallDataHolder) response.getData()).getCallRequest() != null) {
                    CallRequestResponseData callRequestResponseData = ((CallDataHolder) response.getData()).getCallRequest();
                    if (fragment.getActivity() != null && fragment.isAdded())

                    {
                        String id = callRequestResponseData.getCallRequestID();
                        // Iterator.remove lets the list change during the walk, and the break
                        // stops at the first match, so at most one entry is removed even when ids
                        // repeat.
                        for (Iterator<CallRequest> iterator = fragment.callRequests.iterator(); iterator.hasNext(); ) {
                            CallRequest request = iterator.next();
                            if (com.cardinalcommerce.a.y0.areEqual(request.getId(), id)) {
                                // Remove the current element from the iterator and the list.
                                iterator.remove();
                                break;
                            }
                        }
                        // show the remaining requests
                        fragment.showRequests(fragment.callRequests);
                    }
                }
            }
            default -> {
                if (response.getData() != null && ((CallRequestsData) response.getData()).getCallRequests() != null) {
                    CallRequestResponseData[] results = ((CallRequestsData) response.getData()).getCallRequests();
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        // The old list is replaced with an empty one before the executor task is
                        // queued.
                        fragment.callRequests = new ArrayList();
                        fragment.repository3.loadUsers(new androidx.room.b(fragment, results, 15));
                    }
                }
            }
        }
    }
}
