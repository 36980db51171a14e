/*
 * STAND-IN for Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
 * The real package needs Google Play services and Google's servers, which this machine cannot
 * reach; this plain stand-in keeps only the member the app calls (getInstance().token) and hands
 * out one random device token per process through a real play-services Task.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken = "stand-in-" + UUID.randomUUID()

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
