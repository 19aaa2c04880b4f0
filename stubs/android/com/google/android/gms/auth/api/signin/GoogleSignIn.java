// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not served here; the served
// play-services-base already has GoogleSignInOptions and GoogleSignInAccount). The account
// chooser is whatever answers the client's sign-in Intent: a run answers it through
// onActivityResult with a result Intent carrying EXTRA_ID and EXTRA_ID_TOKEN; an answer without
// them (cancelled) fails with ApiException SIGN_IN_CANCELLED (12501).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    /** Result extras of the account chooser: the account's id and its ID token. */
    public static final String EXTRA_ID = "googleSignInAccountId";
    public static final String EXTRA_ID_TOKEN = "googleSignInIdToken";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String id = data.getStringExtra(EXTRA_ID);
        // play-services-base's own factory (id, idToken, email, displayName, givenName,
        // familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes)
        return Tasks.forResult(GoogleSignInAccount.zaa(id, data.getStringExtra(EXTRA_ID_TOKEN),
                null, null, null, null, null, Long.MAX_VALUE / 1000, id, new HashSet<Scope>()));
    }
}
