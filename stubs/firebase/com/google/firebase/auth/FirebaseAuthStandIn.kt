/*
 * STAND-IN for the Firebase Auth sign-in service (com.google.firebase:firebase-auth, phone sign-in).
 * The real package needs Google Play services, a Firebase project and Google's SMS servers, none of
 * which this machine can reach. This plain stand-in keeps only the members the app calls; the
 * codes it issues are kept in [FirebaseAuthStandIn], where a run or test reads them as the SMS
 * would carry them. Tasks are the real com.google.android.gms.tasks ones.
 */
package com.google.firebase.auth

import android.util.Log
import java.security.SecureRandom
import java.util.UUID

/**
 * The stand-in's SMS side: every code request gets a verification id and a random 6-digit code,
 * logged (tag FirebaseAuthStandIn) and readable through [lastCode], as the SMS would carry it.
 * A code signs in once.
 */
object FirebaseAuthStandIn {
    private class Sent(val phone: String, val code: String)

    private val random = SecureRandom()
    private val sent = HashMap<String, Sent>()
    private val lastByPhone = HashMap<String, String>()

    /** The code of the latest SMS to [phoneNumber] (e.g. "+919876543210"), or null. */
    @JvmStatic
    @Synchronized
    fun lastCode(phoneNumber: String): String? = lastByPhone[phoneNumber]

    @Synchronized
    internal fun send(phone: String): String {
        val id = UUID.randomUUID().toString()
        val code = String.format("%06d", random.nextInt(1_000_000))
        sent[id] = Sent(phone, code)
        lastByPhone[phone] = code
        Log.i("FirebaseAuthStandIn", "SMS to $phone: your verification code is $code")
        return id
    }

    /** The phone number when [code] is the one sent for [verificationId] (then spent), else null. */
    @Synchronized
    internal fun redeem(verificationId: String, code: String?): String? {
        val s = sent[verificationId] ?: return null
        if (s.code != code) return null
        sent.remove(verificationId)
        return s.phone
    }

    internal fun idToken(phone: String) = "stand-in-id-token." + phone.filter { it.isDigit() } + "." + UUID.randomUUID()
}
