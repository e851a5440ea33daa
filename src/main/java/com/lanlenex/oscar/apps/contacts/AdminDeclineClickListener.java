/*
 * Decline button of the admin-request event screen: rejects the request named by from_request.
 * Success goes to ContactResponseConsumer's rejection branch (request deleted locally, screen
 * popped); a failure takes the progress away and goes to handleError.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.network.ApiRepository;

public final class AdminDeclineClickListener implements View.OnClickListener {
    public final ContactFragment fragment;
    public final Bundle args;

    public AdminDeclineClickListener(ContactFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        fragment.showPleaseWait();
        ApiRepository api = fragment.apiService;
        fragment.subscription = api.applySchedulers(api.apiService.declineAdmin(api.userSession.getCookie(), args.getString("from_request")))
                .subscribe(new ContactResponseConsumer(fragment, 2), error -> {
                    fragment.dismissProgress();
                    fragment.handleError(error);
                });
    }
}
