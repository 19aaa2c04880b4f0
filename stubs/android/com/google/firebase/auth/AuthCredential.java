// Stand-in for Firebase Auth's AuthCredential (firebase-auth, not served here).
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class AuthCredential {

    /** The id of the user this credential signs in, or the failure when it does not verify. */
    abstract String uid() throws FirebaseAuthInvalidCredentialsException;

    /** The same account always gets the same id. */
    static String uidOf(String provider, String account) {
        return UUID.nameUUIDFromBytes((provider + ":" + account).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }
}
