/*
 * Accept button of the admin-request event screen: confirms the request named by from_request.
 * Success goes to ContactResponseConsumer kind 1, which stores the returned senior and pops the
 * screen; a failure goes to ContactCallbackDispatcher kind 1, which takes the progress away.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.network.ApiRepository;

public final class AdminConfirmClickListener implements View.OnClickListener {
    public final ContactFragment fragment;
    public final Bundle args;

    public AdminConfirmClickListener(ContactFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        fragment.showPleaseWait();
        ApiRepository api = fragment.apiService;
        fragment.subscription = api.applySchedulers(api.apiService.adminConfirm(api.userSession.getCookie(), args.getString("from_request")))
                .subscribe(new ContactResponseConsumer(fragment, 1), new ContactCallbackDispatcher(this, 1));
    }
}
