/*
 * Accept button of the friend-request event screen: confirms the request named by the event's
 * from_request argument. Success goes to ContactResponseConsumer kind 0 (progress off, screen
 * popped); a failure takes the progress away and goes to handleError. The request is kept in the
 * fragment's subscription, which onStop disposes.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.network.ApiRepository;

public final class FriendConfirmClickListener implements View.OnClickListener {
    public final ContactFragment fragment;
    public final Bundle args;

    public FriendConfirmClickListener(ContactFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        fragment.showPleaseWait();
        ApiRepository api = fragment.apiService;
        fragment.subscription = api.applySchedulers(api.apiService.friendConfirm(api.userSession.getCookie(), args.getString("from_request")))
                .subscribe(new ContactResponseConsumer(fragment, 0), error -> {
                    fragment.dismissProgress();
                    fragment.handleError(error);
                });
    }
}
