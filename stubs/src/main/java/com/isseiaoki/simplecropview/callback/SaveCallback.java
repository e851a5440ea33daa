/*
 * Stand-in for simplecropview's save callback (the library is not served here): told when saving
 * the cropped image fails.
 */
package com.isseiaoki.simplecropview.callback;

public interface SaveCallback {
    void onError(Throwable e);
}
