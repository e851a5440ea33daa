/*
 * Callback contract for reporting a state change and an integer progress value.
 */
package com.lanlenex.oscar.util.listenerInterface;

public interface StateListener {
    void onStateChanged();
    void onProgress(int progress);
}
