/*
 * Periodic work on a CallRequestsFragment. Mode 0 marks new requests, applies the search filter,
 * publishes the list through the view model and re-posts refreshRunnable after the refresh
 * interval. Any other mode scrolls the list to the top.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.util.DateUtils;

public  final class CallRequestsRefreshTask implements Runnable {

    public final int mode;
    public final   CallRequestsFragment fragment;

    public CallRequestsRefreshTask(CallRequestsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;

    }

    @Override
    public void run() {
        switch (mode) {

            case 0 -> {
                // With a null list the task neither publishes nor re-posts, so the periodic cycle
                // stops here.
                if (fragment.callRequests != null) {

                    for (CallRequest children : fragment.callRequests)
                        fragment.markIfNew(children);
                    fragment.applySearchQuery();
                    fragment.requestsViewModel.callRequests.postValue(fragment.callRequests);

                    fragment.handler.postDelayed(fragment.refreshRunnable, DateUtils.getRefreshInterval());
                }
            }
            default -> fragment.requestsRecyclerView.scrollToPosition(0);
        }


    }
}
