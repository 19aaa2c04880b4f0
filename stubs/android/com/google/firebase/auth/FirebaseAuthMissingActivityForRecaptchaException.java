// Stand-in for Firebase Auth's FirebaseAuthMissingActivityForRecaptchaException (firebase-auth,
// not served here). The stand-in's phone check needs no reCAPTCHA, so it never raises this.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthMissingActivityForRecaptchaException extends FirebaseException {

    public FirebaseAuthMissingActivityForRecaptchaException(String message) {
        super(message);
    }
}
