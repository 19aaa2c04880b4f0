// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth, not served here): verifies
// when its code is the one PhoneAuthProvider sent for its verification id, and then signs in the
// user derived from that phone number.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    String uid() throws FirebaseAuthInvalidCredentialsException {
        String[] sent = PhoneAuthProvider.sentCodes.get(verificationId);
        if (sent == null || !sent[1].equals(smsCode)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid.");
        }
        return uidOf("phone", sent[0]);
    }
}
