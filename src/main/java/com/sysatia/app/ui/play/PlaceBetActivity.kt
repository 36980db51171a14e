/*
 * Builds a list of pending bets for one market and sub-game, then sends them to the server grouped
 * by sub-game id. onCreate reads the launch extras, settles the play kind and the Half Sangam
 * mode, and shapes the form through applyKindUi. The add button sends the typed input to one add
 * helper per kind, which expands it into PendingBid entries through push; push refuses duplicates.
 * The shared bids list feeds the rendered rows, the delete buttons and submit, and submit removes
 * each group the server accepts, so a retry resends only what is left.
 */
package com.sysatia.app.ui.play

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityPlaceBetBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.BetFeedback
import com.sysatia.app.util.WalletBalance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PlaceBetActivity : AppCompatActivity() {

    /**
     * Kinds with no branch of their own in applyKindUi and addBids, such as the motor, cycle and
     * panel kinds, use the generic single-number input and addGeneric.
     */
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_BET_ON = "bet_on"
        const val EXTRA_PLAY_KIND = "play_kind"
        const val EXTRA_GAME_NAME = "game_name"

        const val KIND_SP_MOTOR = "sp_motor"
        const val KIND_DP_MOTOR = "dp_motor"
        const val KIND_FAMILY = "family"
        const val KIND_TWO_DIGIT = "two_digit_panna"
        const val KIND_FULL_SANGAM = "full_sangam"
        const val KIND_HALF_SANGAM_A = "half_sangam_a"
        const val KIND_HALF_SANGAM_B = "half_sangam_b"
        const val KIND_ODD_EVEN = "odd_even"
        const val KIND_SP_DP_TP = "sp_dp_tp"
        const val KIND_JODI_FAMILY = "jodi_family"
        const val KIND_CYCLE = "cycle"
        const val KIND_PANEL = "panel"
        const val KIND_GENERIC = "generic"
    }

    private lateinit var binding: ActivityPlaceBetBinding

    private var gameId = 0
    private var subId = 0
    private var kind = KIND_GENERIC
    /**
     * onCreate and pickSession keep this at exactly "open" or "close"; each bid copies it when the
     * bid is added.
     */
    private var betOn = "open"
    private var minBet = 5.0
    private var maxBet = 100000.0
    private var gameName = "Market"
    private var subName = "Game"

    // Half Sangam A = OPEN Pana + CLOSE Ank on sub_id A; B = OPEN Ank + CLOSE Pana
    // on sub_id B. Swapping exchanges the two inputs and switches the sub_id.
    private var halfIsModeA = true
    /**
     * Fixed sub-game ids for the two Half Sangam modes; they replace whatever sub_id came in the
     * extras.
     */
    private val subIdHalfA = 11
    private val subIdHalfB = 12

    /**
     * One-element arrays let toggleChip flip a flag through a shared reference; SP starts
     * selected, DP and TP do not.
     */
    private val spOn = booleanArrayOf(true)
    private val dpOn = booleanArrayOf(false)
    private val tpOn = booleanArrayOf(false)

    // display, points, typeLabel, value, digit2, subId, betOn, seed
    private data class PendingBid(
        val display: String,
        val points: Int,
        val typeLabel: String,
        val value: String,
        val digit2: String = "",
        val subId: Int,
        val betOn: String,
        val seed: String = "",
    )

    /**
     * Insertion order is display order, and the delete buttons in refreshBidsUi refer to positions
     * in this list.
     */
    private val bids = mutableListOf<PendingBid>()
    /**
     * Only shown and edited on this screen; the JSON that submit builds carries no date.
     */
    private var playDate: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
    /**
     * Set by applyKindUi and read by refreshBidsUi, so applyKindUi has to run first, as it does in
     * onCreate.
     */
    private var showTypeColumn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaceBetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        subName = intent.getStringExtra(EXTRA_SUB_NAME) ?: "Game"
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 0)
        // The floor of 1 and the cap of at least minBet keep the range non-empty; extras of 0 and
        // 0 give a range of 1 to 1.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)
        kind = intent.getStringExtra(EXTRA_PLAY_KIND) ?: KIND_GENERIC
        // Only "close" in any letter case survives; "CLOSE" becomes "close", while "Open", "both"
        // or a missing extra become "open".
        betOn = intent.getStringExtra(EXTRA_BET_ON)?.lowercase(Locale.ROOT)
            ?.takeIf { it == "close" } ?: "open"

        // Upgrade generic/panel/cycle kinds by the sub-game name.
        kind = resolveKind(kind, subName)

        // Computed before kind is collapsed below, so either the B kind or an incoming sub_id of
        // 12 selects mode B; after this step only KIND_HALF_SANGAM_A is used, and halfIsModeA
        // carries the mode.
        halfIsModeA = kind != KIND_HALF_SANGAM_B && subId != subIdHalfB
        if (kind == KIND_HALF_SANGAM_A || kind == KIND_HALF_SANGAM_B) {
            kind = KIND_HALF_SANGAM_A
            subId = if (halfIsModeA) subIdHalfA else subIdHalfB
        }

        WalletBalance.observe(this, binding.tvBal)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnDate.setOnClickListener { pickDate() }
        binding.btnGameType.setOnClickListener { pickSession() }
        binding.btnAdd.setOnClickListener { addBids() }
        binding.btnPlace.setOnClickListener { submit() }
        binding.btnSwapHalf.setOnClickListener { swapHalf() }
        binding.chipSp.setOnClickListener { toggleChip(spOn); paintChips() }
        binding.chipDp.setOnClickListener { toggleChip(dpOn); paintChips() }
        binding.chipTp.setOnClickListener { toggleChip(tpOn); paintChips() }

        // applyKindUi must come before refreshBidsUi so that showTypeColumn is already set when
        // rows are drawn.
        paintDate()
        paintSession()
        applyKindUi()
        refreshBidsUi()
    }

    /**
     * Only the generic, panel and cycle kinds are re-mapped, by substring tests on the lowercased
     * name in this order; "Two Digit Panna" gives two_digit_panna, "Jodi Family" gives
     * jodi_family, a name holding both "choice" and "two digit" gives sp_dp_tp, and a plain "Jodi"
     * keeps its raw kind.
     */
    private fun resolveKind(raw: String, name: String): String {
        val n = name.lowercase(Locale.ROOT)
        if (raw != KIND_GENERIC && raw != KIND_PANEL && raw != KIND_CYCLE) return raw
        return when {
            n.contains("sp dp") || n.contains("sp/dp") || n.contains("choice") -> KIND_SP_DP_TP
            n.contains("two digit") -> KIND_TWO_DIGIT
            n.contains("jodi") && n.contains("family") -> KIND_JODI_FAMILY
            else -> raw
        }
    }

    /**
     * Because onCreate collapses B into the A kind, halfIsModeA alone decides between the A and B
     * titles.
     */
    private fun headerTitle(): String = when {
        kind == KIND_FULL_SANGAM -> "FULL SANGAM"
        isHalf() && halfIsModeA -> "HALF SANGAM(A)"
        isHalf() && !halfIsModeA -> "HALF SANGAM(B)"
        kind == KIND_FAMILY -> "PANA FAMILY"
        kind == KIND_ODD_EVEN -> "ODD EVEN"
        kind == KIND_SP_DP_TP -> "SP DP TP"
        kind == KIND_TWO_DIGIT -> "Two Digit Pana"
        kind == KIND_JODI_FAMILY -> "Jodi Family"
        else -> subName
    }

    private fun isHalf() = kind == KIND_HALF_SANGAM_A || kind == KIND_HALF_SANGAM_B
    private fun isSangam() = kind == KIND_FULL_SANGAM || isHalf()

    /**
     * Every optional row is hidden first and then only the current kind's rows are shown, so
     * calling this again leaves no stale rows; each assignment to filters replaces the earlier
     * length limit.
     */
    private fun applyKindUi() {
        binding.tvTitle.text = headerTitle()
        binding.btnSwapHalf.visibility = View.GONE
        binding.rowChips.visibility = View.GONE
        binding.rowOddEven.visibility = View.GONE
        binding.rowField1.visibility = View.VISIBLE
        binding.rowDigit2.visibility = View.GONE

        // Sangam (Full / Half) hides the date/session row and the Type column.
        binding.rowDateSession.visibility =
            if (isSangam()) View.GONE else View.VISIBLE
        showTypeColumn = !isSangam()
        binding.tvColType.visibility =
            if (showTypeColumn) View.VISIBLE else View.GONE
        binding.tvCol1.text = if (kind == KIND_ODD_EVEN) "Digit" else "Pana"

        binding.etNumber.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etDigit2.inputType = InputType.TYPE_CLASS_NUMBER
        binding.tvHint.visibility = View.GONE

        when (kind) {
            KIND_FULL_SANGAM -> {
                binding.rowDigit2.visibility = View.VISIBLE
                binding.tvLabel1.text = "Enter Open Pana:"
                binding.etNumber.hint = "Pana"
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(3))
                binding.tvLabel2.text = "Enter Close Pana:"
                binding.etDigit2.hint = "Pana"
                binding.etDigit2.filters = arrayOf(InputFilter.LengthFilter(3))
            }
            KIND_HALF_SANGAM_A, KIND_HALF_SANGAM_B -> applyHalfSangamUi()
            KIND_FAMILY -> {
                binding.tvLabel1.text = "Enter Pana:"
                binding.etNumber.hint = "Pana"
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(3))
            }
            KIND_ODD_EVEN -> {
                // Odd-even hides the number entry; addOddEven reads only the two checkboxes.
                binding.rowField1.visibility = View.GONE
                binding.rowOddEven.visibility = View.VISIBLE
            }
            KIND_SP_DP_TP -> {
                binding.rowChips.visibility = View.VISIBLE
                binding.tvLabel1.text = "Enter Digit:"
                binding.etNumber.hint = "Digit"
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(1))
                // Painting here makes the starting state, SP on and the others off, visible on
                // first show.
                paintChips()
            }
            KIND_TWO_DIGIT -> {
                binding.tvLabel1.text = "Enter Two Digit:"
                binding.etNumber.hint = "Digit"
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(2))
            }
            KIND_JODI_FAMILY -> {
                binding.tvLabel1.text = "Enter Digits:"
                binding.etNumber.hint = "Jodi"
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(2))
            }
            else -> {
                binding.tvLabel1.text = "Enter Number:"
                binding.etNumber.hint = "Number"
                // Generic kinds accept up to 12 digits, with an optional second value taken from
                // etDigit2 by addGeneric.
                binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(12))
            }
        }
    }

    // ── Half Sangam A/B ────────────────────────────────────────────────
    private fun applyHalfSangamUi() {
        // Called from both applyKindUi and swapHalf; it resets the title itself because swapHalf
        // does not go back through applyKindUi.
        binding.btnSwapHalf.visibility = View.VISIBLE
        binding.rowDigit2.visibility = View.VISIBLE
        binding.tvTitle.text = headerTitle()
        if (halfIsModeA) {
            binding.tvLabel1.text = "Enter Open Pana:"
            binding.etNumber.hint = "Pana"
            binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(3))
            binding.tvLabel2.text = "Enter Close Ank:"
            binding.etDigit2.hint = "Ank"
            binding.etDigit2.filters = arrayOf(InputFilter.LengthFilter(1))
            binding.tvSwapHalfLabel.text = "Swap → Open Ank + Close Pana"
        } else {
            binding.tvLabel1.text = "Enter Open Ank:"
            binding.etNumber.hint = "Ank"
            binding.etNumber.filters = arrayOf(InputFilter.LengthFilter(1))
            binding.tvLabel2.text = "Enter Close Pana:"
            binding.etDigit2.hint = "Pana"
            binding.etDigit2.filters = arrayOf(InputFilter.LengthFilter(3))
            binding.tvSwapHalfLabel.text = "Swap → Open Pana + Close Ank"
        }
    }

    /**
     * Both texts are read before applyHalfSangamUi swaps the length filters, then written back
     * crosswise so each fits its new limit; in mode A, "123" and "4" become "4" and "123" in mode
     * B. Bids already in the list keep the sub-game id they were added with.
     */
    private fun swapHalf() {
        val v1 = binding.etNumber.text?.toString() ?: ""
        val v2 = binding.etDigit2.text?.toString() ?: ""
        halfIsModeA = !halfIsModeA
        subId = if (halfIsModeA) subIdHalfA else subIdHalfB
        applyHalfSangamUi()
        binding.etNumber.setText(v2)
        binding.etDigit2.setText(v1)
    }

    private fun toggleChip(flag: BooleanArray) { flag[0] = !flag[0] }

    private fun paintChips() {
        paintChip(binding.chipSp, spOn[0])
        paintChip(binding.chipDp, dpOn[0])
        paintChip(binding.chipTp, tpOn[0])
    }

    private fun paintChip(tv: TextView, on: Boolean) {
        tv.setBackgroundResource(
            if (on) R.drawable.bg_auth_pill_compact else R.drawable.bg_play_tab_idle,
        )
        tv.setTextColor(if (on) Color.WHITE else Color.parseColor("#7A1618"))
    }

    /**
     * Upper-cased session text is also the type label that most add helpers give their bids.
     */
    private fun paintSession() { binding.tvGameType.text = betOn.uppercase(Locale.ROOT) }

    private fun paintDate() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Formats in the same zone as playDate so the shown day matches the calendar fields that
        // pickDate sets.
        fmt.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        binding.tvPlayDate.text = fmt.format(playDate.time)
    }

    private fun pickSession() {
        val opts = arrayOf("OPEN", "CLOSE")
        AlertDialog.Builder(this).setItems(opts) { _, which ->
            betOn = if (which == 1) "close" else "open"
            paintSession()
        }.show()
    }

    private fun pickDate() {
        DatePickerDialog(
            this,
            { _, y, m, d -> playDate.set(y, m, d); paintDate() },
            playDate.get(Calendar.YEAR),
            playDate.get(Calendar.MONTH),
            playDate.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    /**
     * The range is checked on the parsed double before truncation, so with a minimum of 5, "4.9"
     * is refused and "12.7" is stored as 12; blank, non-numeric or non-positive input shows "Enter
     * points" and returns null.
     */
    private fun readPoints(): Int? {
        val pts = binding.etPoints.text?.toString()?.trim()?.toDoubleOrNull()
        if (pts == null || pts <= 0.0) {
            toast("Enter points"); return null
        }
        if (pts < minBet || pts > maxBet) {
            toast("Points must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}")
            return null
        }
        return pts.toInt()
    }

    /**
     * Each helper returns how many bids it added; 0 means it refused the input or found only
     * duplicates and has already shown a toast, so the fields stay filled for correction. The
     * points field is never cleared.
     */
    private fun addBids() {
        val pts = readPoints() ?: return
        val a = binding.etNumber.text?.toString()?.trim().orEmpty()
        val b = binding.etDigit2.text?.toString()?.trim().orEmpty()

        val added = when (kind) {
            KIND_FAMILY -> addFamily(a, pts)
            KIND_FULL_SANGAM -> addFullSangam(a, b, pts)
            KIND_TWO_DIGIT -> addTwoDigit(a, pts)
            KIND_ODD_EVEN -> addOddEven(pts)
            KIND_JODI_FAMILY -> addJodiFamily(a, pts)
            KIND_HALF_SANGAM_A, KIND_HALF_SANGAM_B -> addHalfSangam(a, b, pts)
            KIND_SP_DP_TP -> addSpDpTp(a, pts)
            else -> addGeneric(a, b, pts)
        }
        if (added <= 0) return

        binding.etNumber.text?.clear()
        binding.etDigit2.text?.clear()
        refreshBidsUi()
    }

    // Full Sangam: OPEN pana as value, CLOSE pana as digit2, shown as "open-close".
    private fun addFullSangam(open: String, close: String, pts: Int): Int {
        if (!open.matches(Regex("^\\d{3}$")) || !close.matches(Regex("^\\d{3}$"))) {
            toast("Enter Open Pana and Close Pana (3 digits)"); return 0
        }
        val key = "$open-$close"
        return push(PendingBid(key, pts, betOn.uppercase(Locale.ROOT), open, close, subId, betOn, ""))
    }

    // Half Sangam: mode A sends "pana|ank" on sub_id A, mode B sends "ank|pana" on sub_id B.
    private fun addHalfSangam(a: String, b: String, pts: Int): Int {
        val value: String
        val display: String
        val targetSubId: Int
        // Mode A with "123" and "4" gives value "123|4", display "123-4" and sub-game 11; mode B
        // with "4" and "123" gives "4|123" on sub-game 12.
        if (halfIsModeA) {
            if (!a.matches(Regex("^\\d{3}$"))) { toast("Open Pana = 3 digits, Close Ank = 0–9"); return 0 }
            if (!b.matches(Regex("^\\d$"))) { toast("Open Pana = 3 digits, Close Ank = 0–9"); return 0 }
            value = "${a.padStart(3, '0')}|$b"
            display = "${a.padStart(3, '0')}-$b"
            targetSubId = subIdHalfA
        } else {
            if (!a.matches(Regex("^\\d$"))) { toast("Open Ank = 0–9, Close Pana = 3 digits"); return 0 }
            if (!b.matches(Regex("^\\d{3}$"))) { toast("Open Ank = 0–9, Close Pana = 3 digits"); return 0 }
            value = "$a|${b.padStart(3, '0')}"
            display = "$a-${b.padStart(3, '0')}"
            targetSubId = subIdHalfB
        }
        return push(PendingBid(display, pts, betOn.uppercase(Locale.ROOT), value, "", targetSubId, betOn, ""))
    }

    // Family: every member of the entered pana's family, each classified and placed
    // on its type's Family sub-game, with the family key as digit2 and seed.
    private fun addFamily(raw: String, pts: Int): Int {
        val members = PannaData.familyMembers(raw)
        val seed = PannaData.familyKeyFor(raw)
        if (seed == null || members.isEmpty()) {
            toast("This panel is not in the Family Panel chart"); return 0
        }
        var n = 0
        members.forEach { p ->
            val type = PannaData.classifyPanna(p)
            val fsub = PannaData.familySubGameId(type)
            n += push(
                PendingBid(
                    p, pts, type.uppercase(Locale.ROOT), p, seed, fsub, betOn, seed,
                ),
            )
        }
        if (n == 0) toast("Already added")
        return n
    }

    private fun addOddEven(pts: Int): Int {
        val wantOdd = binding.cbOdd.isChecked
        val wantEven = binding.cbEven.isChecked
        if (!wantOdd && !wantEven) { toast("Select ODD Digits or EVEN Digits"); return 0 }
        val digits = mutableListOf<Int>()
        // With both boxes ticked, ten bids are pushed in the order 1, 3, 5, 7, 9, 0, 2, 4, 6, 8.
        if (wantOdd) digits += listOf(1, 3, 5, 7, 9)
        if (wantEven) digits += listOf(0, 2, 4, 6, 8)
        var n = 0
        digits.forEach { d ->
            n += push(PendingBid(d.toString(), pts, betOn.uppercase(Locale.ROOT), d.toString(), "", subId, betOn, ""))
        }
        if (n == 0) toast("Already added")
        return n
    }

    /**
     * The type label here is the pana's class (SP, DP or TP), not the session.
     */
    private fun addSpDpTp(digit: String, pts: Int): Int {
        if (!digit.matches(Regex("^\\d$"))) { toast("Enter Digit 0–9"); return 0 }
        val types = mutableListOf<String>()
        if (spOn[0]) types += "SP"
        if (dpOn[0]) types += "DP"
        if (tpOn[0]) types += "TP"
        if (types.isEmpty()) { toast("Select SP / DP / TP"); return 0 }
        val hits = matchSpDpTp(digit, types)
        if (hits.isEmpty()) { toast("No matching panas"); return 0 }
        var n = 0
        hits.forEach { (p, t) ->
            n += push(PendingBid(p, pts, t, p, "", subId, betOn, ""))
        }
        if (n == 0) toast("Already added")
        return n
    }

    private fun addTwoDigit(raw: String, pts: Int): Int {
        // Non-digits are stripped first, so "4-7" is read as "47"; the two digits are then sent as
        // both digit2 and seed.
        val digits = raw.filter { it.isDigit() }
        if (digits.length != 2) { toast("Enter Two Digit"); return 0 }
        val hits = fromCycle(digits)
        if (hits.isEmpty()) { toast("No panas for this cycle"); return 0 }
        var n = 0
        hits.forEach { p ->
            val t = PannaData.classifyPanna(p).uppercase(Locale.ROOT)
            n += push(PendingBid(p, pts, t, p, digits, subId, betOn, digits))
        }
        if (n == 0) toast("Already added")
        return n
    }

    private fun addJodiFamily(raw: String, pts: Int): Int {
        val jodi = raw.filter { it.isDigit() }
        if (jodi.length != 2) { toast("Enter Jodi (2 digits)"); return 0 }
        val fam = jodiFamily(jodi)
        // For doubled jodis such as "05", jodiFamily returns fewer than eight values, so fewer
        // bids are added.
        var n = 0
        fam.forEach { v ->
            n += push(PendingBid(v, pts, betOn.uppercase(Locale.ROOT), v, "", subId, betOn, ""))
        }
        if (n == 0) toast("Already added")
        return n
    }

    /**
     * The display joins the two fields with a dash only when the second field is non-empty.
     */
    private fun addGeneric(a: String, b: String, pts: Int): Int {
        if (a.isEmpty()) { toast("Enter number"); return 0 }
        val display = if (b.isNotEmpty()) "$a-$b" else a
        return push(PendingBid(display, pts, betOn.uppercase(Locale.ROOT), a, b, subId, betOn, ""))
    }

    /**
     * Duplicates are matched on value, digit2, sub-game and session; points and display are
     * ignored, so re-adding a number with new points is refused rather than updated.
     */
    private fun push(b: PendingBid): Int {
        val dup = bids.any { it.value == b.value && it.digit2 == b.digit2 && it.subId == b.subId && it.betOn == b.betOn }
        if (dup) return 0
        bids += b
        return 1
    }

    /**
     * A pana found in several source lists appears once, sorted as strings.
     */
    private fun allPannas(): List<String> =
        (PannaData.singlePanna.values.flatten() + PannaData.doublePanna.values.flatten() + PannaData.triplePanna)
            .distinct().sorted()

    /**
     * A repeated digit needs at least two copies of it in the pana, otherwise both digits must
     * appear; for "55", "155" fails while "559" passes.
     */
    private fun fromCycle(c: String): List<String> {
        if (c.length != 2) return emptyList()
        val a = c[0]; val b = c[1]
        return allPannas().filter { p ->
            if (a == b) p.count { it == a } >= 2 else p.contains(a) && p.contains(b)
        }
    }

    private fun matchSpDpTp(d: String, types: List<String>): List<Pair<String, String>> {
        val out = mutableListOf<Pair<String, String>>()
        // Results are grouped SP, then DP, then TP; a pana found under two types has the same
        // dedupe key in push, so only its first entry is kept.
        if (types.contains("SP")) PannaData.singlePanna.values.flatten().distinct().filter { it.contains(d) }.forEach { out += it to "SP" }
        if (types.contains("DP")) PannaData.doublePanna.values.flatten().distinct().filter { it.contains(d) }.forEach { out += it to "DP" }
        if (types.contains("TP")) PannaData.triplePanna.filter { it.contains(d) }.forEach { out += it to "TP" }
        return out
    }

    /**
     * Callers pass only digits, so digitToInt cannot fail; "12" gives 12, 17, 21, 26, 62, 67, 71,
     * 76, while "05" collapses to 05, 00, 50, 55.
     */
    private fun jodiFamily(jodi: String): List<String> {
        if (jodi.length != 2) return emptyList()
        val a = jodi[0].digitToInt(); val b = jodi[1].digitToInt()
        val a5 = (a + 5) % 10; val b5 = (b + 5) % 10
        val jodis = arrayOf("$a$b", "$a$b5", "$b$a", "$b$a5", "$a5$b", "$a5$b5", "$b5$a", "$b5$a5")
        return jodis.toList().distinct()
    }

    /**
     * Every row is rebuilt on each change; the delete handler's captured index stays valid because
     * each delete triggers a full rebuild that re-indexes the rows.
     */
    private fun refreshBidsUi() {
        binding.llBidRows.removeAllViews()
        bids.forEachIndexed { i, b ->
            val row = layoutInflater.inflate(R.layout.item_easy_bid_row, binding.llBidRows, false)
            row.findViewById<TextView>(R.id.tvRowAnk).text = b.display
            row.findViewById<TextView>(R.id.tvRowPoint).text = b.points.toString()
            val tvType = row.findViewById<TextView>(R.id.tvRowType)
            if (showTypeColumn) {
                tvType.visibility = View.VISIBLE
                tvType.text = b.typeLabel
            } else {
                tvType.visibility = View.GONE
            }
            row.findViewById<TextView>(R.id.tvRowDelete).setOnClickListener { bids.removeAt(i); refreshBidsUi() }
            binding.llBidRows.addView(row)
        }
        binding.tvBidCount.text = bids.size.toString()
        binding.tvPointCount.text = bids.sumOf { it.points }.toString()
    }

    private fun submit() {
        if (bids.isEmpty()) { toast("No bids to submit"); return }
        // Repeats the range check on the stored whole-number points before sending anything.
        if (bids.any { it.points < minBet || it.points > maxBet }) {
            toast("Each bid must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}")
            return
        }
        // Disabled until finally so a second tap cannot send the same list twice.
        binding.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                var total = 0
                var ok = true
                var lastMsg: String? = null
                var lastData: Map<String, Any?>? = null
                // One request per sub-game; stops at the first failed group. A placed group leaves
                // the list, so another try sends only the bids still pending.
                for ((bidSubId, group) in bids.groupBy { it.subId }) {
                    val arr = JSONArray()
                    for (b in group) {
                        // The bid value is sent under both "value" and "number".
                        val o = JSONObject()
                            .put("value", b.value)
                            .put("number", b.value)
                            .put("amount", b.points)
                            .put("bet_on", b.betOn)
                        if (b.digit2.isNotEmpty()) o.put("digit2", b.digit2)
                        if (b.seed.isNotEmpty()) {
                            o.put("seed", b.seed)
                            // When a bid has a seed but no digit2, the seed is sent as digit2 as
                            // well.
                            if (b.digit2.isEmpty()) o.put("digit2", b.seed)
                        }
                        arr.put(o)
                    }
                    val resp = api.placeBetsMultiple(gameId, bidSubId, arr.toString()).body()
                    lastMsg = resp?.message
                    lastData = resp?.data
                    // A missing body, which Retrofit gives for a non-2xx response, counts as a
                    // failure just like success=false.
                    if (resp == null || !resp.success) { ok = false; break }
                    // total counts only bids from groups the server accepted.
                    total += arr.length()
                    bids.removeAll(group)
                }
                if (!ok) {
                    // Groups placed before the failure are already gone from the list, so the
                    // redrawn rows show only what still needs sending.
                    toast(lastMsg ?: "Failed"); refreshBidsUi()
                } else {
                    BetFeedback.playSuccess(this@PlaceBetActivity)
                    // Uses the data of the last accepted group to update the wallet balance.
                    WalletBalance.publishFromMap(lastData)
                    AppEvents.afterBetPlaced()
                    toast("$total bid(s) placed")
                    bids.clear(); refreshBidsUi(); finish()
                }
            } catch (e: Exception) {
                // A network or parsing exception leaves the bids not yet placed for another try.
                toast(e.localizedMessage ?: "Network error"); refreshBidsUi()
            } finally {
                // Runs on every outcome, including after finish on success.
                binding.btnPlace.isEnabled = true
            }
        }
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
