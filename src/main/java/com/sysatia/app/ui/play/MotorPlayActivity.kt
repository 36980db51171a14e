/*
 * Builds motor bids for one market. The digits typed into the motor field expand into every single
 * or double panna made only of those digits, all at the same points, and the results are kept in
 * bids. addMotor appends to bids, refresh redraws the rows and totals from them, and confirm shows
 * the summary dialog. place then sends all bids as one JSON array and closes the screen on
 * success. Mode, side, bet limits and market name come from the launching intent, and the side can
 * be switched later for every bid.
 */
package com.sysatia.app.ui.play

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * SP / DP motor: the entered motor digits expand into every single (or double) panna made only of
 * those digits, each at the entered points; the bids are confirmed and placed in one request.
 */
class MotorPlayActivity : AppCompatActivity() {

    private lateinit var etMotor: EditText
    private lateinit var etPoints: EditText
    private lateinit var llBidRows: LinearLayout
    private lateinit var tvGameType: TextView
    private lateinit var btnPlace: View
    private var gameId = 0
    private var subId = 0
    private var mode = MODE_SP
    private var betOn = "open"
    private var minBet = 5.0
    private var maxBet = 100000.0
    private var gameName = "Market"
    /**
     * Maps each panna to whole points, in the order added. A panna appears at most once because
     * addMotor skips pannas that are already present.
     */
    private val bids = mutableListOf<Pair<String, Int>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motor_play)
        etMotor = findViewById(R.id.etMotor)
        etPoints = findViewById(R.id.etPoints)
        llBidRows = findViewById(R.id.llBidRows)
        tvGameType = findViewById(R.id.tvGameType)
        btnPlace = findViewById(R.id.btnPlace)
        gameId = intent.getIntExtra("game_id", 0)
        subId = intent.getIntExtra("sub_id", 0)
        // Any mode other than MODE_DP, including a missing extra, falls back to SP. bet_on
        // likewise falls back to open.
        mode = if (intent.getStringExtra("mode") == MODE_DP) MODE_DP else MODE_SP
        betOn = if (intent.getStringExtra("bet_on") == "close") "close" else "open"
        // The limits are clamped so min is at least 1 and max is never below min. Extras of 0 and
        // 0 become 1 and 1.
        minBet = intent.getDoubleExtra("min_bet", 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra("max_bet", 100000.0).coerceAtLeast(minBet)
        gameName = intent.getStringExtra("game_name") ?: "Market"
        findViewById<TextView>(R.id.tvTitle).text = "$gameName - ${title()}"
        tvGameType.text = betOn.uppercase()
        WalletBalance.observe(this, findViewById<TextView>(R.id.tvBal))
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnGameType).setOnClickListener {
            val opts = arrayOf("OPEN", "CLOSE")
            // Changing the side only updates betOn. Existing bids take whichever side is current
            // when they are confirmed and placed.
            AlertDialog.Builder(this).setItems(opts) { _, i ->
                betOn = opts[i].lowercase(); tvGameType.text = opts[i]
            }.show()
        }
        findViewById<View>(R.id.btnAdd).setOnClickListener { addMotor() }
        btnPlace.setOnClickListener { confirm() }
        refresh()
    }

    private fun title() = if (mode == MODE_DP) "DP Motor" else "SP Motor"

    /** The pannas of the mode whose every digit is one of [digits]. */
    private fun expand(digits: Set<Char>): List<String> {
        val table = if (mode == MODE_DP) PannaData.doublePanna else PannaData.singlePanna
        // A panna qualifies only when each of its digits is in the set, so an empty set yields
        // nothing. The result is sorted as text.
        return table.values.flatten().filter { p -> p.all { it in digits } }.sorted()
    }

    private fun addMotor() {
        // Non-digits are dropped and repeats collapse, so "1 2 2 3" gives the set 1, 2, 3.
        val digits = etMotor.text?.toString().orEmpty().filter { it.isDigit() }.toSet()
        val pts = etPoints.text?.toString()?.toDoubleOrNull()
        // Points are checked before the motor, so bad points are reported even when the motor
        // field is empty.
        if (pts == null || pts < minBet || pts > maxBet) {
            toast("Points must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}"); return
        }
        val pannas = expand(digits)
        if (pannas.isEmpty()) { toast("Enter more motor digits"); return }
        // Pannas already in bids keep their earlier points, and only new ones are added. The
        // points are truncated to a whole number, so 10.7 becomes 10.
        pannas.filter { p -> bids.none { it.first == p } }.forEach { bids += it to pts.toInt() }
        etMotor.text?.clear()
        refresh()
    }

    private fun refresh() {
        llBidRows.removeAllViews()
        bids.forEachIndexed { i, (p, pts) ->
            val row = layoutInflater.inflate(R.layout.item_motor_bid, llBidRows, false)
            row.findViewById<TextView>(R.id.tvDigit).text = p
            row.findViewById<TextView>(R.id.tvPoints).text = pts.toString()
            // The captured index stays correct because every removal calls refresh, which rebuilds
            // all rows with fresh indexes.
            row.findViewById<View>(R.id.tvRowDelete).setOnClickListener { bids.removeAt(i); refresh() }
            llBidRows.addView(row)
        }
        findViewById<TextView>(R.id.tvBidCount).text = bids.size.toString()
        findViewById<TextView>(R.id.tvPointCount).text = bids.sumOf { it.second }.toString()
    }

    private fun confirm() {
        if (bids.isEmpty()) { toast("No bids to submit"); return }
        // The shown balance text is parsed after removing thousands separators, so "1,250.00"
        // gives 1250.0. Text that cannot be parsed counts as 0.
        val bal = WalletBalance.current().replace(",", "").toDoubleOrNull() ?: 0.0
        val items = bids.map { BetConfirmItem(it.first, it.second.toDouble(), betOn) }
        BetConfirmationDialog.show(this, gameName, title(), null, items, bal) { place() }
    }

    private fun place() {
        // The button stays disabled until the request ends. The finally block re-enables it
        // whether the request succeeds, fails or throws.
        btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val arr = JSONArray()
                bids.forEach { (p, pts) ->
                    arr.put(JSONObject().put("value", p).put("amount", pts).put("bet_on", betOn))
                }
                val res = RetrofitClient.api(IndiZone567App.instance.prefs)
                    .placeBetsMultiple(gameId, subId, arr.toString()).body()
                if (res?.success == true) {
                    WalletBalance.publishFromMap(res.data)
                    BetFeedback.playSuccess(this@MotorPlayActivity)
                    AppEvents.afterBetPlaced()
                    toast("Placed ${bids.size} bid(s)")
                    bids.clear(); refresh(); finish()
                } else toast(res?.message ?: "Failed")
            } catch (e: Exception) {
                toast(e.localizedMessage ?: "Network error")
            } finally {
                btnPlace.isEnabled = true
            }
        }
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    companion object {
        const val MODE_SP = "sp_motor"
        const val MODE_DP = "dp_motor"
    }
}
