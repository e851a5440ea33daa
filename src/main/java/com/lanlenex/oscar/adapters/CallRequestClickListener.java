/*
 * Handles two kinds of click on a call-request row, chosen by type. Type 0 assigns or unassigns
 * the request through the API, and any other value opens the user's battery dialog. The listener
 * reaches the outer adapter through the holder and casts its assign or unassign listener to
 * CallRequestsFragment. From the fragment it takes the API repository, the disposable container,
 * the view model and the request list. Right after subscribing, it pushes the fragment's current
 * list into the view model and asks the RecyclerView to lay out again.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.apps.CallRequestsErrorConsumer;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.viewmodels.CallRequestsViewModel;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.BatteryHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

// Listener for call request actions
public final class CallRequestClickListener implements View.OnClickListener {
    /**
     * 0 selects assign or unassign; every other value selects the battery dialog.
     */
    public final int type;
    public final CallRequestAdapter.CallRequestViewHolder holder;
    public final CallRequest request;

    /**
     * The request is captured when the row is bound, so the click reads the assignee recorded on
     * that object at the time of the click.
     */
    public CallRequestClickListener(CallRequestAdapter.CallRequestViewHolder holder, CallRequest request, int type) {
        this.type = type;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CallRequestAdapter.CallRequestViewHolder holder = this.holder;
                CallRequest callRequest = this.request;

                CallRequestAdapter.AssignListener assignListener = holder.adapter.assignListener;
                // Assignment runs only when the request has no assignee and an assign listener
                // exists; with no listener the click does nothing.
                if (callRequest.getAssignedTo() == null && assignListener != null) {
                    // A listener that is not a CallRequestsFragment makes this cast throw
                    // ClassCastException.
                    CallRequestsFragment callRequestsFragment = (CallRequestsFragment) assignListener;
                    ApiRepository apiRepository = callRequestsFragment.apiService;
                    String callRequestId = callRequest.getId();
                    // Sends the session token and the request ID. Errors go to
                    // CallRequestsErrorConsumer with code 1 here and code 2 on the unassign path,
                    // so the fragment can tell the two apart.
                    Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.assignCallRequest(apiRepository.userSession.getCookie(), callRequestId))
                            .subscribe(androidx.room.d.B, new CallRequestsErrorConsumer(callRequestsFragment, 1));
                    callRequestsFragment.createDisposables.add(disposable);
                    CallRequestsViewModel viewModel = callRequestsFragment.requestsViewModel;
                    List<CallRequest> callRequests = callRequestsFragment.callRequests;
                    // The view model gets the fragment's list as it stands right after
                    // subscribing, and requestLayout asks the list to lay out again.
                    viewModel.callRequests.postValue(callRequests);
                    callRequestsFragment.requestsRecyclerView.requestLayout();
                } else if (callRequest.getAssignedTo() != null) {
                    CallRequestAdapter.UnassignListener unassignListener = holder.adapter.unassignListener;
                    if (unassignListener != null) {
                        CallRequestsFragment callRequestsFragment = (CallRequestsFragment) unassignListener;
                        ApiRepository apiRepository = callRequestsFragment.apiService;
                        String callRequestId = callRequest.getId();
                        Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.unassignCallRequest(apiRepository.userSession.getCookie(), callRequestId))
                                .subscribe(androidx.room.d.C, new CallRequestsErrorConsumer(callRequestsFragment, 2));
                        callRequestsFragment.createDisposables.add(disposable);
                        CallRequestsViewModel viewModel = callRequestsFragment.requestsViewModel;
                        List<CallRequest> callRequests = callRequestsFragment.callRequests;
                        viewModel.callRequests.postValue(callRequests);
                        callRequestsFragment.requestsRecyclerView.requestLayout();
                    }
                }
                break;
            default:
                CallRequestAdapter.CallRequestViewHolder holder2 = this.holder;
                CallRequest callRequest2 = this.request;
                // The battery dialog is built from the adapter's context and inflater and shows
                // this request's user.
                BatteryHelper.showBatteryDialog(holder2.adapter.context, holder2.adapter.inflater, callRequest2.getUser());
                break;
        }
    }
}
