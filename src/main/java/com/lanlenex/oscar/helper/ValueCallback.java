/*
 * Single-method callback that takes one value, passed the way a lambda would be; OneTimeObserver
 * invokes it with each LiveData value it receives.
 */
package com.lanlenex.oscar.helper;

// Callback with a single [value] that provides an API similar to lambda.
public interface ValueCallback<T> {
    void invoke(T value);
}
