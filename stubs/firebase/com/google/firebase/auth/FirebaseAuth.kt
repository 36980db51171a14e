/*
 * STAND-IN for the Firebase Auth sign-in service (com.google.firebase:firebase-auth, phone sign-in).
 * The real package needs Google Play services, a Firebase project and Google's SMS servers, none of
 * which this machine can reach. This plain stand-in keeps only the members the app calls; the
 * codes it issues are kept in [FirebaseAuthStandIn], where a run or test reads them as the SMS
 * would carry them. Tasks are the real com.google.android.gms.tasks ones.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The sign-in entry point: signs in only with a credential that carries the code sent by SMS. */
class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val phone = FirebaseAuthStandIn.redeem(credential.verificationId, credential.smsCode)
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."))
        val user = FirebaseUser(phone)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult(val user: FirebaseUser?)

/** A user signed in by phone; [getIdToken] hands out an opaque ID token for the backend. */
class FirebaseUser internal constructor(val phoneNumber: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(FirebaseAuthStandIn.idToken(phoneNumber)))
}

class GetTokenResult(val token: String?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
