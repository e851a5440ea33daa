/*
 * Closes a call request when its done button is clicked. The adapter's closeListener is cast to
 * CallRequestsFragment. The first entry in the fragment's list with an equal request time and a
 * user ID accepted by y0.areEqual is closed through the API, using that entry's ID. Whether or not
 * an entry matched, the fragment's search query is then reapplied and its list pushed to the view
 * model. With no closeListener or a null list the click does nothing.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.apps.CallRequestsErrorConsumer;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.CallRequestsResponseConsumer;
import com.lanlenex.oscar.apps.viewmodels.CallRequestsViewModel;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.callrequest.CloseCallRequestRequest;
import com.lanlenex.oscar.network.ApiRepository;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CloseCallRequestClickListener implements View.OnClickListener {
    public final CallRequestAdapter.CallRequestViewHolder holder;
    public final CallRequest request;

    public CloseCallRequestClickListener(CallRequestAdapter.CallRequestViewHolder holder, CallRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.closeListener != null) {
            CallRequest tempRequest, closedRequest = request;
            CallRequestsFragment callRequestsFragment = (CallRequestsFragment) holder.adapter.closeListener;
            if (callRequestsFragment.callRequests != null) {
                // Each list entry must have a non-null request time and user, because equals and
                // getUser are called on them.
                for (int i = 0; i < callRequestsFragment.callRequests.size(); i++) {
                    tempRequest = callRequestsFragment.callRequests.get(i);
                    if (tempRequest.getRequestTime().equals(closedRequest.getRequestTime()) && y0.areEqual(tempRequest.getUser().getUserID(), closedRequest.getUser().getUserID())) {
                        ApiRepository apiRepository = callRequestsFragment.apiService;
                        String requestId = tempRequest.getId();
                        CloseCallRequestRequest body = new CloseCallRequestRequest(requestId);
                        // Success goes to CallRequestsResponseConsumer type 0 and failure to
                        // CallRequestsErrorConsumer type 3, both bound to the fragment.
                        Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.closeCallRequest(apiRepository.userSession.getCookie(), body)).subscribe(new CallRequestsResponseConsumer(callRequestsFragment, 0), new CallRequestsErrorConsumer(callRequestsFragment, 3));
                        callRequestsFragment.createDisposables.add(disposable);
                        // Only the first match is closed; a later entry with the same time and
                        // user is not.
                        break;
                    }
                }

                // Runs even when no entry matched, so the list is filtered and republished after
                // every click.
                callRequestsFragment.applySearchQuery();
                CallRequestsViewModel viewModel = callRequestsFragment.requestsViewModel;
                List<CallRequest> updatedRequests = callRequestsFragment.callRequests;
                viewModel.callRequests.postValue(updatedRequests);
                callRequestsFragment.requestsRecyclerView.requestLayout();
            }
        }
    }
}
