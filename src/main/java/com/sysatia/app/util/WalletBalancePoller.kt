package com.sysatia.app.util

import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * While the main screen lives, polls the wallet balance and publishes it through
 * [WalletBalance]. At most one poll loop runs: a start with the scope already polling does
 * nothing, a start with another scope replaces the old loop.
 */
object WalletBalancePoller {
    const val INTERVAL_MS = 20_000L

    private var job: Job? = null
    private var jobScope: CoroutineScope? = null

    fun start(scope: CoroutineScope, prefs: AppPrefs) {
        if (job?.isActive == true && jobScope === scope) return
        job?.cancel()
        jobScope = scope
        job = scope.launch {
            while (isActive) {
                // The screen fetches the balance itself when it starts, so the first poll waits.
                delay(INTERVAL_MS)
                try {
                    val res = RetrofitClient.api(prefs).walletBalance()
                    val body = res.body()
                    if (res.isSuccessful && body?.success == true) WalletBalance.publish(body.data?.formattedBalance, prefs)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        jobScope = null
    }
}
