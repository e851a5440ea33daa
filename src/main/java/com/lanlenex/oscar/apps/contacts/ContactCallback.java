/*
 * Supplies success callbacks for contact detail work through three interfaces. As an RxJava
 * Consumer it marks the contacts list as changed. As a BooleanCallback it runs the contact action
 * once the user confirms. As an Action it hides loading and leaves the screen.
 */
package com.lanlenex.oscar.apps.contacts;

import com.lanlenex.oscar.helper.BooleanCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class ContactCallback implements BooleanCallback, Consumer, Action {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactCallback(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        fragment.adminViewModel.resultEvent.postEvent(Boolean.TRUE);
    }

    @Override
    public void onToggled(boolean confirmed) {
        // A false result does nothing. On true, the Disposable returned by perform is given to
        // fragment.disposables, and ContactMenuAction with action 3 is passed in to hide the
        // progress indicator.
        if (confirmed) {
            Disposable disposable = fragment.callManager.subscribeTo(fragment, fragment.contact.getId(),
                    new ContactMenuAction(fragment, 3));
            fragment.createDisposables.add(disposable);
        }
    }

    @Override
    public void run() {
        // Loading is hidden before the back-stack pop so the indicator does not stay up.
        fragment.dismissProgress();
        fragment.popBackStackFromView(fragment.getView());
    }
}
