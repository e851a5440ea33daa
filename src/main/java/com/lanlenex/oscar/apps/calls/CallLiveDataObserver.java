/*
 * Forwards each observed value to the fragment. Action 0 casts it to a participant collection for
 * onParticipantsChanged. Any other action casts it to a single participant, possibly null, for
 * onParticipantUpdated.
 */
package com.lanlenex.oscar.apps.calls;

import java.util.Collection;

public final class CallLiveDataObserver implements androidx.lifecycle.Observer {
    public final int action;
    public final AbstractCallFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.action) {
            case 0:
                this.fragment.
                        onParticipantsChanged((Collection<CallParticipantHolder>) object);
                break;
            default:
                this.fragment.
                        onParticipantUpdated((CallParticipantHolder) object);
                break;
        }
    }

    public CallLiveDataObserver(AbstractCallFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
