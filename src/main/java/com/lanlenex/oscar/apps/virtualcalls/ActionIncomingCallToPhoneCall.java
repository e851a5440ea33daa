/*
 * The navigation from the incoming virtual call screen to the phone call screen once the call is
 * answered: the phone call action with its five arguments (number, callee name and avatar, call
 * hash, incoming).
 */
package com.lanlenex.oscar.apps.virtualcalls;

import com.lanlenex.oscar.PhoneCallArgs;

public class ActionIncomingCallToPhoneCall extends PhoneCallArgs {
    public ActionIncomingCallToPhoneCall(String number, String calleeName, String calleeAvatar, int callHash, boolean isIncoming) {
        super(number, calleeName, calleeAvatar, callHash, isIncoming);
    }
}
