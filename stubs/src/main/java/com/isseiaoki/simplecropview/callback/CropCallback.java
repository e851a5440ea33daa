/*
 * Stand-in for simplecropview's crop callback (the library is not served here): told when the
 * crop fails.
 */
package com.isseiaoki.simplecropview.callback;

public interface CropCallback {
    void onError(Throwable e);
}
