/*
 * Holds one shared GoogleApiClient connection-failure listener, created in the static initializer;
 * on failure it reads the error code from the result.
 */
package com.lanlenex.oscar.activities;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public static final GoogleConnectionFailureListener INSTANCE;

    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        connectionResult.getErrorCode();
    }

    static
    {
        INSTANCE = new GoogleConnectionFailureListener();
    }
}
