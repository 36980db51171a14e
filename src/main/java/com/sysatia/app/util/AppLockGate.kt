package com.sysatia.app.util

/** Remembers that the user has unlocked the app in this process (after login or registration). */
object AppLockGate {
    @Volatile
    var unlocked: Boolean = false
        private set

    fun markUnlocked() {
        unlocked = true
    }
}
