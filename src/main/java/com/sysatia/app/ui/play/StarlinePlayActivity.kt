/*
 * Lets the user type points next to each number of one starline bet type and then place them all.
 * The numbers shown depend on betType, and for SP and DP also on the digit picked in the filter
 * row. Typed points live in selected, keyed by number, so they survive scrolling and filter
 * changes. placeAll gathers the positive amounts and shows the confirmation dialog.
 * executePlaceAll then sends one request per number in order and stops at the first refusal.
 */
package com.sysatia.app.ui.play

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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityStarlinePlayBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

/**
 * Points on the numbers of one starline bet type: single digit 0-9, single / double panna of the
 * chosen digit (filter row), triple panna. Confirms, then places each number through
 * [com.sysatia.app.data.api.ApiService.placeStarline].
 */
class StarlinePlayActivity : AppCompatActivity() {

    private lateinit var b: ActivityStarlinePlayBinding
    private var gameId = 0
    private var betType = "SINGLE"
    private var typeName = "Single Digit"
    private var displayTime = "Starline"
    /**
     * Holds the digit chosen in the filter row, starting at 0. It is used only for SP and DP.
     */
    private var filter = 0
    /** Number -> points text, in entry order. */
    private val selected = linkedMapOf<String, String>()
    private val adapter = NumAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityStarlinePlayBinding.inflate(layoutInflater)
        setContentView(b.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        // The type is upper-cased, and a missing or blank extra means SINGLE, so "sp" is treated
        // as SP.
        betType = (intent.getStringExtra(EXTRA_BET_TYPE) ?: "").uppercase().ifBlank { "SINGLE" }
        typeName = intent.getStringExtra(EXTRA_TYPE_NAME) ?: typeName
        displayTime = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: displayTime

        b.tvTitle.text = typeName
        b.tvMarket.text = "Starline $displayTime"
        WalletBalance.observe(this, b.tvBal)
        b.btnBack.setOnClickListener { finish() }

        val byDigit = betType == "SP" || betType == "DP"
        b.filterScroll.visibility = if (byDigit) View.VISIBLE else View.GONE
        b.tvHint.text = if (byDigit) "Choose the digit, then enter points" else "Enter points on the numbers"
        if (byDigit) buildFilters()

        b.rvNumbers.layoutManager = GridLayoutManager(this, 2)
        b.rvNumbers.adapter = adapter
        adapter.submit(numbers())
        b.btnPlace.setOnClickListener { placeAll() }
    }

    private fun buildFilters() {
        b.filterRow.removeAllViews()
        val dp = resources.displayMetrics.density
        for (i in 0..9) {
            b.filterRow.addView(TextView(this).apply {
                text = i.toString()
                gravity = android.view.Gravity.CENTER
                setPadding((14 * dp).toInt(), (8 * dp).toInt(), (14 * dp).toInt(), (8 * dp).toInt())
                setBackgroundColor(if (i == filter) Color.parseColor("#7A1618") else Color.parseColor("#F3F4F6"))
                setTextColor(if (i == filter) Color.WHITE else Color.parseColor("#4B5563"))
                // The whole row is rebuilt on each tap to restyle the chosen digit, and the grid
                // gets that digit's numbers. Points already typed stay in selected.
                setOnClickListener { filter = i; buildFilters(); adapter.submit(numbers()) }
            })
        }
    }

    /**
     * SP and DP give the list stored under the chosen digit, or an empty list if there is none. TP
     * gives the whole triple list, and any other type gives the digits 0 to 9.
     */
    private fun numbers(): List<String> = when (betType) {
        "SP" -> PannaData.singlePanna[filter].orEmpty()
        "DP" -> PannaData.doublePanna[filter].orEmpty()
        "TP" -> PannaData.triplePanna
        else -> (0..9).map { it.toString() }
    }

    private fun placeAll() {
        // Entries that do not parse, or that are zero or negative, are skipped. For example,
        // "abc", "0" and "-5" are dropped while "12.5" stays.
        val picks = selected.mapNotNull { (num, raw) ->
            val amt = raw.toDoubleOrNull() ?: return@mapNotNull null
            if (amt > 0) num to amt else null
        }
        if (picks.isEmpty()) {
            Toast.makeText(this, "Enter points on at least one number", Toast.LENGTH_SHORT).show()
            return
        }
        BetConfirmationDialog.show(
            this,
            "Starline $displayTime",
            typeName,
            null,
            picks.map { (n, amt) -> BetConfirmItem(n, amt, betType) },
            WalletBalance.current().replace(",", "").toDoubleOrNull() ?: 0.0
        ) { executePlaceAll(picks) }
    }

    private fun executePlaceAll(picks: List<Pair<String, Double>>) {
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            var ok = 0
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                for ((num, amt) in picks) {
                    // The amount is sent as a whole number by truncation, so 12.9 is sent as 12.
                    val res = api.placeStarline(gameId, betType, num, amt.toInt().toString())
                    // Each success removes its number from selected and updates the balance. The
                    // first refusal shows its message and stops the loop, leaving the remaining
                    // numbers in selected for another try.
                    if (res.body()?.success == true) { ok++; selected.remove(num); WalletBalance.publishFromMap(res.body()?.data) }
                    else { Toast.makeText(this@StarlinePlayActivity, res.body()?.message ?: "Failed", Toast.LENGTH_LONG).show(); break }
                }
                // Success feedback and the refresh run when at least one number went through, even
                // if a later one was refused.
                if (ok > 0) {
                    BetFeedback.playSuccess(this@StarlinePlayActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@StarlinePlayActivity, "Placed $ok bid(s)", Toast.LENGTH_LONG).show()
                    adapter.submit(numbers())
                }
            } catch (e: Exception) {
                // A thrown error also stops the loop. Numbers placed before it are already removed
                // from selected, and the resubmit makes the fields show only what is left.
                Toast.makeText(this@StarlinePlayActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
                adapter.submit(numbers())
            } finally { b.btnPlace.isEnabled = true }
        }
    }

    private inner class NumAdapter : RecyclerView.Adapter<NumAdapter.VH>() {
        private var items: List<String> = emptyList()
        fun submit(list: List<String>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_number_amt, parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tv: TextView = v.findViewById(R.id.tvNum)
            private val et: EditText = v.findViewById(R.id.etAmt)
            private var watcher: TextWatcher? = null

            fun bind(num: String) {
                tv.text = num
                // Detach the previous number's watcher before restoring this number's text.
                watcher?.let { et.removeTextChangedListener(it) }
                // Without the detach above, setText would fire the old watcher and store this text
                // under the previous number.
                et.setText(selected[num] ?: "")
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        val v = s?.toString().orEmpty()
                        // Blank text removes the number, so clearing a field withdraws its bid.
                        // Any other text is stored raw and is only checked in placeAll.
                        if (v.isBlank()) selected.remove(num) else selected[num] = v
                    }
                }.also { et.addTextChangedListener(it) }
            }
        }
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_BET_TYPE = "bet_type"
        const val EXTRA_TYPE_NAME = "type_name"
        const val EXTRA_DISPLAY_TIME = "display_time"
    }
}
