/*
 * Uploads the device's current push token to the API in the background when the user is logged in;
 * it is fire-and-forget, returning nothing and dropping any failure.
 */
package com.sysatia.app.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.sysatia.app.IndiZone567App
import com.sysatia.app.data.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Sends this device's push token to the API so the server can notify the logged-in user. */
object FcmRegistrar {
    /**
     * SupervisorJob keeps the scope usable after one upload coroutine fails, and Dispatchers.IO
     * keeps the network call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun reuploadIfLoggedIn(context: Context) {
        val prefs = IndiZone567App.instance.prefs
        if (!prefs.isLoggedIn) return
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (token.isNullOrBlank()) return@addOnSuccessListener
            scope.launch {
                try {
                    RetrofitClient.api(prefs).savePushToken(token)
                } catch (_: Exception) {
                }
            }
        }
    }
}
