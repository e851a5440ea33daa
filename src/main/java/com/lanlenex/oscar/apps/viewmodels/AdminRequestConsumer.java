/*
 * Reacts to a successful admin request response by refreshing the contact through
 * ContactViewModel.refreshContact with false and the stored Action; the response body itself is
 * ignored.
 */
package com.lanlenex.oscar.apps.viewmodels;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public final class AdminRequestConsumer implements Consumer {
    public final int kind;

    public final ContactViewModel viewModel;
    public final Action callback;

    @Override
    public final void accept(Object value) throws Exception {
        // Both branches do the same work, so kind only tells instances apart; accept declares
        // Exception because refreshContact does.
        switch (this.kind) {
            case 0:
                ContactViewModel viewModel = this.viewModel;
                Action action = this.callback;
                ResponseBody response = (ResponseBody) value;
                viewModel.refreshContact(false, action);
                break;
            default:
                ContactViewModel viewModel1 = this.viewModel;
                Action action1 = this.callback;
                ResponseBody response1 = (ResponseBody) value;
                viewModel1.refreshContact(false, action1);
                break;
        }

    }

    public AdminRequestConsumer(ContactViewModel viewModel, Action callback, int id) {
        this.kind = id;
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
