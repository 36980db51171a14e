/*
 * Keeps the login session, user settings and API base URL in one private SharedPreferences file,
 * and each property reads and writes its own key. Writes use apply(), which updates memory at once
 * and saves to disk in the background. saveSession and clearSession change the session keys
 * together in a single edit. The base URL comes from the build-time value, and debug builds may
 * instead use a saved override.
 */
package com.sysatia.app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.sysatia.app.BuildConfig

class AppPrefs(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    var userName: String?
        get() = prefs.getString(KEY_NAME, null)
        set(value) = prefs.edit().putString(KEY_NAME, value).apply()

    var userMobile: String?
        get() = prefs.getString(KEY_MOBILE, null)
        set(value) = prefs.edit().putString(KEY_MOBILE, value).apply()

    /**
     * Writing null removes the key, so the getter then returns the "0.00" default.
     */
    var balanceText: String?
        get() = prefs.getString(KEY_BALANCE, "0.00")
        set(value) = prefs.edit().putString(KEY_BALANCE, value).apply()

    var rememberMobile: String?
        get() = prefs.getString(KEY_REMEMBER, null)
        set(value) = prefs.edit().putString(KEY_REMEMBER, value).apply()

    /** Build-time API base, falling back to the live host; debug builds may use a saved override. */
    var baseUrl: String
        get() {
            val env = BuildConfig.API_BASE.ifBlank { LIVE_API_BASE }
            val fromEnv = ensureSlash(env)
            // Release builds ignore any saved value and use the build-time URL, or the live
            // constant when that is blank, with a trailing slash added.
            if (!BuildConfig.DEBUG) return fromEnv
            val saved = prefs.getString(KEY_BASE, null)?.trim().orEmpty()
            if (saved.isNotEmpty() && !isStaleOrWrongHost(saved)) {
                return ensureSlash(saved)
            }
            return fromEnv
        }
        set(value) = prefs.edit().putString(KEY_BASE, ensureSlash(value.trim())).apply()

    fun ensureLiveBaseUrl() {
        val env = BuildConfig.API_BASE.ifBlank { LIVE_API_BASE }
        val fromEnv = ensureSlash(env)
        if (BuildConfig.DEBUG) {
            // Debug: the build-time URL replaces any saved one.
            prefs.edit().putString(KEY_BASE, fromEnv).apply()
        } else {
            // Release builds save the build-time URL only if it uses https, and otherwise save the
            // live constant; the release getter never reads this saved value.
            val correct = if (fromEnv.startsWith("https://")) fromEnv else ensureSlash(LIVE_API_BASE)
            prefs.edit().putString(KEY_BASE, correct).apply()
        }
    }

    /**
     * Lowercases the URL first, so the substring match ignores case; a match makes the getter fall
     * back to the build-time URL.
     */
    private fun isStaleOrWrongHost(url: String): Boolean {
        val u = url.lowercase()
        return "legacy-one" in u || "legacy-two" in u ||
            "old-vhost.example" in u
    }

    /**
     * A blank token counts as logged out, the same as a missing one.
     */
    val isLoggedIn: Boolean get() = !token.isNullOrBlank()

    var biometricLockEnabled: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC, false)
        set(value) = prefs.edit().putBoolean(KEY_BIOMETRIC, value).apply()

    var betFeedbackEnabled: Boolean
        get() = prefs.getBoolean(KEY_BET_FEEDBACK, true)
        set(value) = prefs.edit().putBoolean(KEY_BET_FEEDBACK, value).apply()

    var appLanguage: String
        get() = prefs.getString(KEY_LANG, "en") ?: "en"
        set(value) = prefs.edit().putString(KEY_LANG, value).apply()

    /** Whether the user has picked a language. */
    var languageSelected: Boolean
        get() = prefs.getBoolean(KEY_LANG_PICKED, false)
        set(value) = prefs.edit().putBoolean(KEY_LANG_PICKED, value).apply()

    /** Whether the runtime notification permission prompt has been shown. */
    var notifPermissionAsked: Boolean
        get() = prefs.getBoolean(KEY_NOTIF_ASKED, false)
        set(value) = prefs.edit().putBoolean(KEY_NOTIF_ASKED, value).apply()

    /**
     * Writes all four keys in one edit, so they are applied together; a null name or mobile
     * removes that key, while a null balance becomes "0.00".
     */
    fun saveSession(token: String, name: String?, mobile: String?, balance: String?) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_NAME, name)
            .putString(KEY_MOBILE, mobile)
            .putString(KEY_BALANCE, balance ?: "0.00")
            .apply()
    }

    /**
     * Removes only the session keys, so the remembered mobile, language, feedback and URL settings
     * survive logout, and the biometric lock is switched off.
     */
    fun clearSession() {
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_NAME)
            .remove(KEY_MOBILE)
            .remove(KEY_BALANCE)
            .putBoolean(KEY_BIOMETRIC, false)
            .apply()
    }

    private fun ensureSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    companion object {
        private const val PREFS = "indizone_prefs"
        private const val KEY_TOKEN = "token"
        private const val KEY_NAME = "name"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_BALANCE = "balance"
        private const val KEY_REMEMBER = "remember_mobile"
        private const val KEY_BASE = "api_base_url"
        private const val KEY_BIOMETRIC = "biometric_lock"
        private const val KEY_BET_FEEDBACK = "bet_feedback"
        private const val KEY_LANG = "app_language"
        private const val KEY_LANG_PICKED = "language_selected"
        private const val KEY_NOTIF_ASKED = "notif_permission_asked"
        /**
         * This is the fallback whenever the build-time API base is blank, and it is public so
         * callers outside this class can use it.
         */
        const val LIVE_API_BASE = "https://live-api.example/"
    }
}
