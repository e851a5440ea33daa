/*
 * Observer that passes every value it receives to target's j, casting it to String when type is 0
 * and to Event for any other type; a value of the other kind fails with ClassCastException.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.util.events.Event;

public final class ForwardingObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final androidx.lifecycle.MediatorLiveData target;

    public ForwardingObserver(androidx.lifecycle.MediatorLiveData target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                this.target.postValue((String) obj);
                return;
            default:
                this.target.postValue((Event) obj);
                return;
        }
    }
}
