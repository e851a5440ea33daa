/*
 * Orders ContactItems by the priority that ContactsAdapter.getTypePriority assigns to their type,
 * lower priority first. Items whose priorities are equal compare as 0, so their relative order is
 * left to the sort.
 */
package com.lanlenex.oscar.adapters;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.Comparator;

public final class ContactTypeComparator implements Comparator {
    public final ContactsAdapter typeRanker;

    public ContactTypeComparator(ContactsAdapter contactsAdapter) {
        this.typeRanker = contactsAdapter;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int lhsPriority = this.typeRanker.typeCode(((ContactItem) lhs).getType());
        int rhsPriority = this.typeRanker.typeCode(((ContactItem) rhs).getType());
        return lhsPriority != rhsPriority ? (lhsPriority > rhsPriority ? 1 : -1) : 0;
    }
}
