/*
 * Handles the buttons of the request detail screen, where type picks the action. 0 goes back, 1
 * sends a friend request, and any other value cancels the request between the fragment's fromId
 * and contactId.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public final class RequestDetailActionListener implements View.OnClickListener {

    public final int type;
    public final RequestDetailFragment fragment;

    public RequestDetailActionListener(RequestDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                final BaseFragment backFragment = this.fragment;
                backFragment.popBackStackFromView(view);
                return;
            case 1:
                final RequestDetailFragment addFragment = this.fragment;
                AnalyticsLogger.logSelectContent("addContactOnContactDetail" , "ACTION");
                // The waiting indicator is shown before the request is sent.
                addFragment.showPleaseWait();
                addFragment.sendFriendRequest();
                return;
            default:
                final RequestDetailFragment cancelFragment = this.fragment;
                // When this check fails, the call below is made instead and no cancel request is
                // sent.
                if (!ConnectivityHelper.isConnected(cancelFragment.getActivity())) {
                    ConnectivityHelper.showNotConnected(cancelFragment.getActivity());
                    return;
                }
                final ApiRepository networkClient = cancelFragment.apiService;
                final String user1Id = cancelFragment.fromId;
                final String user2Id = cancelFragment.contactId;
                // The subscription is kept on the fragment in secondSubscription. Success goes to
                // the result consumer and failure to the error consumer, both created with code 1.
                cancelFragment.secondSubscription = networkClient
                        .applySchedulers(networkClient.apiService.friendCancel(networkClient.userSession.getCookie(), user1Id, user2Id))
                        .subscribe(new RequestDetailResultConsumer(cancelFragment, 1),
                                new RequestDetailErrorConsumer(cancelFragment, 1));
        }
    }
}
