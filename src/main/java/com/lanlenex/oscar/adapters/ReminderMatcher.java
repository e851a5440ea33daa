package com.lanlenex.oscar.adapters;

import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.model.Reminder;

/**
 * Predicate for one reminder occurrence: test accepts a Reminder whose ID and date both equal
 * those of the reminder given to the constructor.
 */
public final class ReminderMatcher implements Predicate {
    public final Reminder reminder;

    public ReminderMatcher(Reminder reminder, int i) {
        this.reminder = reminder;
    }

    @Override
    public final boolean test(Object obj) {
        Reminder reminder1 = this.reminder;
        Reminder reminder2 = (Reminder) obj;
        // A non-Reminder argument throws ClassCastException, and the tested reminder's ID must be
        // non-null.
        return reminder2.getId().equals(reminder1.getId()) && reminder2.getDate() == reminder1.getDate();
    }
}
