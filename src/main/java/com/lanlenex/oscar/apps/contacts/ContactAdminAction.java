/*
 * Runnable steps for remote-admin requests and contact removal, selected by the action code. Code
 * 0 delegates to requestAdmin, and 1 shows the remove dialog with ContactMenuAction 2 as its
 * remove step. Code 2 sends an admin request, and any other code sends an admin delete. Both
 * network calls use the stored token and the view model's contact id, and their Disposables are
 * kept on the fragment.
 */
package com.lanlenex.oscar.apps.contacts;

import com.lanlenex.oscar.apps.viewmodels.AdminRequestConsumer;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.concurrent.TimeUnit;

public final class ContactAdminAction implements Runnable {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactAdminAction(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                fragment.requestAdmin();
                return;
            case 1:
                ContactUtils.showRemoveContactDialog(fragment.getActivity(), new ContactMenuAction(fragment, 2));
                return;
            case 2: {
                ContactViewModel viewModel = fragment.contactViewModel;
                ContactCallback onSuccess = new ContactCallback(fragment, 2);
                ContactErrorCallback onError = new ContactErrorCallback(fragment, 2);
                ApiRepository api = viewModel.networkClient;
                String id = viewModel.contact.getId();
                // The request is given a 60-second timeout, then wrapped, so a call that hangs
                // ends in onError instead of staying open. onError has action 2, which falls to
                // accept's default branch and reaches the static handleError. The Disposable is kept in
                // requestSubscription.
                fragment.requestSubscription = api.applySchedulers(api.apiService.adminRequest(api.userSession.getCookie(), id)
                        .timeout(60L, TimeUnit.SECONDS))
                        .subscribe(new AdminRequestConsumer(viewModel, onSuccess, 0), onError);
                return;
            }
            default: {
                ContactViewModel viewModel = fragment.contactViewModel;
                ContactCallback onSuccess = new ContactCallback(fragment, 3);
                ContactErrorCallback onError = new ContactErrorCallback(fragment, 4);
                ApiRepository api = viewModel.networkClient;
                String id = viewModel.contact.getId();
                // This branch mirrors the request branch but calls adminDelete. It passes 1 to
                // AdminRequestConsumer and uses ContactCallback 3. Error action 4 also reaches
                // the static handleError, and the Disposable is kept in deleteSubscription.
                fragment.deleteSubscription = api.applySchedulers(api.apiService.adminDelete(api.userSession.getCookie(), id)
                        .timeout(60L, TimeUnit.SECONDS))
                        .subscribe(new AdminRequestConsumer(viewModel, onSuccess, 1), onError);
            }
        }
    }
}
