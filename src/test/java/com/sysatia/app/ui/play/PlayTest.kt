package com.sysatia.app.ui.play

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.WalletBalance
import com.sysatia.stub.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Play screens against the stub: market 1 (Kalyan Morning) opens 22:00, closes 23:55. */
abstract class PlayTest : AppTest() {
    lateinit var user: State.User
    var betEvents = 0

    fun begin(hour: Int = 10, minute: Int = 0) {
        stub.fixedNow = LocalDateTime.of(LocalDate.now(), LocalTime.of(hour, minute))
        user = login()
        WalletBalance.publish(State.money(user.balance))
        betEvents = 0
        CoroutineScope(Dispatchers.Unconfined).launch { AppEvents.bidsChanged.collect { betEvents++ } }
    }

    fun <T : Activity> open(cls: Class<T>, subId: Int, subName: String, vararg extras: Pair<String, Any>): T {
        val i = Intent(app, cls)
            .putExtra("game_id", 1).putExtra("game_name", "Kalyan Morning")
            .putExtra("sub_id", subId).putExtra("sub_name", subName)
            .putExtra("bet_on", "open").putExtra("min_bet", 10.0).putExtra("max_bet", 10000.0)
        for ((k, v) in extras) when (v) {
            is String -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v)
            is Int -> i.putExtra(k, v); is Double -> i.putExtra(k, v)
        }
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) = check(findViewById<View>(id).performClick())

    /** A real row of [rv] for [pos], created and bound by its adapter. */
    @Suppress("UNCHECKED_CAST")
    fun row(rv: RecyclerView, pos: Int): View {
        val ad = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return ad.createViewHolder(rv, 0).also { ad.bindViewHolder(it, pos) }.itemView
    }

    fun submitConfirmation() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmitConfirm).performClick()
    }

    /** Waits for the placement answer: a toast after the request. */
    fun awaitToast(): String {
        ShadowToast.reset()
        waitUntil(30000) { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    fun bidNumbers() = stub.bids.map { it.number }
}
