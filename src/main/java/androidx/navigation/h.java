/*
 * Reacts to lifecycle events for one of two hosts, chosen by the kind c given at construction
 * together with the target d. Kind 0 stores event.b() on an i host. Once that host's c_5 is set,
 * kind 0 also pushes the same value into every f in the host's g collection and calls b() on each.
 * Any other kind keeps the f_3 flag of an androidx.savedstate.a host true between ON_START and
 * ON_STOP.
 */
package androidx.navigation;

import java.util.Objects;

public final class h implements androidx.navigation.LifecycleEventObserver {
    public final int c;
    public final Object d;

    public h(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    // c selects which of the two lifecycle callbacks this instance runs.
    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (c) {
            case 0: {
                i host = (i) this.d;
                com.facebook.internal.logging.monitor.f.i(host, "this$0");
                com.facebook.internal.logging.monitor.f.i(owner, "<anonymous parameter 0>");
                com.facebook.internal.logging.monitor.f.i(event, "event");
                // The host's own copy is updated on every event, even while c_5 is null and the
                // entries are skipped.
                host.r_3 = event.b();
                if (host.c_5 != null) {
                    for (f entry : host.g) {
                        Objects.requireNonNull(entry);
                        // g is assigned before b() is called on the same entry, so b() runs with
                        // this event's value already stored.
                        entry.g = event.b();
                        entry.b();
                    }
                }
                break;
            }
            default: {
                androidx.savedstate.a host = (androidx.savedstate.a) this.d;
                com.facebook.internal.logging.monitor.f.i(host, "this$0");
                com.facebook.internal.logging.monitor.f.i(owner, "<anonymous parameter 0>");
                com.facebook.internal.logging.monitor.f.i(event, "event");
                // Events other than ON_START and ON_STOP leave f_3 as it was.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    host.f_3 = true;
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    host.f_3 = false;
                }
                break;
            }
        }
    }
}
