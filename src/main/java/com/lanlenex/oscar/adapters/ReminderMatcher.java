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
        Reminder expected = this.reminder;
        Reminder candidate = (Reminder) obj;
        // A non-Reminder argument throws ClassCastException, and the tested reminder's ID must be
        // non-null.
        return candidate.getId().equals(expected.getId()) && candidate.getDate() == expected.getDate();
    }
}
