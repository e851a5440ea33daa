/*
 * Reacts to lifecycle events for one of two hosts, chosen by the kind given at construction
 * together with the target. Kind 0: once a NavController host's mGraph is set, it hands the
 * event to every NavBackStackEntry in the host's mBackStack. Any other kind keeps a
 * SavedStateRegistry host allowing saving state between ON_START and ON_STOP.
 */
package androidx.navigation;

import java.util.Objects;

public final class h implements androidx.lifecycle.LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public h(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which of the two lifecycle callbacks this instance runs.
    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                NavController host = (NavController) this.target;
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(host, "this$0");
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(owner, "<anonymous parameter 0>");
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(event, "event");
                // The entries are skipped while mGraph is null.
                if (host.mGraph != null) {
                    for (NavBackStackEntry entry : host.mBackStack) {
                        Objects.requireNonNull(entry);
                        // handleLifecycleEvent stores this event's target state before it updates
                        // the entry's state.
                        entry.handleLifecycleEvent(event);
                    }
                }
                break;
            }
            default: {
                androidx.savedstate.SavedStateRegistry host = (androidx.savedstate.SavedStateRegistry) this.target;
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(host, "this$0");
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(owner, "<anonymous parameter 0>");
                com.facebook.internal.logging.monitor.f.checkNotNullParameter(event, "event");
                // Events other than ON_START and ON_STOP leave the allowing-saving-state flag as it was.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    host.setAllowingSavingState$savedstate_release(true);
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    host.setAllowingSavingState$savedstate_release(false);
                }
                break;
            }
        }
    }
}
