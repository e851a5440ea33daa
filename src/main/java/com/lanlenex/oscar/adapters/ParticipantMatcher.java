/*
 * Predicate whose behaviour is chosen by an integer code given at construction: each code casts
 * the tested object to a different type and compares it with the stored string. The codes compare
 * by user ID, case-insensitive substring, exact string, phone number or app card title. The caller
 * must pair each code with objects of the matching type, or test throws ClassCastException.
 */
package com.lanlenex.oscar.adapters;

import android.telephony.PhoneNumberUtils;

import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

public final class ParticipantMatcher implements Predicate {

    public final String value;
    public final int matchType;

    public ParticipantMatcher(String value, int matchType) {
        this.matchType = matchType;
        this.value = value;
    }

    @Override
    public boolean test(Object candidate) {
        // Example: new ParticipantMatcher("ann", 1).test("Joanne") lowercases both strings and
        // returns true. Codes 0 and 4 differ only in which side's equals is called. Any code
        // outside 0 to 5 falls through to the card-title match, compared ignoring case.
        switch (this.matchType) {
            case 0:
                return ((FullUser) candidate).getUserID().equals(this.value);
            case 1:
                return ((String) candidate).toLowerCase().contains(this.value.toLowerCase());
            case 2:
                return this.value.equals((String) candidate);
            case 3:
                return ((CallReportPayload.UserData) candidate).userId.equals(this.value);
            case 4:
                return this.value.equals(((FullUser) candidate).getUserID());
            case 5:
                return PhoneNumberUtils.compare(this.value, ((ConversationContact) candidate).getPhoneNumber());
            default:
                return ((UserApp) candidate).getCard().getTitle().equalsIgnoreCase(this.value);
        }
    }
}
