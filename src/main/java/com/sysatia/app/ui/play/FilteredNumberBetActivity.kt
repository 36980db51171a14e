/*
 * Collects number bets for one market and sends them to the server in a single request. onCreate
 * reads the launch extras, builds the list of candidate numbers from PannaData and shows one of
 * three layouts: a grid with an amount field per number, a bulk entry form, or easy and special
 * tabs the user switches between. Typed bids go into easyBids and are drawn into both row
 * containers, while grid amounts go into amounts through NumAdapter's text watchers.
 * usingSpecialGrid decides which of the two stores refreshFooter totals and placeAll submits, and
 * a successful submit clears both.
 */
package com.sysatia.app.ui.play

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityFilteredBetBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class FilteredNumberBetActivity : AppCompatActivity() {
    private lateinit var b: ActivityFilteredBetBinding

    private var gameId = 0
    private var subId = 0
    /**
     * Holds one of the MODE_ constants; any other value gives an empty number list and the generic
     * labels.
     */
    private var mode = MODE_JODI
    private var marketName = "Market"
    private var minBet = 5.0
    private var maxBet = 100000.0
    /**
     * When set, the grid is the only layout and jodis are cut down to the red ones.
     */
    private var redOnly = false
    private var isBulk = false
    /**
     * Always "open" or "close", kept in lowercase and uppercased for labels, bid types and the
     * request.
     */
    private var betOn = "open"
    /**
     * False means the special grid is active, but only when the screen is not in bulk mode.
     */
    private var easyMode = true

    /**
     * Only shown and changed on this screen; placeAll does not put it in the request.
     */
    private var playDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))

    /**
     * Fixed after onCreate. It is both the grid's item list and the list normalizeNumber checks
     * typed panas against.
     */
    private lateinit var numbers: List<String>
    /**
     * Typed bids, shared by the easy form and the bulk form.
     */
    private val easyBids = ArrayList<EasyBid>()

    /**
     * type keeps the session as it was when the bid was added, so a later session change leaves
     * existing rows unchanged.
     */
    private data class EasyBid(val number: String, val points: Int, val type: String)

    // Used only by the special grid
    private lateinit var numAdapter: NumAdapter
    /**
     * Raw text per number, exactly as typed into the grid; the same map instance is handed to
     * NumAdapter.
     */
    private val amounts = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityFilteredBetBinding.inflate(layoutInflater)
        setContentView(b.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 0)
        // Clamped so the minimum is at least 1 and the maximum never drops below it; extras of 0
        // and 0 become 1 and 1.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_JODI
        redOnly = intent.getBooleanExtra(EXTRA_RED_ONLY, false)
        // Red-only and triple screens ignore the bulk flag, so they always use the grid.
        isBulk = intent.getBooleanExtra(EXTRA_BULK, false) && !redOnly && mode != MODE_TRIPLE
        marketName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        // A missing value or anything other than "close" means open.
        betOn = when (intent.getStringExtra(EXTRA_BET_ON)?.lowercase()) {
            "close" -> "close"
            else -> "open"
        }

        numbers = generateNumbers()

        WalletBalance.observe(this, b.tvBal)
        b.btnBack.setOnClickListener { finish() }
        paintSession()
        paintDate()
        applyFieldHints()

        b.tvModeHint.setOnClickListener { setEasyMode(true) }
        b.tvSessionBadge.setOnClickListener { setEasyMode(false) }
        b.btnAdd.setOnClickListener { addBid(fromBulk = false) }
        b.btnAddBulk.setOnClickListener { addBid(fromBulk = true) }
        b.btnGameType.setOnClickListener { pickSession() }
        b.btnGameTypeSpecial.setOnClickListener { pickSession() }
        b.btnGameTypeBulk.setOnClickListener { pickSession() }
        b.btnDate.setOnClickListener { pickDate() }
        b.btnPlace.setOnClickListener { placeAll() }

        // Every grid edit calls refreshFooter, so the totals follow the typing.
        numAdapter = NumAdapter(numbers, amounts) { refreshFooter() }
        b.rvNumbers.layoutManager = GridLayoutManager(this, 2)
        b.rvNumbers.adapter = numAdapter

        // Red-only and triple are checked first, so they take precedence over bulk.
        when {
            redOnly || mode == MODE_TRIPLE -> showSpecialOnly()
            isBulk -> showBulkUi()
            else -> setEasyMode(true)
        }
        // Draws the empty bid rows and zero totals before any input.
        refreshBidsUi()
    }

    /**
     * Builds the candidate list for the mode. For red jodi, "13" is kept because 1 and 3 are both
     * odd, while "12" is dropped.
     */
    private fun generateNumbers(): List<String> {
        val base = when (mode) {
            MODE_JODI -> (0..9).flatMap { PannaData.jodisForFilter(it) }
            MODE_SINGLE_PANNA -> (0..9).flatMap { PannaData.singlePanna[it].orEmpty() }
            MODE_DOUBLE_PANNA -> (0..9).flatMap { PannaData.doublePanna[it].orEmpty() }
            MODE_TRIPLE -> PannaData.triplePanna
            else -> emptyList()
        }
        return if (mode == MODE_JODI && redOnly) {
            // Red jodis: both digits share the same parity
            base.filter {
                // Entries that are too short or hold a non-digit give null here and are filtered
                // out instead of throwing.
                val first = it.getOrNull(0)?.digitToIntOrNull()
                val second = it.getOrNull(1)?.digitToIntOrNull()
                first != null && second != null && first % 2 == second % 2
            }
        } else base
    }

    /**
     * redOnly is tested first, so a red jodi screen reads "RED JODI" rather than "Jodi".
     */
    private fun shortTitle(): String = when {
        redOnly -> "RED JODI"
        mode == MODE_JODI -> "Jodi"
        mode == MODE_SINGLE_PANNA -> "Single Pana"
        mode == MODE_DOUBLE_PANNA -> "Double Pana"
        mode == MODE_TRIPLE -> "TRIPLE PANA"
        else -> "Play"
    }

    private fun applyFieldHints() {
        // Jodis are two digits and panas three, so the length filter cuts off any extra digits as
        // they are typed.
        val maxLen = if (mode == MODE_JODI) 2 else 3
        val filter = arrayOf(InputFilter.LengthFilter(maxLen))
        b.etAnk.filters = filter
        b.etBulkDigit.filters = filter
        val label = if (mode == MODE_JODI) "Jodi" else "Pana"
        b.etAnk.hint = label
        b.etBulkDigit.hint = label
        b.tvDigitLabel.text = when (mode) {
            MODE_JODI -> "Enter Jodi Digit:"
            MODE_DOUBLE_PANNA -> "Enter Double Pana:"
            MODE_SINGLE_PANNA -> "Enter Single Pana:"
            else -> "Enter Number:"
        }
        b.tvBulkDigitLabel.text = if (mode == MODE_JODI) "Enter Jodi Digit:" else "Enter Pana:"
    }

    /**
     * Hides the tab row so the user cannot leave the grid. Setting easyMode to false makes
     * usingSpecialGrid true.
     */
    private fun showSpecialOnly() {
        easyMode = false
        b.tabRow.visibility = View.GONE
        b.easyForm.visibility = View.GONE
        b.bulkForm.visibility = View.GONE
        b.specialForm.visibility = View.VISIBLE
        b.tvSub.visibility = View.GONE
        b.tvMarket.text = if (redOnly) "RED JODI" else "TRIPLE PANA"
        refreshFooter()
    }

    /**
     * Sets easyMode to true so usingSpecialGrid is false and the footer and submit use easyBids.
     */
    private fun showBulkUi() {
        easyMode = true
        b.tabRow.visibility = View.GONE
        b.easyForm.visibility = View.GONE
        b.specialForm.visibility = View.GONE
        b.bulkForm.visibility = View.VISIBLE
        b.tvSub.visibility = View.GONE
        b.tvMarket.text = when (mode) {
            MODE_JODI -> "JODI BULK"
            MODE_SINGLE_PANNA -> "SINGLE PANA BULK"
            MODE_DOUBLE_PANNA -> "DOUBLE PANA BULK"
            else -> titleForMode(mode, bulk = true)
        }
        // The session picker row is hidden for Jodi bulk
        b.bulkGameTypeRow.visibility = if (mode == MODE_JODI) View.GONE else View.VISIBLE
        refreshFooter()
    }

    /**
     * Both tab listeners come here. The two guards redirect red-only, triple and bulk screens, so
     * a tab tap cannot switch away from those layouts.
     */
    private fun setEasyMode(easy: Boolean) {
        if (redOnly || mode == MODE_TRIPLE) {
            showSpecialOnly()
            return
        }
        if (isBulk) {
            showBulkUi()
            return
        }
        easyMode = easy
        // The selected tab gets the pill background and the other tab gets the idle one.
        b.tvModeHint.setBackgroundResource(if (easy) R.drawable.bg_auth_pill_compact else R.drawable.bg_play_tab_idle)
        b.tvModeHint.setTextColor(if (easy) Color.WHITE else Color.parseColor("#7A1618"))
        b.tvSessionBadge.setBackgroundResource(if (easy) R.drawable.bg_play_tab_idle else R.drawable.bg_auth_pill_compact)
        b.tvSessionBadge.setTextColor(if (easy) Color.parseColor("#7A1618") else Color.WHITE)
        b.easyForm.visibility = if (easy) View.VISIBLE else View.GONE
        b.specialForm.visibility = if (easy) View.GONE else View.VISIBLE
        b.bulkForm.visibility = View.GONE
        val title = shortTitle()
        if (easy) {
            b.tvSub.visibility = View.VISIBLE
            b.tvSub.text = title
            b.tvMarket.text = "$marketName - $title"
        } else {
            b.tvSub.visibility = View.GONE
            b.tvMarket.text = "$marketName - $title"
        }
        refreshFooter()
    }

    private fun paintSession() {
        val label = betOn.uppercase()
        b.tvGameType.text = label
        b.tvGameTypeSpecial.text = label
        b.tvGameTypeBulk.text = label
    }

    private fun paintDate() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Kolkata") }
        b.tvPlayDate.text = fmt.format(playDate.time)
    }

    /**
     * Index 1 sets close and any other index sets open. Existing rows keep their stored type, but
     * in grid mode the new session applies at the next submit.
     */
    private fun pickSession() {
        val items = arrayOf("OPEN", "CLOSE")
        AlertDialog.Builder(this)
            .setItems(items) { _, i ->
                betOn = if (i == 1) "close" else "open"
                paintSession()
                refreshBidsUi()
            }
            .show()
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
            playDate.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    /**
     * A non-bulk jodi on the special tab gives true, and a bulk jodi gives false.
     */
    private fun usingSpecialGrid(): Boolean = redOnly || mode == MODE_TRIPLE || (!isBulk && !easyMode)

    /**
     * Strips non-digits first. For a jodi, "7" becomes "07" and "123" is rejected as over 99. For
     * a pana, "45" becomes "045" and is accepted only if it is in numbers. Four digits stay four
     * after padStart and fail the length check. Triple always gives null because it is entered
     * only through the grid.
     */
    private fun normalizeNumber(raw: String): String? {
        val digits = raw.filter { it.isDigit() }
        if (digits.isEmpty()) return null
        return when (mode) {
            MODE_JODI -> {
                val n = digits.toIntOrNull() ?: return null
                if (n !in 0..99) null else n.toString().padStart(2, '0')
            }
            MODE_SINGLE_PANNA, MODE_DOUBLE_PANNA -> {
                val pana = digits.padStart(3, '0')
                if (pana.length != 3 || pana !in numbers) null else pana
            }
            else -> null
        }
    }

    private fun invalidNumberMessage(): String = when (mode) {
        MODE_JODI -> "Enter a Jodi digit 00–99"
        MODE_DOUBLE_PANNA -> "Enter a valid Double Pana"
        MODE_SINGLE_PANNA -> "Enter a valid Single Pana"
        else -> "Enter a valid number"
    }

    /**
     * The bulk form reads etBulkDigit and etBulkPoints, while the easy form pairs etAnk with
     * etBulkAmount. Points are range-checked as a decimal and then truncated: with minBet 5, "5.9"
     * passes and is stored as 5.
     */
    private fun addBid(fromBulk: Boolean) {
        val digitRaw = (if (fromBulk) b.etBulkDigit else b.etAnk).text?.toString().orEmpty()
        val pointRaw = (if (fromBulk) b.etBulkPoints else b.etBulkAmount).text?.toString().orEmpty()
        val number = normalizeNumber(digitRaw)
        if (number == null) {
            Toast.makeText(this, invalidNumberMessage(), Toast.LENGTH_SHORT).show()
            return
        }
        val points = pointRaw.toDoubleOrNull()
        if (points == null || points < minBet || points > maxBet) {
            Toast.makeText(
                this,
                "Points must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}",
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        easyBids.add(EasyBid(number, points.toInt(), betOn.uppercase()))
        if (fromBulk) {
            b.etBulkDigit.text?.clear()
            b.etBulkPoints.text?.clear()
        } else {
            b.etAnk.text?.clear()
            b.etBulkAmount.text?.clear()
        }
        refreshBidsUi()
    }

    /**
     * Both containers are filled from the same list, so the easy and bulk forms show identical
     * rows.
     */
    private fun refreshBidsUi() {
        fillBidRows(b.llBidRows)
        fillBidRows(b.llBulkBidRows)
        refreshFooter()
    }

    /**
     * Rebuilds every row from scratch. Each delete listener captures index i, which stays correct
     * because every removal redraws all rows.
     */
    private fun fillBidRows(parent: android.widget.LinearLayout) {
        parent.removeAllViews()
        easyBids.forEachIndexed { i, bid ->
            val row = layoutInflater.inflate(R.layout.item_easy_bid_row, parent, false)
            row.findViewById<android.widget.TextView>(R.id.tvRowAnk).text = bid.number
            row.findViewById<android.widget.TextView>(R.id.tvRowPoint).text = bid.points.toString()
            row.findViewById<android.widget.TextView>(R.id.tvRowType).text = bid.type
            row.findViewById<android.widget.TextView>(R.id.tvRowDelete).setOnClickListener {
                easyBids.removeAt(i)
                refreshBidsUi()
            }
            parent.addView(row)
        }
    }

    private fun refreshFooter() {
        if (usingSpecialGrid()) {
            // Counts amounts as placeAll sends them, truncated to whole points, so a grid entry
            // like "5.5" counts as 5.
            val picks = amounts.values.mapNotNull { it.toDoubleOrNull()?.toInt() }.filter { it > 0 }
            b.tvBidCount.text = picks.size.toString()
            b.tvPointCount.text = picks.sum().toString()
        } else {
            // Typed bids are already whole points, so their sum needs no rounding.
            b.tvBidCount.text = easyBids.size.toString()
            b.tvPointCount.text = easyBids.sumOf { it.points }.toString()
        }
    }

    private fun placeAll() {
        // The grid sends any amount above zero that parses as a decimal, under the session
        // selected now. The typed list sends its stored whole points and the type of each bid.
        val picks: List<Triple<String, Double, String>> = if (usingSpecialGrid()) {
            amounts.mapNotNull { (n, v) -> v.toDoubleOrNull()?.takeIf { it > 0 }?.let { Triple(n, it, betOn) } }
        } else {
            easyBids.map { Triple(it.number, it.points.toDouble(), it.type) }
        }
        // Checked before the range test, so an empty store only shows this message.
        if (picks.isEmpty()) {
            Toast.makeText(this, "No bids to submit", Toast.LENGTH_SHORT).show()
            return
        }
        // A single out-of-range pick blocks the whole submit. With minBet 5, a grid entry of "4.9"
        // is rejected, while "5.7" passes and is sent as 5.
        if (picks.any { (_, amt) -> amt < minBet || amt > maxBet }) {
            Toast.makeText(this, "Each bid must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}", Toast.LENGTH_LONG).show()
            return
        }
        // Stays disabled until the finally block re-enables it, so repeated taps cannot start a
        // second request while one is running.
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                // Builds the JSON array by hand. Double quotes in a number are escaped, the amount
                // is truncated to an integer, and type is uppercased so the grid's lowercase
                // session goes out as OPEN or CLOSE.
                val selectionsJson = picks.joinToString(prefix = "[", postfix = "]") { (ank, pts, type) ->
                    "{\"ank\":\"${ank.replace("\"", "\\\"")}\",\"amount\":${pts.toInt()},\"type\":\"${type.uppercase()}\"}"
                }
                val res = api.placeBetsMultiple(gameId, subId, selectionsJson)
                val body = res.body()
                // Only an explicit success clears the entries. A null body or a false flag shows
                // the server message and keeps everything for another try.
                if (body?.success == true) {
                    WalletBalance.publishFromMap(body.data)
                    BetFeedback.playSuccess(this@FilteredNumberBetActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@FilteredNumberBetActivity, "Placed ${picks.size} bid(s)", Toast.LENGTH_LONG).show()
                    easyBids.clear()
                    amounts.clear()
                    // Rebinds the visible grid fields so they show the now empty map.
                    numAdapter.notifyDataSetChanged()
                    refreshBidsUi()
                } else {
                    Toast.makeText(this@FilteredNumberBetActivity, body?.message ?: "Error", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // The entries are kept here as well, so the user can resend them.
                Toast.makeText(this@FilteredNumberBetActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
            } finally {
                b.btnPlace.isEnabled = true
            }
        }
    }

    /**
     * Reads and writes the activity's amounts map directly and calls onChange after each edit.
     */
    private class NumAdapter(
        private val items: List<String>,
        val amounts: MutableMap<String, String>,
        val onChange: () -> Unit,
    ) : RecyclerView.Adapter<NumAdapter.VH>() {
        inner class VH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            private val tv: android.widget.TextView = v.findViewById(R.id.tvDigit)
            private val et: android.widget.EditText = v.findViewById(R.id.etAmt)
            /**
             * Remembered so that a reused holder can detach the listener tied to the number it
             * showed before.
             */
            private var watcher: android.text.TextWatcher? = null
            fun bind(num: String) {
                tv.text = num
                // Removing the old watcher before setText stops the new text from being written
                // into the previous number's entry.
                watcher?.let { et.removeTextChangedListener(it) }
                et.setText(amounts[num].orEmpty())
                val w = object : android.text.TextWatcher {
                    override fun afterTextChanged(s: android.text.Editable?) {
                        val v = s?.toString().orEmpty()
                        // A blank field removes the key, so the footer and placeAll skip that
                        // number.
                        if (v.isBlank()) amounts.remove(num) else amounts[num] = v
                        onChange()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
                watcher = w
                et.addTextChangedListener(w)
            }
        }
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH =
            VH(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_digit_amt, parent, false))
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
    }

    /**
     * Keys for the launch extras that onCreate reads, and the mode values it accepts.
     */
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val EXTRA_MODE = "mode"
        const val EXTRA_RED_ONLY = "red_only"
        const val EXTRA_BULK = "bulk"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_BET_ON = "bet_on"

        const val MODE_JODI = "jodi"
        const val MODE_SINGLE_PANNA = "single_panna"
        const val MODE_DOUBLE_PANNA = "double_panna"
        const val MODE_TRIPLE = "triple_panna"

        /**
         * Triple ignores the bulk flag, and an unknown mode gives "Play".
         */
        fun titleForMode(mode: String, bulk: Boolean = false): String = when (mode) {
            MODE_JODI -> if (bulk) "JODI BULK" else "Jodi"
            MODE_SINGLE_PANNA -> if (bulk) "SINGLE PANA BULK" else "Single Pana"
            MODE_DOUBLE_PANNA -> if (bulk) "DOUBLE PANA BULK" else "Double Pana"
            MODE_TRIPLE -> "TRIPLE PANA"
            else -> "Play"
        }
    }
}
