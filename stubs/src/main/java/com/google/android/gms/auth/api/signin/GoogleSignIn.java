/*
 * Stand-in of Google Sign-In's entry point (the sign-in service can't be had here). The sign-in
 * intent of GoogleSignInClient carries one fixed test account; handed back as the activity result,
 * it reads as that account signed in. Any other result (none, or a cancelled screen) reads as a
 * cancelled sign-in, the ApiException the real service gives.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    static final String EXTRA_ID = "stand_in_google_id";
    static final String EXTRA_ID_TOKEN = "stand_in_google_id_token";
    static final String EXTRA_EMAIL = "stand_in_google_email";
    static final String EXTRA_NAME = "stand_in_google_name";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        String name = data.getStringExtra(EXTRA_NAME);
        return Tasks.forResult(GoogleSignInAccount.zaa(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_ID_TOKEN),
                data.getStringExtra(EXTRA_EMAIL), name, name, null, null, Long.MAX_VALUE / 1000, data.getStringExtra(EXTRA_ID), new HashSet<>()));
    }
}
