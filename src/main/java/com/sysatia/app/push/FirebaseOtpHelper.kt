/*
 * Starts phone verification with Firebase Auth and forwards each of its three outcomes to the
 * caller's OtpCallback; no state is kept between calls.
 */
package com.sysatia.app.push

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

/** Asks Firebase phone auth to send an SMS code to an Indian (+91) mobile number. */
object FirebaseOtpHelper {
    /**
     * Receives the forwarded events; the token from onCodeSent is what a later resend passes back
     * as resendToken.
     */
    interface OtpCallback {
        fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken)
        fun onVerificationCompleted(credential: PhoneAuthCredential, smsCode: String?)
        fun onError(errorMsg: String)
    }

    /** [resendToken] (from an earlier onCodeSent) makes this a resend. */
    fun sendOtp(activity: Activity, mobile: String, resendToken: PhoneAuthProvider.ForceResendingToken?, callback: OtpCallback) {
        // The number is built as "+91" followed by mobile, so mobile must hold only the local
        // digits; a value that already carries the country code gets it twice. Firebase waits up
        // to 60 seconds for automatic code retrieval.
        val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
            .setPhoneNumber("+91$mobile")
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Verification can complete without a typed code, so smsCode may be null here.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) =
                    callback.onVerificationCompleted(credential, credential.smsCode)

                override fun onVerificationFailed(e: FirebaseAuthException) =
                    callback.onError(e.localizedMessage ?: "Could not send the SMS code")

                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) =
                    callback.onCodeSent(verificationId, token)
            })
        // Set on the builder before build(), since the built options are passed on at once.
        if (resendToken != null) options.setForceResendingToken(resendToken)
        PhoneAuthProvider.verifyPhoneNumber(options.build())
    }
}
