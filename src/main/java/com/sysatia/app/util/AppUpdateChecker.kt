package com.sysatia.app.util

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main screen's start-up update check. It goes through [AppUpdateManager], whose in-progress
 * guard keeps a second check from running while one still waits for the server.
 */
object AppUpdateChecker {
    fun check(activity: Activity, scope: CoroutineScope) {
        scope.launch { AppUpdateManager.checkAppUpdate(activity) }
    }
}
