/*
 * Wraps a value with a handled flag so that it is acted on once; EventObserver sets the flag on
 * first delivery.
 */
package com.lanlenex.oscar.util.events;

public class Event<T> {

    public boolean handled;

    public T content;

    public Event(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Event{" + "content=" + content + ", isHandled=" + handled + '}';
    }
}
