package com.sysatia.app.util

import android.content.Context
import android.content.res.Configuration
import com.sysatia.app.data.prefs.AppPrefs
import java.util.Locale

/** Applies the saved app language (en, hi, mr, te) to a context. */
object LocaleHelper {
    val SUPPORTED = listOf("en", "hi", "mr", "te")

    /** Any language the app does not offer reads as English. */
    fun normalize(lang: String?): String {
        val l = lang?.trim()?.lowercase().orEmpty()
        return if (l in SUPPORTED) l else "en"
    }

    fun wrap(base: Context): Context {
        val lang = normalize(AppPrefs(base).appLanguage)
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
