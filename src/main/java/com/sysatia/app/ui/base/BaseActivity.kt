package com.sysatia.app.ui.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.sysatia.app.IndiZone567App
import com.sysatia.app.util.LocaleHelper

/**
 * Base Activity to automatically handle dynamic localization (LocaleHelper)
 * Intercepts logic to load current locale into the base context and respects any real-time language updates.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Stays empty until the first onResume, so that first resume only records the language without
     * recreating.
     */
    private var currentLang: String = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()
        val savedLang = LocaleHelper.normalize(IndiZone567App.instance.prefs.appLanguage)
        // Recreate only when the language changed after a previous resume; recreate() reruns
        // attachBaseContext, which wraps the new context through LocaleHelper.
        if (currentLang.isNotEmpty() && currentLang != savedLang) {
            currentLang = savedLang
            recreate()
        } else {
            currentLang = savedLang
        }
    }
}
