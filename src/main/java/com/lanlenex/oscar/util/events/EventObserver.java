/*
 * Delivers each Event to its target at most once. The first observer to see an unhandled event
 * sets handled and receives the content, and later deliveries of the same event are dropped. Kind
 * 0 hands the content to a ValueCallback; any other kind expects a Pair and splits it into the two
 * arguments of a BiAction.
 */
package com.lanlenex.oscar.util.events;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.ValueCallback;

/**
 * Observes ({@link com.lanlenex.oscar.util.events event}) and notifies {@code target} (see {@link #EventObserver(Object, int) constructor})
 * about the content of non-handled events.
 */
public class EventObserver implements Observer {

    private static final int DEFAULT_KIND = 0;

    public final int kind;

    public Object target;

    /**
     * Constructs an Observer of the specified {@code kind}
     * @param target the target to be notified about the content of non-handled events, must be an instance of {@link ValueCallback}
     *               if {@code kind} is {@link #DEFAULT_KIND}, or {@link BiAction} for any other kind
     * @param kind EventObserver kind corresponding to the type of event that should be observed
     */
    public EventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object o) {
        // A value that is not an Event throws ClassCastException.
        onEvent((Event) o);
    }

    public void onEvent(Event event) {
        switch(this.kind) {
            case DEFAULT_KIND -> handleEvent(event);
            default -> handlePairEvent(event);
        }
    }

    // Marks the event as handled and passes its content on, once
    private void handleEvent(Event event) {
        if (event == null) return;
        Object subject = null;
        if (!event.handled) {
            event.handled = true;
            subject = event.content;
        }
        // A null content is still marked handled but is never passed on.
        if (subject != null) ((ValueCallback) target).invoke(subject);
    }

    private void handlePairEvent(Event event) {
        if (event == null) return;
        Object content = null;
        if (!event.handled) {
            event.handled = true;
            content = event.content;
        }
        // Example: an unhandled event holding Pair(5, "x") calls onResult(5, "x"); content that is
        // not a Pair throws ClassCastException.
        Pair subject = (Pair) content;
        if (subject != null) ((BiAction) target).onResult(subject.first, subject.second);
    }
}
