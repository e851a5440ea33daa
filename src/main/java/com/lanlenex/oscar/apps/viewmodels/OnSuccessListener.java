/*
 * Applies a favourite change of the remote dashboard once the server has accepted it: kind 1 (a
 * contact made a favourite) adds the contact to the view model's favourites, kind 0 (a favourite
 * removed) takes it out, and the change is written to the local store (not sent again), whose
 * favourites the dashboard's list and the picker read, as the contacts tab's star writes it. The
 * server's answer body is not read.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.db.model.ContactItem;

import io.reactivex.rxjava3.functions.Consumer;

public final class OnSuccessListener implements Consumer {
    public final ContactsViewModel viewModel;
    public final ContactItem contact;
    public final int kind;

    public OnSuccessListener(ContactsViewModel viewModel, ContactItem contact, int kind) {
        this.viewModel = viewModel;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public void accept(Object body) {
        if (kind == 1) {
            viewModel.favorites.add(contact);
        } else {
            viewModel.favorites.remove(contact);
        }
        viewModel.repository.toggleContact(viewModel.userId, contact, kind == 1, false).subscribe();
    }
}
