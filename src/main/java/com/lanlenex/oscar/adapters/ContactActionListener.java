/*
 * Routes taps on a contact row's action icons to the adapter's listener, picking the callback by
 * the kind given at construction.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactActionListener implements View.OnClickListener {
    public final int kind;
    public final ContactsAdapter.ContactViewHolder holder;
    public final ContactItem item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 sends a friend request. Any other kind removes the contact, which is why the
        // remove icon is built with kind 1.
        switch (this.kind) {
            case 0:
                this.holder.getParentAdapter().listener.onSendFriendRequest(this.item);
                return;
            default:
                this.holder.getParentAdapter().listener.onRemoveContact(this.item);
                return;
        }
    }

    public ContactActionListener(ContactsAdapter.ContactViewHolder holder, ContactItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
}
