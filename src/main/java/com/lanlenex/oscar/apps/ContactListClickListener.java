/*
 * Click listener for the contact list screen. Code 0 opens the search field by calling
 * setIconified(false), and any other code pops the back stack from the clicked view.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

public final class ContactListClickListener implements View.OnClickListener {
    public final int action;
    public final ContactListFragment fragment;

    public ContactListClickListener(ContactListFragment contactListFragment, int action) {
        this.action = action;
        this.fragment = contactListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.searchView.setIconified(false);
                return;
            default:
                this.fragment.popBackStackFromView(view);
                return;
        }
    }
}
