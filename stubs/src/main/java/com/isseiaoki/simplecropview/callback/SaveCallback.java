/*
 * Stand-in for simplecropview's save callback (the library is not served here): told the Uri the
 * cropped image was saved to, or that saving it failed.
 */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
