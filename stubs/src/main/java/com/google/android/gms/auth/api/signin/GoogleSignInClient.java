/*
 * Stand-in of Google Sign-In's client: its sign-in intent names the fixed test account (see
 * GoogleSignIn), as is its silent sign-in; signing out only completes.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_ID, "stand-in-google-user")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "stand-in-google-id-token")
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "google.tester@oscar.test")
                .putExtra(GoogleSignIn.EXTRA_NAME, "Google Tester");
    }

    // Without a sign-in screen the stand-in signs the same fixed test account in silently.
    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.getSignedInAccountFromIntent(getSignInIntent());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
