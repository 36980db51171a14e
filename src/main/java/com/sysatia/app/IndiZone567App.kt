/*
 * Makes the Application reachable through a static reference and creates the shared AppPrefs at
 * process start. Neither instance nor prefs may be read before onCreate assigns them.
 */
package com.sysatia.app

import android.app.Application
import com.sysatia.app.data.prefs.AppPrefs

/** The Application: holds the one [AppPrefs] every screen reads. */
class IndiZone567App : Application() {

    lateinit var prefs: AppPrefs
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = AppPrefs(this)
    }

    companion object {
        lateinit var instance: IndiZone567App
            @JvmName("instanceRef") get
            private set

        fun getInstance(): IndiZone567App = instance
    }
}
