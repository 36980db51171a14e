/*
 * Lets the user type point amounts against two-digit jodi numbers for one game, confirm them, and
 * send each as its own bid. onCreate reads the launch extras into mode and betType, shows a 0–9
 * filter row for the digit-driven modes, and feeds numbers() into a two-column grid. Each grid row
 * writes its typed amount into the shared `selected` map, which outlives filter changes and row
 * recycling. placeAll turns that map into picks for a confirmation dialog, and on confirm
 * executePlaceAll sends the picks one at a time, dropping each accepted number from `selected`.
 */
package com.sysatia.app.ui.play

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysatia.app.IndiZone567App
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityStarlinePlayBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance

import kotlinx.coroutines.launch

class JackpotPlayActivity : AppCompatActivity() {

    private lateinit var b: ActivityStarlinePlayBinding
    private var gameId = 0
    /**
     * Lowercased in onCreate; it picks both the number list in numbers() and the hint text.
     */
    private var mode = "jodi"
    private var betType = "JODI"
    private var marketName = "Jackpot"
    private var typeName = "Jodi"
    /** Selected digit filter (0–9) for jodi and digit-based modes */
    private var filter = 0
    /**
     * Maps a number to its raw typed text, in insertion order, so picks and the dialog follow
     * entry order. The adapter shares this same map, so amounts on numbers hidden by a later
     * filter change stay in it and are still placed.
     */
    private val selected = linkedMapOf<String, String>()
    private lateinit var adapter: NumAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityStarlinePlayBinding.inflate(layoutInflater)
        setContentView(b.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        mode = (intent.getStringExtra(EXTRA_MODE) ?: "jodi").lowercase()
        // A missing or blank extra both fall back to "JODI"; any other value is sent uppercased.
        betType = (intent.getStringExtra(EXTRA_BET_TYPE) ?: "JODI").uppercase().ifBlank { "JODI" }
        typeName = intent.getStringExtra(EXTRA_TYPE_NAME) ?: "Jodi"
        marketName = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: "Jackpot"

        b.tvTitle.text = typeName
        b.tvMarket.text = marketName
        WalletBalance.observe(this, b.tvBal)
        b.btnBack.setOnClickListener { finish() }

        // Only these four modes filter by digit; the other modes show a fixed list whatever the
        // filter is.
        val showFilter = mode == "jodi" || mode == "jodi_bulk" || mode == "digit_jodi" || mode == "digit_based"
        b.filterScroll.visibility = if (showFilter) View.VISIBLE else View.GONE
        b.tvHint.text = when (mode) {
            "red_jodi" -> "Red jodi only"
            "jodi_family" -> "Jodi family pairs"
            "cycle_jodi" -> "Cycle jodi pairs"
            "digit_jodi", "digit_based" -> "Digit-based jodi \u00b7 filter 0\u20139"
            "jodi_bulk" -> "Bulk jodi \u00b7 enter points on 00\u201399"
            else -> "Enter points on jodi 00\u201399"
        }

        if (showFilter) buildFilters()

        adapter = NumAdapter(selected)
        b.rvNumbers.layoutManager = GridLayoutManager(this, 2)
        b.rvNumbers.adapter = adapter
        // The filter starts at 0, so the first list in filter modes begins at "00".
        adapter.submit(numbers())

        b.btnPlace.setOnClickListener { placeAll() }
    }

    private fun buildFilters() {
        // The whole row is rebuilt on every tap so that only the new chip is highlighted; clearing
        // it first keeps the row at ten chips.
        b.filterRow.removeAllViews()
        // Sizes below are in dp times density; at density 2.0 a 40dp chip is 80 px.
        val dp = resources.displayMetrics.density
        for (i in 0..9) {
            val tv = TextView(this).apply {
                text = i.toString()
                gravity = android.view.Gravity.CENTER
                textSize = 14f
                setTypeface(typeface, android.graphics.Typeface.BOLD)
                setPadding((12 * dp).toInt(), (10 * dp).toInt(), (12 * dp).toInt(), (10 * dp).toInt())
                layoutParams = LinearLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt()).apply {
                    marginEnd = (8 * dp).toInt()
                }
                background = filterBg(i == filter)
                setTextColor(if (i == filter) Color.WHITE else Color.parseColor("#4B5563"))
                // Changing the filter only swaps the visible list; amounts already entered stay in
                // `selected`.
                setOnClickListener {
                    filter = i
                    buildFilters()
                    adapter.submit(numbers())
                }
            }
            b.filterRow.addView(tv)
        }
    }

    private fun filterBg(on: Boolean) = GradientDrawable().apply {
        cornerRadius = 12 * resources.displayMetrics.density
        setColor(if (on) Color.parseColor("#7A1618") else Color.parseColor("#F3F4F6"))
    }

    /**
     * With filter 3 in a digit mode, paired gives 30–39 and reversed gives 03, 13, 23, 43 … 93,
     * skipping 33, which paired already holds, so 19 numbers show. Every other mode not named
     * here, jodi_bulk included, shows the ten numbers from filter×10 to filter×10+9.
     */
    private fun numbers(): List<String> = when (mode) {
        "red_jodi" -> RED_JODIS
        "jodi_family" -> FAMILY_JODIS
        "cycle_jodi" -> CYCLE_JODIS
        "digit_jodi", "digit_based" -> {
            val paired = (0..9).map { d -> "%d%d".format(filter, d) }
            val reversed = (0..9).mapNotNull { d -> if (d != filter) "%d%d".format(d, filter) else null }.distinct()
            paired + reversed
        }
        else -> (0..9).map { d -> "%d%d".format(filter, d) }
    }

    private fun placeAll() {
        // Text that is not a number, such as "abc", or an amount of 0 or less is dropped here
        // without a message.
        val picks = selected.mapNotNull { (num, raw) ->
            val amt = raw.toDoubleOrNull() ?: return@mapNotNull null
            if (amt > 0) num to amt else null
        }
        if (picks.isEmpty()) {
            Toast.makeText(this, "Enter amount on at least one jodi", Toast.LENGTH_SHORT).show()
            return
        }
        BetConfirmationDialog.show(
            this,
            "Jackpot $marketName",
            typeName,
            null,
            picks.map { (n, amt) -> BetConfirmItem(n, amt, betType) },
            WalletBalance.current().replace(",", "").toDoubleOrNull() ?: 0.0
        ) { executePlaceAll(picks) }
    }

    private fun executePlaceAll(picks: List<Pair<String, Double>>) {
        // The button stays disabled until the finally block, so a second tap cannot start another
        // send loop while requests are running.
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            var ok = 0
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                for ((num, amt) in picks) {
                    // The amount is truncated to a whole number before sending, so 12.9 goes as
                    // "12".
                    val res = api.placeGali(gameId, betType, num, amt.toInt().toString())
                    // The loop stops at the first rejected bid; bids accepted before it stay
                    // placed and are already out of `selected`.
                    if (res.body()?.success == true) { ok++; selected.remove(num); WalletBalance.publishFromMap(res.body()?.data) }
                    else { Toast.makeText(this@JackpotPlayActivity, res.body()?.message ?: "Failed", Toast.LENGTH_LONG).show(); break }
                }
                // Each accepted pick has left `selected`; success feedback and the grid reset run
                // only if at least one bid was accepted, and picks not placed stay entered.
                if (ok > 0) {
                    BetFeedback.playSuccess(this@JackpotPlayActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@JackpotPlayActivity, "Placed $ok bid(s)", Toast.LENGTH_LONG).show()
                    // Rebinding the rows shows empty fields for the numbers just placed, since
                    // they are no longer in `selected`.
                    adapter.submit(numbers())
                }
            } catch (e: Exception) {
                Toast.makeText(this@JackpotPlayActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
                // Bids accepted before the exception are already out of `selected`; this refresh
                // clears them from the grid.
                adapter.submit(numbers())
            } finally { b.btnPlace.isEnabled = true }
        }
    }

    /**
     * Holds the activity's map itself, so edits in the rows feed straight into placeAll.
     */
    private class NumAdapter(private val selected: MutableMap<String, String>) :
        RecyclerView.Adapter<NumAdapter.VH>() {
        private var items: List<String> = emptyList()
        fun submit(list: List<String>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(com.sysatia.app.R.layout.item_number_amt, parent, false)
            return VH(v)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        inner class VH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            private val tv: TextView = v.findViewById(com.sysatia.app.R.id.tvNum)
            private val et: EditText = v.findViewById(com.sysatia.app.R.id.etAmt)
            private var watcher: TextWatcher? = null

            fun bind(num: String) {
                tv.text = num
                // The old watcher must come off before setText; otherwise loading this number's
                // amount into a recycled row would write it under the row's previous number.
                watcher?.let { et.removeTextChangedListener(it) }
                et.setText(selected[num] ?: "")
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        val v = s?.toString().orEmpty()
                        // Clearing a field removes the number, so it is not listed as a pick.
                        if (v.isBlank()) selected.remove(num) else selected[num] = v
                    }
                }.also { et.addTextChangedListener(it) }
            }
        }
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_MODE = "mode"
        const val EXTRA_BET_TYPE = "bet_type"
        const val EXTRA_TYPE_NAME = "type_name"
        const val EXTRA_DISPLAY_TIME = "display_time"

        /**
         * Red mode shows this list exactly as PannaData gives it, whatever the filter.
         */
        private val RED_JODIS = PannaData.redJodis
        private val FAMILY_JODIS = listOf("12", "21", "13", "31", "23", "32", "14", "41", "24", "42")
        private val CYCLE_JODIS = listOf("12", "23", "34", "45", "56", "67", "78", "89", "90", "01")
    }
}
