/*
 * Wraps one contact for stream callbacks. As a predicate it matches any contact item that has the
 * same primary key as the wrapped contact, as decided by sameContactByPrimaryKey.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.Predicate;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ContactItemCallback implements
        Consumer, Predicate {

    public final int mode;
    public final ContactItem contact;

    public ContactItemCallback(ContactItem contact, int mode) {
        this.mode = mode;
        this.contact = contact;
    }

    @Override
    public void accept(Object v) {
        switch (mode) {
            case 0:
                Objects.toString(contact);
                return;
            default:
                Objects.toString(contact);
                return;
        }
    }

    @Override
    public boolean test(Object contactItem) {
        // The argument must be a ContactItem, or the cast throws ClassCastException.
        return ((ContactItem) contactItem).sameContactByPrimaryKey(contact);
    }
}
