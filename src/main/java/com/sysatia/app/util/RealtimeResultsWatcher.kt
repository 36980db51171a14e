package com.sysatia.app.util

import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * While the main screen lives, polls the server's result version and raises
 * [AppEvents.marketsChanged] when it changes (Home reloads its markets on it). At most one poll
 * loop runs: a start with the scope already polling does nothing, a start with another scope
 * replaces the old loop.
 */
object RealtimeResultsWatcher {
    const val INTERVAL_MS = 15_000L

    private var job: Job? = null
    private var jobScope: CoroutineScope? = null
    private var lastVersion: String? = null

    fun start(scope: CoroutineScope, prefs: AppPrefs) {
        if (job?.isActive == true && jobScope === scope) return
        job?.cancel()
        jobScope = scope
        job = scope.launch {
            while (isActive) {
                try {
                    val res = RetrofitClient.api(prefs).resultsVersion()
                    val version = res.body()?.data?.get("version")?.toString()
                    if (res.isSuccessful && version != null) {
                        // The first answer only sets the baseline.
                        if (lastVersion != null && version != lastVersion) AppEvents.marketsChanged()
                        lastVersion = version
                    }
                } catch (_: Exception) {
                }
                delay(INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        jobScope = null
    }
}
