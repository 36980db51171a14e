/*
 * STAND-IN for the Firebase Auth sign-in service (com.google.firebase:firebase-auth, phone sign-in).
 * The real package needs Google Play services, a Firebase project and Google's SMS servers, none of
 * which this machine can reach. This plain stand-in keeps only the members the app calls; the
 * codes it issues are kept in [FirebaseAuthStandIn], where a run or test reads them as the SMS
 * would carry them. Tasks are the real com.google.android.gms.tasks ones.
 */
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Requests an SMS code for a phone number and builds credentials from a verification id + code. */
class PhoneAuthProvider private constructor() {
    class ForceResendingToken internal constructor()

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseAuthException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    companion object {
        /** Sends a fresh code to the options' number; the callbacks answer on the main thread. */
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val cb = options.callbacks
            val main = Handler(Looper.getMainLooper())
            if (!options.phoneNumber.matches(Regex("^\\+[1-9]\\d{9,14}$"))) {
                main.post { cb.onVerificationFailed(FirebaseAuthException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect.")) }
                return
            }
            val verificationId = FirebaseAuthStandIn.send(options.phoneNumber)
            main.post { cb.onCodeSent(verificationId, ForceResendingToken()) }
        }

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?)

/** What a code request needs: number, auto-retrieval timeout, activity, callbacks, resend token. */
class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
) {
    class Builder internal constructor() {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = apply { }
        fun setActivity(activity: Activity) = apply { }
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = apply { }
        fun build() = PhoneAuthOptions(
            requireNotNull(phoneNumber) { "phone number required" },
            requireNotNull(callbacks) { "callbacks required" },
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder()
    }
}
