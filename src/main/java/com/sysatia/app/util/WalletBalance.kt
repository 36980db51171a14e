package com.sysatia.app.util

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The one wallet balance every screen shows: kept in prefs, published here after each balance
 * answer, and observed by the screens. Values are "clean" texts without the rupee sign
 * ("1,250.00"); prefs hold the current one.
 */
object WalletBalance {
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 8)

    private fun prefs(): AppPrefs = IndiZone567App.instance.prefs

    private fun clean(raw: String): String = raw.replace("₹", "").trim()

    /** Saves and announces a balance text; a null or blank one changes nothing. */
    fun publish(formatted: String?, prefs: AppPrefs = prefs()) {
        if (formatted.isNullOrBlank()) return
        val c = clean(formatted)
        prefs.balanceText = c
        changes.tryEmit(c)
    }

    /** Publishes the balance a bet or withdraw answer carries ("formatted_balance", else "balance"). */
    fun publishFromMap(data: Map<*, *>?) {
        val raw = data?.get("formatted_balance") ?: data?.get("balance") ?: return
        publish(if (raw is Number) String.format(java.util.Locale.US, "%.2f", raw.toDouble()) else raw.toString())
    }

    fun current(prefs: AppPrefs = prefs()): String = clean(prefs.balanceText ?: "0.00")

    fun formatRupee(clean: String): String = "₹ ${clean(clean)}"

    /** Calls [block] with the current balance now and with every later one while [owner] lives. */
    fun observe(owner: LifecycleOwner, block: (String) -> Unit) {
        block(current())
        owner.lifecycleScope.launch { changes.collect { block(it) } }
    }

    fun observe(owner: LifecycleOwner, view: TextView) = observe(owner) { view.text = formatRupee(it) }

    fun bind(view: TextView) {
        view.text = formatRupee(current())
    }

    /** Fetches the balance and publishes it; false when the request failed. */
    suspend fun refreshFromApi(): Boolean = try {
        val res = RetrofitClient.api(prefs()).walletBalance()
        val body = res.body()
        if (res.isSuccessful && body?.success == true) {
            publish(body.data?.formattedBalance)
            true
        } else false
    } catch (e: Exception) {
        false
    }
}
