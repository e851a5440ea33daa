/*
 * Receives the events of one kind that the conversation service pushes (or the media engine
 * reports), already parsed.
 */
package com.obrenor.clientcore;

public interface ICoreEventListener<T> {
    void onEvent(T event);
}
