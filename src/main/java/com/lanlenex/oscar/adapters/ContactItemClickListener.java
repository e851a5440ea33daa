/*
 * Forwards a tap on a contact row to the adapter's ContactListener.onItemClick, with the item and
 * position captured when the row was bound.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactItemClickListener implements View.OnClickListener {

    public final ContactsAdapter.ContactBaseViewHolder holder;
    public final ContactItem item;
    public final int position;

    public ContactItemClickListener(ContactsAdapter.ContactBaseViewHolder contactBaseViewHolder, ContactItem contactItem, int position) {
        this.holder = contactBaseViewHolder;
        this.item = contactItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // There is no null check here, so a tap throws if the adapter's listener is null.
        this.holder.getParentAdapter().listener.onItemClick(this.item, this.position);
    }
}
