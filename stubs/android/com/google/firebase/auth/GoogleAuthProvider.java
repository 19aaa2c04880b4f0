// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth, not served here): a Google
// credential signs in the user derived from its ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(final String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            String uid() {
                return uidOf("google.com", idToken);
            }
        };
    }
}
