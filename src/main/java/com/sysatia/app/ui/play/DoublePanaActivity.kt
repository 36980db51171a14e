/*
 * Lets the user tap keypad digits, turns each tapped digit into one bid per pana listed for it in
 * PannaData, and sends every bid in a single API request. onCreate reads limits, session and mode
 * from the intent. The digit adapter calls onDigitToggled, which adds or removes bids in bidsList
 * and keeps selectedDigits in step. refreshBidsList then rebuilds the totals and rows from
 * bidsList. Placing runs placeAllBids, which checks the balance and shows a confirmation dialog,
 * then executePlaceBets, which posts the bids on lifecycleScope.
 */
package com.sysatia.app.ui.play

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityDoublePanaBinding
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

class DoublePanaActivity : BaseActivity() {

    private lateinit var b: ActivityDoublePanaBinding
    private var gameId = 0
    private var subId = 0
    /**
     * Defaults only; onCreate replaces both from the intent and coerces them.
     */
    private var minBet = 5.0
    private var maxBet = 100000.0
    private var marketName = "Market"

    /**
     * Holds only "open" or "close", because onCreate and the picker normalise it.
     */
    private var betOn = "close"
    /**
     * Only MODE_SINGLE_PANA is tested anywhere, so any other value behaves as double pana.
     */
    private var mode = MODE_DOUBLE_PANA

    /**
     * Sets the keypad order, with 0 last; in the 4-column grid the rows read 1–4, 5–8, then 9 and
     * 0.
     */
    private val keypadDigits = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)
    /**
     * A digit is in this set while it is toggled on; the adapter reads it to choose each cell's
     * background.
     */
    private val selectedDigits = mutableSetOf<Int>()
    private val bidsList = mutableListOf<PanaBidItem>()

    private lateinit var digitAdapter: KeypadDigitAdapter

    /**
     * Keeps the source digit so that deselecting a digit can remove all of its panas at once.
     */
    data class PanaBidItem(
        val digit: Int,
        val pana: String,
        val points: Double,
        val session: String
    )

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_BET_ON = "bet_on"
        const val EXTRA_MODE = "mode"

        const val MODE_DOUBLE_PANA = 1
        const val MODE_SINGLE_PANA = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityDoublePanaBinding.inflate(layoutInflater)
        setContentView(b.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 0)
        // Keeps both limits sane: a min of 0.5 becomes 1.0, and a max of 3 with a min of 5 becomes
        // 5.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)
        marketName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        // A missing extra, or any value other than "open" in any case, becomes "close".
        val betOnRaw = intent.getStringExtra(EXTRA_BET_ON)?.lowercase() ?: "close"
        betOn = if (betOnRaw == "open") "open" else "close"
        mode = intent.getIntExtra(EXTRA_MODE, MODE_DOUBLE_PANA)

        val targetGameTypeLabel = if (mode == MODE_SINGLE_PANA) "SINGLE PANA BULK" else "DOUBLE PANA BULK"
        b.tvMarket.text = "${marketName.uppercase()} - $targetGameTypeLabel"
        b.tvGameType.text = betOn.uppercase()
        b.tvColPana.text = if (mode == MODE_SINGLE_PANA) "Single Pana" else "Double Pana"

        WalletBalance.observe(this, b.tvBal)
        b.btnBack.setOnClickListener { finish() }

        b.btnGameType.setOnClickListener { showGameTypePicker() }

        b.rvDigits.layoutManager = GridLayoutManager(this, 4)
        digitAdapter = KeypadDigitAdapter()
        b.rvDigits.adapter = digitAdapter

        b.btnPlace.setOnClickListener { placeAllBids() }

        // Runs once with an empty list so the bids box starts hidden and the totals read zero.
        refreshBidsList()
    }

    private fun showGameTypePicker() {
        val opts = arrayOf("OPEN", "CLOSE")
        AlertDialog.Builder(this)
            .setTitle("Select Game Type")
            .setItems(opts) { _, index ->
                betOn = opts[index].lowercase()
                b.tvGameType.text = opts[index]
                
                // Automatically update all bids' sessions to reflect the new chosen parameter
                for (i in bidsList.indices) {
                    bidsList[i] = bidsList[i].copy(session = betOn)
                }
                refreshBidsList()
            }
            .show()
    }

    private fun onDigitToggled(digit: Int) {
        // Points are checked before both selecting and deselecting; with minBet 5, an entry of "3"
        // shows the toast and leaves the digit unchanged.
        val pts = b.etPoints.text?.toString()?.toDoubleOrNull()
        if (pts == null || pts < minBet || pts > maxBet) {
            Toast.makeText(this, "Enter points between ₹${minBet.toInt()} and ₹${maxBet.toInt()}", Toast.LENGTH_SHORT).show()
            b.etPoints.requestFocus()
            return
        }
        if (selectedDigits.contains(digit)) {
            selectedDigits.remove(digit)
            // Remove associated panas for this digit
            bidsList.removeAll { it.digit == digit }
        } else {
            selectedDigits.add(digit)
            // If the map has no entry for the digit, the digit is still marked selected but no
            // bids are added.
            val pannaList = if (mode == MODE_SINGLE_PANA) {
                PannaData.singlePanna[digit] ?: emptyList()
            } else {
                PannaData.doublePanna[digit] ?: emptyList()
            }
            // Every pana for the digit gets the same points and the current session.
            for (p in pannaList) {
                bidsList.add(PanaBidItem(digit, p, pts, betOn))
            }
        }
        // The whole grid is redrawn because each cell's background comes from selectedDigits.
        digitAdapter.notifyDataSetChanged()
        refreshBidsList()
    }

    private fun refreshBidsList() {
        if (bidsList.isEmpty()) {
            b.boxBids.visibility = View.GONE
            b.tvTotalBids.text = "Total Bids : 0"
            b.tvTotalPoints.text = "Total Points : ₹0"
            b.llBidRows.removeAllViews()
            return
        }

        b.boxBids.visibility = View.VISIBLE
        var totalPts = 0.0
        // Totals come from the points stored in each bid, so changing etPoints later does not
        // change existing bids.
        for (it in bidsList) {
            totalPts += it.points
        }
        b.tvTotalBids.text = "Total Bids : ${bidsList.size}"
        // toInt truncates for display, so 12.5 shows as ₹12.
        b.tvTotalPoints.text = "Total Points : ₹${totalPts.toInt()}"

        // Rows are rebuilt from scratch on every change, so the views always match bidsList.
        b.llBidRows.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (bid in bidsList) {
            val rowView = inflater.inflate(R.layout.item_easy_bid_row, b.llBidRows, false)
            val tvAnk = rowView.findViewById<TextView>(R.id.tvRowAnk)
            val tvPt = rowView.findViewById<TextView>(R.id.tvRowPoint)
            val tvType = rowView.findViewById<TextView>(R.id.tvRowType)
            val tvDel = rowView.findViewById<TextView>(R.id.tvRowDelete)

            tvAnk.text = bid.pana
            tvPt.text = bid.points.toInt().toString()
            tvType.text = bid.session.uppercase()

            tvDel.setOnClickListener {
                // Data-class equality removes the first equal bid; two identical bids would lose
                // only one row per tap.
                bidsList.remove(bid)
                // If no more panas for this digit, unselect the digit
                val hasDigitRemaining = bidsList.any { it.digit == bid.digit }
                if (!hasDigitRemaining) {
                    selectedDigits.remove(bid.digit)
                    digitAdapter.notifyDataSetChanged()
                }
                refreshBidsList()
            }
            b.llBidRows.addView(rowView)
        }
    }

    private fun placeAllBids() {
        if (bidsList.isEmpty()) {
            Toast.makeText(this, "Select at least one digit with points", Toast.LENGTH_SHORT).show()
            return
        }

        val totalRequired = bidsList.sumOf { it.points }
        // Strips thousands separators, so "1,250.00" becomes 1250.0; an unparseable value counts
        // as 0.0, and because every bid is at least 1 point the check then fails.
        val curBal = WalletBalance.current().replace(",", "").toDoubleOrNull() ?: 0.0
        if (curBal < totalRequired) {
            Toast.makeText(this, "Insufficient balance. Required: ₹${totalRequired.toInt()}, Available: ₹${curBal.toInt()}", Toast.LENGTH_LONG).show()
            return
        }

        // The trailing lambda passed to the dialog is what runs executePlaceBets.
        val confItems = bidsList.map { BetConfirmItem(it.pana, it.points, it.session) }
        BetConfirmationDialog.show(
            this,
            marketName,
            if (mode == MODE_SINGLE_PANA) "Single Pana Bulk" else "Double Pana Bulk",
            null,
            confItems,
            curBal
        ) {
            executePlaceBets()
        }
    }

    private fun executePlaceBets() {
        // Disabling the button blocks repeat submissions while the request is in flight; finally
        // re-enables it whatever the outcome.
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)

                // Build bets array JSON
                val betsParam = bidsList.joinToString(prefix = "[", postfix = "]") { bid ->
                    """{"value":"${bid.pana}","amount":${bid.points},"bet_on":"${bid.session}"}"""
                }

                // Place all bets in one request
                val res = api.placeBetsMultiple(gameId, subId, betsParam)
                // A null body counts as failure and goes to the else branch.
                if (res.body()?.success == true) {
                    BetFeedback.playSuccess(this@DoublePanaActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@DoublePanaActivity, "Bets placed successfully!", Toast.LENGTH_LONG).show()
                    // Updates the shared balance from the response data before this screen closes.
                    WalletBalance.publishFromMap(res.body()?.data)
                    // Clears the local state and redraws before finishing.
                    bidsList.clear()
                    selectedDigits.clear()
                    digitAdapter.notifyDataSetChanged()
                    refreshBidsList()
                    finish()
                } else {
                    val errorMsg = res.body()?.message ?: "Failed to place bets"
                    Toast.makeText(this@DoublePanaActivity, errorMsg, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DoublePanaActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
            } finally {
                b.btnPlace.isEnabled = true
            }
        }
    }

    // ── Nested Keypad Digit Adapter ──────────────────────────────────────────

    private inner class KeypadDigitAdapter : RecyclerView.Adapter<KeypadDigitAdapter.VH>() {

        /**
         * The item layout's root must be a TextView, or this cast throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bulk_digit, parent, false) as TextView
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Adapter positions map directly to keypadDigits indices, 0 to 9.
            val digit = keypadDigits[position]
            holder.bind(digit)
        }

        override fun getItemCount(): Int = keypadDigits.size

        inner class VH(private val tv: TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(digit: Int) {
                tv.text = digit.toString()
                val isSelected = selectedDigits.contains(digit)

                tv.setBackgroundResource(
                    if (isSelected) R.drawable.bg_bulk_digit_selected else R.drawable.bg_bulk_digit
                )

                // The listener is reassigned on every bind, so a recycled cell always toggles the
                // digit it currently shows.
                tv.setOnClickListener {
                    onDigitToggled(digit)
                }
            }
        }
    }
}
