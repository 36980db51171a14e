/*
 * Collects single-digit bets (digits 0 to 9) in one of three input modes and submits them in one
 * request. Launch extras set the game, sub-game, bet limits, market name, starting session and
 * whether bulk mode is used, and bulk mode replaces the other forms for the whole activity. Easy
 * mode builds a list of digit, points and session rows, the special form edits a ten-entry amount
 * grid through DigitAdapter, and bulk mode toggles digits in BulkDigitAdapter that share one
 * points value. Each edit ends in refreshFooter, and placeAll turns the active mode's input into
 * triples, checks limits, posts them and clears every input on success.
 */
package com.sysatia.app.ui.play

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivitySingleDigitBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class SingleDigitActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySingleDigitBinding
    private var gameId = 0
    private var subId = 0
    private var isBulk = false
    /**
     * Amount text typed in the special grid, indexed by digit. DigitAdapter writes into this same
     * list, and placeAll and refreshFooter read it.
     */
    private val amounts = MutableList(10) { "" }
    /**
     * Digits selected in bulk mode, indexed by digit. They are all sent with the single value in
     * etBulkPoints.
     */
    private val bulkOn = BooleanArray(10)
    /**
     * Rows added in easy mode. Each row keeps the session that was active when it was added.
     */
    private val easyBids = mutableListOf<EasyBid>()
    /**
     * Chooses between the easy list and the special grid. It is ignored when isBulk is true.
     */
    private var easyMode = true
    /**
     * Lowercase session sent as bet_on, limited to "open" or "close".
     */
    private var betOn = "open"
    private var minBet = 5.0
    private var maxBet = 100_000.0
    private var marketName = "Market"
    /**
     * Play date in the Asia/Kolkata zone, used to fill the date label.
     */
    private val playDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))

    /**
     * type holds the uppercase session label captured at add time. placeAll lowercases it before
     * sending.
     */
    private data class EasyBid(val digit: Int, val points: Int, val type: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleDigitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 1)
        isBulk = intent.getBooleanExtra(EXTRA_BULK, false)
        easyMode = true
        // A minimum below 1 is raised to 1, and the maximum can never fall below the minimum. For
        // example, extras of 0.5 and 0.5 give a minimum of 1.0 and a maximum of 1.0.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100_000.0).coerceAtLeast(minBet)
        marketName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        betOn = intent.getStringExtra(EXTRA_BET_ON)?.lowercase() ?: "open"
        // Any other value, such as "both", falls back to "open", so only the two dialog choices
        // are ever sent.
        if (betOn !in listOf("open", "close")) betOn = "open"
        WalletBalance.observe(this, binding.tvBal)
        binding.btnBack.setOnClickListener { finish() }

        // Both labels are filled before any form is shown, so every form variant starts with the
        // current session and date.
        paintSession()
        paintDate()

        binding.tvModeHint.setOnClickListener { setEasyMode(true) }
        binding.tvSessionBadge.setOnClickListener { setEasyMode(false) }
        binding.btnAdd.setOnClickListener { addEasyBid() }
        binding.btnGameType.setOnClickListener { pickSession() }
        binding.btnGameTypeSpecial.setOnClickListener { pickSession() }
        binding.btnGameTypeBulk.setOnClickListener { pickSession() }
        binding.btnDate.setOnClickListener { pickDate() }
        binding.btnPlace.setOnClickListener { placeAll() }

        binding.rvDigits.layoutManager = GridLayoutManager(this, 2)
        // The adapter shares the amounts list instead of copying it, so typed amounts are visible
        // here without a callback carrying values.
        binding.rvDigits.adapter = DigitAdapter(amounts) { refreshFooter() }

        binding.rvBulkDigits.layoutManager = GridLayoutManager(this, 4)
        binding.rvBulkDigits.adapter = BulkDigitAdapter()
        // Changing the shared bulk points recomputes the footer total for all selected digits.
        binding.etBulkPoints.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshFooter()
        })

        // In bulk mode setEasyMode would only redirect to showBulkUi anyway, so bulk skips the tab
        // logic entirely.
        if (isBulk) {
            showBulkUi()
        } else {
            setEasyMode(true)
        }
        // Draws the (initially empty) bid list and a footer that matches the chosen mode.
        refreshBidsUi()
    }

    private fun showBulkUi() {
        binding.tabRow.visibility = View.GONE
        binding.easyForm.visibility = View.GONE
        binding.specialForm.visibility = View.GONE
        binding.bulkForm.visibility = View.VISIBLE
        binding.tvSub.visibility = View.GONE
        binding.tvMarket.text = "SINGLE DIGIT BULK"
        refreshFooter()
    }

    private fun setEasyMode(easy: Boolean) {
        // Keeps the tab labels from leaving bulk mode, because they still have click listeners
        // even after the tab row is hidden.
        if (isBulk) {
            showBulkUi()
            return
        }
        easyMode = easy
        // The active tab gets the filled pill with white text, and the idle tab gets the idle
        // background with text in the accent color.
        binding.tvModeHint.setBackgroundResource(
            if (easy) R.drawable.bg_auth_pill_compact else R.drawable.bg_play_tab_idle
        )
        binding.tvModeHint.setTextColor(
            if (easy) Color.WHITE else Color.parseColor("#7A1618")
        )
        binding.tvSessionBadge.setBackgroundResource(
            if (easy) R.drawable.bg_play_tab_idle else R.drawable.bg_auth_pill_compact
        )
        binding.tvSessionBadge.setTextColor(
            if (easy) Color.parseColor("#7A1618") else Color.WHITE
        )
        binding.easyForm.visibility = if (easy) View.VISIBLE else View.GONE
        binding.specialForm.visibility = if (easy) View.GONE else View.VISIBLE
        binding.tvSub.visibility = if (easy) View.VISIBLE else View.GONE
        binding.tvSub.text = "Digit"
        binding.tvMarket.text = "$marketName - Single Digit"
        refreshFooter()
    }

    private fun paintSession() {
        val label = betOn.uppercase()
        binding.tvGameType.text = label
        binding.tvGameTypeSpecial.text = label
        binding.tvGameTypeBulk.text = label
    }

    private fun paintDate() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        }
        binding.tvPlayDate.text = fmt.format(playDate.time)
    }

    private fun pickSession() {
        val options = arrayOf<CharSequence>("OPEN", "CLOSE")
        AlertDialog.Builder(this).setItems(options) { _, which ->
            betOn = if (which == 1) "close" else "open"
            paintSession()
            // Easy rows already added keep their own session, so this only redraws them and the
            // footer.
            refreshBidsUi()
        }.show()
    }

    private fun pickDate() {
        DatePickerDialog(
            this,
            { _, y, m, d ->
                playDate.set(y, m, d)
                paintDate()
            },
            playDate.get(Calendar.YEAR),
            playDate.get(Calendar.MONTH),
            playDate.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun addEasyBid() {
        // Range checks run before the row is added, so an invalid entry shows a message and leaves
        // both fields untouched.
        val ank = binding.etAnk.text.toString().toIntOrNull()
        val pts = binding.etBulkAmount.text.toString().toDoubleOrNull()
        if (ank == null || ank !in 0..9) {
            Toast.makeText(this, "Enter a single digit 0–9", Toast.LENGTH_SHORT).show()
            return
        }
        if (pts == null || pts < minBet || pts > maxBet) {
            Toast.makeText(this, "Points must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}", Toast.LENGTH_SHORT).show()
            return
        }
        // Points are truncated toward zero, for example 12.9 becomes 12. placeAll checks the
        // limits again on the stored whole value.
        easyBids.add(EasyBid(ank, pts.toInt(), betOn.uppercase()))
        binding.etAnk.text.clear()
        binding.etBulkAmount.text.clear()
        refreshBidsUi()
    }

    private fun refreshBidsUi() {
        // The list is rebuilt from easyBids each time, so each row's captured idx matches the
        // current list positions.
        binding.llBidRows.removeAllViews()
        easyBids.forEachIndexed { idx, bid ->
            val row = layoutInflater.inflate(R.layout.item_easy_bid_row, binding.llBidRows, false)
            row.findViewById<TextView>(R.id.tvRowAnk).text = bid.digit.toString()
            row.findViewById<TextView>(R.id.tvRowPoint).text = bid.points.toString()
            row.findViewById<TextView>(R.id.tvRowType).text = bid.type
            row.findViewById<TextView>(R.id.tvRowDelete).setOnClickListener {
                // Removing a row and then rebuilding gives the remaining rows fresh indices. An
                // earlier row's stale idx is never used after a removal.
                easyBids.removeAt(idx)
                refreshBidsUi()
            }
            binding.llBidRows.addView(row)
        }
        refreshFooter()
    }

    private fun refreshFooter() {
        // In bulk, the total is selected count times points. For example, three digits at 20 show
        // 3 bids and 60 points, and text that is not a whole number counts as 0.
        if (isBulk) {
            val selected = bulkOn.count { it }
            val pts = binding.etBulkPoints.text.toString().toIntOrNull() ?: 0
            binding.tvBidCount.text = selected.toString()
            binding.tvPointCount.text = (selected * pts).toString()
        } else if (easyMode) {
            binding.tvBidCount.text = easyBids.size.toString()
            val total = easyBids.sumOf { it.points }
            binding.tvPointCount.text = total.toString()
        } else {
            // Blank, non-numeric and zero entries are dropped. For example, "10", "", "abc", "0"
            // and "25" give 2 bids totalling 35.
            val picks = amounts.mapNotNull { it.toIntOrNull() }.filter { it > 0 }
            binding.tvBidCount.text = picks.size.toString()
            binding.tvPointCount.text = picks.sum().toString()
        }
    }

    private fun placeAll() {
        // Each triple is a digit, an amount and a lowercase session, whichever mode produced it.
        val picks: List<Triple<Int, Double, String>> = if (isBulk) {
            val pts = binding.etBulkPoints.text.toString().toDoubleOrNull() ?: 0.0
            // If the points are missing or zero, no digit qualifies, and the empty-list message is
            // shown.
            bulkOn.indices.filter { bulkOn[it] && pts > 0 }.map { Triple(it, pts, betOn) }
        } else if (easyMode) {
            easyBids.map { Triple(it.digit, it.points.toDouble(), it.type.lowercase()) }
        } else {
            // Grid amounts may be fractional here, for example "12.5" is sent as 12.5, whereas
            // easy rows are always whole numbers.
            amounts.mapIndexedNotNull { i, s -> s.toDoubleOrNull()?.takeIf { it > 0 }?.let { Triple(i, it, betOn) } }
        }
        if (picks.isEmpty()) {
            Toast.makeText(this, "No bids to submit", Toast.LENGTH_SHORT).show()
            return
        }
        // One out-of-range bid blocks the whole batch, so nothing is sent partially.
        if (picks.any { it.second < minBet || it.second > maxBet }) {
            Toast.makeText(this, "Each bid must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}", Toast.LENGTH_LONG).show()
            return
        }
        // Disabling the button prevents a second submit while the request is pending. The finally
        // block turns it back on for every outcome.
        binding.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                // Selections are sent as a JSON array of {value, amount, bet_on} objects; an easy
                // bid's bet_on is its own type, bulk and grid picks take the session selected now.
                val resp = api.placeBetsMultiple(
                    gameId, subId,
                    picks.joinToString(prefix = "[", postfix = "]") { (d, a, on) ->
                        """{"value":"$d","amount":$a,"bet_on":"$on"}"""
                    }
                )
                // The wallet, sound, event and reset steps run only when the body reports success.
                // A false or missing flag falls to the message toast instead.
                if (resp.body()?.success == true) {
                    WalletBalance.publishFromMap(resp.body()?.data)
                    BetFeedback.playSuccess(this@SingleDigitActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@SingleDigitActivity, "Placed ${picks.size} bid(s)", Toast.LENGTH_LONG).show()
                    // All three modes' inputs are cleared whichever mode was used, then both grids
                    // are redrawn so their views drop the old amounts and highlights.
                    easyBids.clear()
                    amounts.indices.forEach { amounts[it] = "" }
                    bulkOn.indices.forEach { bulkOn[it] = false }
                    binding.rvDigits.adapter?.notifyDataSetChanged()
                    binding.rvBulkDigits.adapter?.notifyDataSetChanged()
                    refreshBidsUi()
                } else {
                    Toast.makeText(this@SingleDigitActivity, resp.body()?.message ?: "Error", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Network or parsing failures end here, the inputs are kept so the user can retry.
                Toast.makeText(this@SingleDigitActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
            } finally {
                binding.btnPlace.isEnabled = true
            }
        }
    }

    /**
     * This adapter is an inner class so it can read bulkOn, binding and the limits directly.
     */
    private inner class BulkDigitAdapter : RecyclerView.Adapter<BulkDigitAdapter.VH>() {
        /**
         * There are always ten cells, and position equals digit.
         */
        override fun getItemCount() = 10

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bulk_digit, parent, false) as TextView
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)

        inner class VH(private val tv: TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(digit: Int) {
                tv.text = digit.toString()
                tv.setBackgroundResource(
                    if (bulkOn[digit]) R.drawable.bg_bulk_digit_on else R.drawable.bg_bulk_digit
                )
                tv.setOnClickListener {
                    val pts = binding.etBulkPoints.text.toString().toDoubleOrNull()
                    // The points check runs before the toggle, so deselecting a digit also needs
                    // valid points in the field.
                    if (pts == null || pts < minBet) {
                        Toast.makeText(this@SingleDigitActivity, "Enter points first (min ₹${minBet.toInt()})", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    bulkOn[digit] = !bulkOn[digit]
                    // Only the tapped cell is redrawn to swap its background, then the footer is
                    // recounted.
                    notifyItemChanged(digit)
                    refreshFooter()
                }
            }
        }
    }

    /**
     * Binds ten rows, each with a digit label and an amount field that writes back into the shared
     * amounts list.
     */
    private class DigitAdapter(
        private val amounts: MutableList<String>,
        private val onChange: () -> Unit
    ) : RecyclerView.Adapter<DigitAdapter.VH>() {
        override fun getItemCount() = 10
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_digit_amt, parent, false)
            return VH(v)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tv: TextView = v.findViewById(R.id.tvDigit)
            private val et: EditText = v.findViewById(R.id.etAmt)
            private var watcher: TextWatcher? = null
            fun bind(digit: Int) {
                tv.text = digit.toString()
                // The previous watcher is detached before setText, so recycling a view can't write
                // this digit's text into the digit it showed before, and it doesn't trigger
                // onChange.
                watcher?.let { et.removeTextChangedListener(it) }
                et.setText(amounts[digit])
                val w = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Writes on every keystroke, so amounts always matches what is on screen,
                        // even for rows scrolled out of view.
                        amounts[digit] = s?.toString() ?: ""
                        onChange()
                    }
                }
                watcher = w
                et.addTextChangedListener(w)
            }
        }
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_BULK = "bulk"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_BET_ON = "bet_on"
    }
}
