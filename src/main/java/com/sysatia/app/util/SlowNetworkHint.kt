/*
 * Shows a slow-network overlay only when a request runs long: start() launches a coroutine in the
 * given scope that waits DELAY_MS and then adds the overlay to the activity's content view, while
 * stop() cancels that wait and removes any overlay. Callers pair start() and stop() around one
 * request.
 */
package com.sysatia.app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sysatia.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Shows `overlay_slow_network` over the screen while a request runs longer than [DELAY_MS]. */
class SlowNetworkHint(private val activity: Activity, private val scope: CoroutineScope) {
    private var job: Job? = null
    private var overlay: View? = null

    fun start() {
        // Cancelling first keeps at most one timer, so a second start restarts the 4000 ms wait
        // instead of adding another one.
        job?.cancel()
        job = scope.launch {
            delay(DELAY_MS)
            show()
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    private fun show() {
        // The null check keeps at most one overlay on screen, and a finishing activity gets none.
        if (overlay != null || activity.isFinishing) return
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        overlay = activity.layoutInflater.inflate(R.layout.overlay_slow_network, host, false)
        host.addView(overlay)
    }

    companion object {
        const val DELAY_MS = 4000L
    }
}
