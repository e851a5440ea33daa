/*
 * Own class R8 left in a library package: the base of a call's join parameters for one video
 * provider (SessionInfo for OpenTok, MeetingJoinInfo for Chime): the call id and the kind tag the
 * subclass passes.
 */
package androidx.constraintlayout.core.motion.utils;

public class d {
    public final String callId;
    public final int kind;

    public d(String callId, int kind) {
        this.callId = callId;
        this.kind = kind;
    }
}
