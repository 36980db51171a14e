/*
 * Lists a market's subgames as square tiles for the chosen session and sends a tapped tile to the
 * matching bet screen with its bet limits. onCreate reads the game id, name and requested session
 * ("open" or "close"; anything else becomes "open"), wires the tabs, balance and refresh, then
 * loadSubgames fetches subgames and session metadata. Each successful load stores allSubgames and
 * sessionMeta, then runs applySessionMetaDefaults, paintSessionTabs and applyFilterAndShow in that
 * order, so the session is settled before the tabs are drawn and the list is filtered. The
 * companion's rank, colorFor and iconFor classify a subgame by tileKey first and by name keywords
 * second, and openPlay does the same to pick the target activity.
 */
package com.sysatia.app.ui.play

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.SubgameModel
import com.sysatia.app.data.model.SubgameSessionMeta
import com.sysatia.app.databinding.ActivitySubgamesBinding
import com.sysatia.app.databinding.ItemSubgameBinding
import com.sysatia.app.ui.content.NoticeActivity
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

/** Treat subgames only available in Open session (openOnly flag, Jodi, Sangam). */
private val com.sysatia.app.data.model.SubgameModel.isOpenSessionOnly: Boolean get() {
    // The openOnly flag wins outright. Otherwise names with "jodi" or "sangam" count as open-only,
    // except those containing "pana family": "Jodi Digit" gives true, "Pana Family Jodi" gives
    // false.
    if (openOnly) return true
    val n = name.lowercase()
    return "pana family" !in n && (n.contains("jodi") || n.contains("sangam"))
}

class SubgamesActivity : AppCompatActivity() {

    companion object {
        /**
         * Holds the same literal key that onCreate and applySessionMetaDefaults read directly.
         */
        const val EXTRA_DEFAULT_BET_ON = "default_bet_on"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"

        /** Icons shown in full colour, without the tinted circle behind them. */
        private val FULL_COLOR_ICONS = setOf(
            R.drawable.ic_tile_single_digit,
            R.drawable.ic_tile_single_digit_bulk,
            R.drawable.ic_tile_single_pana,
            R.drawable.ic_tile_single_pana_bulk,
            R.drawable.ic_tile_double_pana,
            R.drawable.ic_tile_double_pana_bulk,
            R.drawable.ic_tile_triple_pana,
            R.drawable.ic_tile_pana_family,
            R.drawable.ic_tile_sp_dp_tp,
            R.drawable.ic_tile_two_digit_pana,
            R.drawable.ic_tile_sp_motor,
            R.drawable.ic_tile_dp_motor,
            R.drawable.ic_tile_odd_even
        )

        /**
         * Turns a subgame into a canonical id and returns its index in the order list;
         * applyFilterAndShow sorts by this. A non-blank tileKey is used as it is, even when it is
         * not in the list. Example: name "Single Pana Bulk" with no key gives bulk true, then
         * "single_pana_bulk", then index 3.
         */
        fun rank(s: SubgameModel): Int {
            val key = s.tileKey.orEmpty().lowercase().trim()
            val n = s.name.lowercase().trim()
            // A subgame counts as bulk through its flag, a "_bulk" key suffix or "bulk" in its
            // name.
            val bulk = s.bulk || key.endsWith("_bulk") || n.contains("bulk")
            val id = when {
                key.isNotBlank() -> key
                // Each bulk test must come before its plain test, because a bulk name also
                // contains the plain phrase.
                n.contains("single digit") && bulk -> "single_digit_bulk"
                n.contains("single digit") -> "single_digit"
                n.contains("single pan") && bulk -> "single_pana_bulk"
                n.contains("single pan") -> "single_pana"
                n.contains("double pan") && bulk -> "double_pana_bulk"
                n.contains("double pan") -> "double_pana"
                n.contains("triple") -> "triple_pana"
                n.contains("pana family") || (n.contains("family") && n.contains("pan")) -> "pana_family"
                n.contains("sp dp") || n.contains("choice") -> "sp_dp_tp"
                n.contains("two digit") -> "two_digit_panna"
                n.contains("sp motor") -> "sp_motor"
                n.contains("dp motor") -> "dp_motor"
                n.contains("odd") && n.contains("even") -> "odd_even"
                // Tested before "red jodi", so "Red Jodi Bulk" ranks as jodi_bulk.
                n.contains("jodi") && bulk -> "jodi_bulk"
                n.contains("red jodi") -> "red_jodi"
                n.contains("jodi") && n.contains("family") -> "jodi_family"
                n.contains("jodi") -> "jodi_digit"
                n.contains("full sangam") -> "full_sangam"
                n.contains("half sangam b") -> "half_sangam_b"
                n.contains("half sangam") -> "half_sangam_a"
                else -> n
            }
            // Index in this list is the sort position, from 0 to 20.
            val order = listOf(
                "single_digit", "single_digit_bulk", "single_pana",
                "single_pana_bulk", "double_pana", "double_pana_bulk", "triple_pana", "pana_family", "sp_dp_tp",
                "choice_panna", "two_digit_panna", "sp_motor", "dp_motor", "odd_even", "jodi_digit", "jodi_bulk",
                "red_jodi", "full_sangam", "half_sangam_a", "half_sangam_b", "jodi_family"
            )
            // Example for an unknown id: masking the hash with 0x7fff gives 0 to 32767, plus 100
            // gives 100 to 32867, always after index 20. Names with equal results tie, and
            // sortedBy is stable, so ties keep server order.
            val i = order.indexOf(id)
            // Unknown subgames go after the known ones, in a stable name-based order
            return if (i >= 0) i else (n.hashCode() and 0x7fff) + 100
        }

        /**
         * Returns the tile colour: an exact key match first, then keyword rules on the name. The
         * "sp" and "dp" keys share colours with single_pana and double_pana.
         */
        fun colorFor(s: SubgameModel): Int {
            fun hex(h: String) = Color.parseColor(h)
            val key = s.tileKey.orEmpty().lowercase().trim()
            val n = s.name.lowercase().trim()
            val bulk = s.bulk || key.endsWith("_bulk") || n.contains("bulk")
            // Only exact keys match here; keys such as "cycle_patti" or "panel_group" fall through
            // to the name rules.
            when (key) {
                "triple_pana" -> return hex("#3890E0")
                "digit_jodi" -> return hex("#42A5F5")
                "single_pana" -> return hex("#F47C10")
                "double_pana" -> return hex("#B00050")
                "single_digit_bulk" -> return hex("#E42C38")
                "full_sangam" -> return hex("#FFC107")
                "red_jodi" -> return hex("#7B1FA2")
                "jodi_bulk" -> return hex("#1A237E")
                "double_pana_bulk" -> return hex("#684840")
                "choice_panna" -> return hex("#E82830")
                "dp" -> return hex("#B00050")
                "sp" -> return hex("#F47C10")
                "pana_family" -> return hex("#F48810")
                "two_digit_panna" -> return hex("#203090")
                "jodi_digit" -> return hex("#42A5F5")
                "dp_motor" -> return hex("#E04048")
                "odd_even" -> return hex("#F0B800")
                "jodi_family" -> return hex("#607D8B")
                "half_sangam_a" -> return hex("#EC407A")
                "half_sangam_b" -> return hex("#303F9F")
                "sp_dp_tp" -> return hex("#E82830")
                "sp_motor" -> return hex("#58B858")
                "single_pana_bulk" -> return hex("#9004AC")
                "single_digit" -> return hex("#48A844")
            }
            // First match wins. Jodi tests come before the pana tests, so "Red Jodi Bulk" takes
            // the jodi bulk colour, and "half sangam b" must be tested before "half sangam". A
            // name that is exactly "sp" or "dp" is matched as well.
            return when {
                n.contains("single digit") && bulk -> hex("#E42C38")
                n.contains("single digit") -> hex("#48A844")
                n.contains("jodi") && bulk -> hex("#1A237E")
                n.contains("red jodi") -> hex("#7B1FA2")
                n.contains("jodi") && n.contains("family") -> hex("#607D8B")
                n.contains("jodi") -> hex("#42A5F5")
                (n.contains("single pan") || n == "sp") && bulk -> hex("#9004AC")
                n.contains("single pan") || n == "sp" -> hex("#F47C10")
                (n.contains("double pan") || n == "dp") && bulk -> hex("#684840")
                n.contains("double pan") || n == "dp" -> hex("#B00050")
                n.contains("triple") -> hex("#3890E0")
                n.contains("full sangam") -> hex("#FFC107")
                n.contains("half sangam b") -> hex("#303F9F")
                n.contains("half sangam") -> hex("#EC407A")
                n.contains("pana family") || (n.contains("family") && n.contains("pan")) -> hex("#F48810")
                n.contains("sp dp") || n.contains("choice") -> hex("#E82830")
                n.contains("two digit") -> hex("#203090")
                n.contains("sp motor") -> hex("#58B858")
                n.contains("dp motor") -> hex("#E04048")
                n.contains("odd") && n.contains("even") -> hex("#F0B800")
                else -> hex("#C2183A")
            }
        }

        /**
         * Returns the tile drawable: an exact key first, then name keywords. The result also
         * decides, through FULL_COLOR_ICONS, how the tile is styled in bind.
         */
        fun iconFor(s: SubgameModel): Int {
            val key = s.tileKey.orEmpty().lowercase().trim()
            val n = s.name.lowercase().trim()
            when (key) {
                "triple_pana" -> return R.drawable.ic_tile_triple_pana
                "digit_jodi" -> return R.drawable.ic_sub_jodi
                "single_pana" -> return R.drawable.ic_tile_single_pana
                "double_pana" -> return R.drawable.ic_tile_double_pana
                "single_digit_bulk" -> return R.drawable.ic_tile_single_digit_bulk
                "cycle_patti" -> return R.drawable.ic_sub_cycle
                "full_sangam" -> return R.drawable.ic_sub_full_sangam
                "red_jodi" -> return R.drawable.ic_sub_jodi
                "jodi_bulk" -> return R.drawable.ic_sub_jodi
                "double_pana_bulk" -> return R.drawable.ic_tile_double_pana_bulk
                "choice_panna" -> return R.drawable.ic_tile_sp_dp_tp
                "dp" -> return R.drawable.ic_tile_double_pana
                "sp" -> return R.drawable.ic_tile_single_pana
                "pana_family" -> return R.drawable.ic_tile_pana_family
                "two_digit_panna" -> return R.drawable.ic_tile_two_digit_pana
                "panel_group" -> return R.drawable.ic_sub_panel
                "jodi_digit" -> return R.drawable.ic_sub_jodi
                "dp_motor" -> return R.drawable.ic_tile_dp_motor
                "odd_even" -> return R.drawable.ic_tile_odd_even
                "jodi_family" -> return R.drawable.ic_sub_family
                "half_sangam_a" -> return R.drawable.ic_sub_half_sangam
                "half_sangam_b" -> return R.drawable.ic_sub_half_sangam
                "sp_dp_tp" -> return R.drawable.ic_tile_sp_dp_tp
                "sp_motor" -> return R.drawable.ic_tile_sp_motor
                "single_pana_bulk" -> return R.drawable.ic_tile_single_pana_bulk
                "single_digit" -> return R.drawable.ic_tile_single_digit
            }
            // Order matters: sangam and motor names come first, and any name with "motor" but not
            // "sp motor" gets the dp motor icon. "pana family" is tested before the plain "family"
            // test, and "jodi" comes before "triple" and "digit", so "Jodi Digit" gets the jodi
            // icon.
            return when {
                n.contains("full sangam") -> R.drawable.ic_sub_full_sangam
                n.contains("half sangam") -> R.drawable.ic_sub_half_sangam
                n.contains("sp motor") -> R.drawable.ic_tile_sp_motor
                n.contains("dp motor") || n.contains("motor") -> R.drawable.ic_tile_dp_motor
                n.contains("sp dp") || n.contains("choice panna") -> R.drawable.ic_tile_sp_dp_tp
                n.contains("two digit") -> R.drawable.ic_tile_two_digit_pana
                n.contains("odd") && n.contains("even") -> R.drawable.ic_tile_odd_even
                n.contains("pana family") || (n.contains("family") && n.contains("pan")) -> R.drawable.ic_tile_pana_family
                n.contains("family") -> R.drawable.ic_sub_family
                n.contains("cycle") -> R.drawable.ic_sub_cycle
                n.contains("panel") -> R.drawable.ic_sub_panel
                n.contains("jodi") -> R.drawable.ic_sub_jodi
                n.contains("triple") -> R.drawable.ic_tile_triple_pana
                n.contains("double pan") && n.contains("bulk") -> R.drawable.ic_tile_double_pana_bulk
                n.contains("double pan") || n == "dp" -> R.drawable.ic_tile_double_pana
                n.contains("single pan") && n.contains("bulk") -> R.drawable.ic_tile_single_pana_bulk
                n.contains("single pan") || n == "sp" -> R.drawable.ic_tile_single_pana
                // Any name with both "digit" and "bulk" that reached here gets the single digit
                // bulk icon.
                n.contains("digit") && n.contains("bulk") -> R.drawable.ic_tile_single_digit_bulk
                n.contains("digit") -> R.drawable.ic_tile_single_digit
                else -> R.drawable.ic_sub_default
            }
        }

        /**
         * First substring match wins, so a name with both "single digit" and "jodi" gets the first
         * string. The name is lowercased but not trimmed.
         */
        fun emojiFor(name: String): String {
            val n = name.lowercase()
            return when {
                n.contains("single digit") -> "1\ufe0f\u20e3"
                n.contains("jodi") -> "2\ufe0f\u20e3"
                n.contains("single pan") -> "\ud83c\udd70\ufe0f"
                n.contains("double pan") -> "\ud83c\udd71\ufe0f"
                n.contains("triple") -> "3\ufe0f\u20e3"
                else -> "\ud83c\udfb2"
            }
        }

        /** A subgame's tile title; the app holds no translated subgame names, so it is the name. */
        fun getLocalizedSubgameTitle(context: android.content.Context, name: String): String = name
    }

    private lateinit var binding: ActivitySubgamesBinding
    private var gameId = 0
    private var gameName = "Market"
    /**
     * Always "open" or "close" after onCreate; tab taps, the filter, openPlay and the "bet_on"
     * extra all use it.
     */
    private var session = "open"
    /**
     * Null until the first successful load; while null, both sessions count as enabled and the
     * market as open.
     */
    private var sessionMeta: SubgameSessionMeta? = null
    /**
     * Unfiltered server list; applyFilterAndShow filters and sorts it for display.
     */
    private var allSubgames: List<SubgameModel> = emptyList()
    private var adapter: SubAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubgamesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        // Reads the same key as EXTRA_DEFAULT_BET_ON and lowercases it, so "CLOSE" is accepted.
        session = intent.getStringExtra("default_bet_on")?.lowercase() ?: "open"
        if (session !in listOf("open", "close")) session = "open"
        binding.tvGameName.text = gameName.uppercase()
        // The session bar stays hidden, but the tab listeners below are still wired.
        binding.sessionBar.visibility = View.GONE
        binding.btnBack.setOnClickListener { finish() }
        // Views reached with ?. are nullable in the binding, so these calls are skipped when a
        // layout lacks them.
        binding.btnLockedBack?.setOnClickListener { finish() }
        WalletBalance.observe(this, binding.tvBalance)
        binding.btnRefresh?.setOnClickListener {
            // Placeholder shown while the balance refresh runs.
            binding.tvBalance.text = "..."
            lifecycleScope.launch {
                val ok = WalletBalance.refreshFromApi()
                // loadSubgames starts its own coroutine and returns at once, so the next line does
                // not wait for the subgame reload.
                loadSubgames(showToast = true)
                // Only after a failed refresh is bind called on the balance view again, the same
                // call onResume makes.
                if (!ok) WalletBalance.bind(binding.tvBalance)
            }
        }
        binding.btnBell?.setOnClickListener { startActivity(Intent(this, NoticeActivity::class.java)) }
        binding.tabOpen.setOnClickListener { setSession("open") }
        binding.tabClose.setOnClickListener { setSession("close") }
        adapter = SubAdapter { sub -> openPlay(sub) }
        binding.rvSubgames.layoutManager = GridLayoutManager(this, 2)
        binding.rvSubgames.adapter = adapter
        paintSessionTabs()
        loadSubgames(false)
    }

    override fun onResume() {
        super.onResume()
        WalletBalance.bind(binding.tvBalance)
        // Refreshes the balance on every resume; the result is ignored here.
        lifecycleScope.launch { WalletBalance.refreshFromApi() }
    }

    private fun loadSubgames(showToast: Boolean) {
        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).subgames(gameId)
                if (res.isSuccessful && res.body()?.success == true) {
                    val data = res.body()?.data
                    // A balance returned with the subgames is also published to WalletBalance.
                    data?.formattedBalance?.let { WalletBalance.publish(it) }
                    data?.game?.name?.let { name -> gameName = name; binding.tvGameName.text = name.uppercase() }
                    allSubgames = data?.subgames ?: emptyList()
                    sessionMeta = data?.session
                    // Must run before painting and filtering, because it may switch the session.
                    applySessionMetaDefaults()
                    paintSessionTabs()
                    applyFilterAndShow()
                    // Null metadata counts as an open market here. A closed market with no
                    // subgames shows the locked panel and no toast; an empty open market shows "No
                    // subgames mapped" instead of "Refreshed".
                    if (allSubgames.isEmpty() && sessionMeta?.isMarketOpen != false) {
                        Toast.makeText(this@SubgamesActivity, "No subgames mapped", Toast.LENGTH_SHORT).show()
                    } else if (showToast) Toast.makeText(this@SubgamesActivity, "Refreshed", Toast.LENGTH_SHORT).show()
                } else {
                    // A failed response leaves the previous list, metadata and session as they
                    // were.
                    Toast.makeText(this@SubgamesActivity, res.body()?.message ?: "Failed", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@SubgamesActivity, "Network error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Picks the session from server rules. If only one session is enabled, it is forced. Otherwise
     * a valid defaultBetOn first moves the session off a disabled side, and only then replaces it.
     * Example: both sessions enabled, default "close", no "default_bet_on" extra, non-empty list,
     * session "open": the session becomes "close". With an "open" extra it stays "open". A null or
     * other default leaves the session unchanged.
     */
    private fun applySessionMetaDefaults() {
        val m = sessionMeta ?: return
        if (!m.openEnabled && m.closeEnabled) session = "close"
        else if (!m.closeEnabled && m.openEnabled) session = "open"
        else {
            val def = m.defaultBetOn?.lowercase()
            if (def == "open" || def == "close") {
                if (session == "open" && !m.openEnabled) session = "close"
                else if (session == "close" && !m.closeEnabled) session = "open"
                else if (allSubgames.isNotEmpty() && session != def && intent.getStringExtra("default_bet_on")?.lowercase().isNullOrBlank()) {
                    // The server default applies only when the caller did not ask for a session
                    session = def
                }
            }
        }
        // The status note is shown or hidden again on each load.
        val note = m.statusNote.orEmpty()
        if (note.isNotBlank()) {
            binding.tvStatusNote.visibility = View.VISIBLE
            binding.tvStatusNote.text = note
        } else binding.tvStatusNote.visibility = View.GONE
    }

    /**
     * Refuses a session the metadata marks disabled; null metadata allows either one.
     */
    private fun setSession(s: String, reload: Boolean = true) {
        val m = sessionMeta
        if (s == "open" && m != null && !m.openEnabled) {
            Toast.makeText(this, "Open session not available", Toast.LENGTH_SHORT).show(); return
        }
        if (s == "close" && m != null && !m.closeEnabled) {
            Toast.makeText(this, "Close session not available", Toast.LENGTH_SHORT).show(); return
        }
        session = s; paintSessionTabs(); if (reload) applyFilterAndShow()
    }

    private fun paintSessionTabs() {
        val open = session == "open"
        val m = sessionMeta
        // Null metadata leaves both tabs enabled.
        val openOk = m?.openEnabled != false
        val closeOk = m?.closeEnabled != false
        styleTab(binding.tabOpen, open, openOk)
        // A tab looks selected only when it is also enabled; a selected but disabled tab draws as
        // idle.
        styleTab(binding.tabClose, !open, closeOk)
        val label = if (open) "● OPEN session" else "● CLOSE session"
        val note = m?.statusNote.orEmpty()
        binding.tvSessionPill.text = label
        // The pill colour is picked from keywords in the status note, matched without regard to
        // case.
        binding.tvSessionPill.setTextColor(
            when {
                note.contains("closed", true) || note.contains("locked", true) -> Color.parseColor("#C62828")
                note.contains("result", true) -> Color.parseColor("#7A1618")
                else -> Color.parseColor("#7A1618")
            }
        )
    }

    private fun styleTab(tv: android.widget.TextView, selected: Boolean, enabled: Boolean) {
        tv.isEnabled = enabled
        // A disabled tab is dimmed to 40% opacity and stops taking clicks.
        tv.alpha = if (enabled) 1f else 0.4f
        when {
            selected && enabled -> { tv.setBackgroundResource(R.drawable.bg_session_tab_active); tv.setTextColor(Color.WHITE) }
            else -> {
                tv.setBackgroundResource(R.drawable.bg_session_tab_idle)
                tv.setTextColor(if (enabled) Color.parseColor("#777777") else Color.parseColor("#AAAAAA"))
            }
        }
    }

    private fun applyFilterAndShow() {
        val m = sessionMeta
        // Only an explicit isMarketOpen of false locks the screen; the adapter is emptied too, so
        // no stale tiles remain.
        if (m != null && !m.isMarketOpen) {
            binding.lockedPanel?.visibility = View.VISIBLE
            binding.rvSubgames.visibility = View.GONE
            binding.tvLockedTitle?.text = "Betting locked"
            binding.tvLockedMsg?.text = m.statusNote?.takeIf { it.isNotBlank() } ?: "Market is closed for today."
            adapter?.submit(emptyList()); return
        }
        binding.lockedPanel?.visibility = View.GONE
        binding.rvSubgames.visibility = View.VISIBLE
        // The close session drops open-only subgames; the open session shows all of them.
        val filtered = if (session == "close") allSubgames.filter { !it.isOpenSessionOnly } else allSubgames
        // Sorted by rank so tiles keep a fixed order whatever order the server sends.
        adapter?.submit(filtered.sortedBy { rank(it) })
        // When filtering removed every subgame, the empty grid is replaced by a message panel.
        if (allSubgames.isNotEmpty() && filtered.isEmpty()) {
            binding.lockedPanel?.visibility = View.VISIBLE
            binding.rvSubgames.visibility = View.GONE
            binding.tvLockedTitle?.text = "No games for this session"
            binding.tvLockedMsg?.text = m?.statusNote?.takeIf { it.isNotBlank() } ?: "Try the other session tab."
        }
    }

    private fun openPlay(sub: SubgameModel) {
        // Checks the market and session state again at tap time, since the tiles do not check it
        // themselves.
        if (sessionMeta != null && !sessionMeta!!.isMarketOpen) {
            Toast.makeText(this, sessionMeta?.statusNote ?: "Market is closed for today.", Toast.LENGTH_SHORT).show(); return
        }
        if (session == "open" && sessionMeta?.openEnabled == false) {
            Toast.makeText(this, "Open session not available", Toast.LENGTH_SHORT).show(); return
        }
        if (session == "close" && sessionMeta?.closeEnabled == false) {
            Toast.makeText(this, "Close session not available", Toast.LENGTH_SHORT).show(); return
        }
        val key = sub.tileKey.orEmpty().lowercase()
        // Red-only play is detected from mode, name or key, but it is only passed to the jodi
        // branch below.
        val redOnly = sub.mode.orEmpty().lowercase() == "red_jodi" ||
            sub.name.lowercase().contains("red jodi") ||
            key == "red_jodi"
        // First match wins. The single digit branch skips names with "jodi", and the jodi branch
        // skips names with "family", so "Jodi Family" reaches PlaceBetActivity. Motor tests come
        // before "double pan". Example: name "SP Motor" with no key opens MotorPlayActivity in
        // sp_motor mode.
        val intent = when {
            key == "single_digit" || key == "single_digit_bulk" || (sub.name.lowercase().contains("single digit") && !sub.name.lowercase().contains("jodi")) ->
                Intent(this, SingleDigitActivity::class.java)
            key == "jodi_digit" || key == "jodi_bulk" || key == "red_jodi" || key == "digit_jodi" || (sub.name.lowercase().contains("jodi") && !sub.name.lowercase().contains("family")) ->
                Intent(this, FilteredNumberBetActivity::class.java)
                    .putExtra("mode", "jodi")
                    .putExtra("red_only", redOnly)
            key == "triple_pana" || sub.name.lowercase().contains("triple pan") ->
                Intent(this, FilteredNumberBetActivity::class.java)
                    .putExtra("mode", "triple_panna")
            key == "sp_motor" || sub.name.lowercase().contains("sp motor") ->
                Intent(this, MotorPlayActivity::class.java).putExtra("mode", "sp_motor")
            key == "dp_motor" || sub.name.lowercase().contains("dp motor") ->
                Intent(this, MotorPlayActivity::class.java).putExtra("mode", "dp_motor")
            key == "double_pana" || key == "double_pana_bulk" || key == "dp" || sub.name.lowercase().contains("double pan") || sub.name.trim().lowercase() == "dp" ->
                Intent(this, FilteredNumberBetActivity::class.java)
                    .putExtra("mode", "double_panna")
            key == "single_pana" || key == "single_pana_bulk" || key == "sp" || sub.name.lowercase().contains("single pan") || sub.name.trim().lowercase() == "sp" ->
                Intent(this, FilteredNumberBetActivity::class.java)
                    .putExtra("mode", "single_panna")
            key == "half_sangam_a" || key == "half_sangam_b" || key == "full_sangam" || key == "odd_even" ||
                key == "jodi_family" || key == "pana_family" || key == "cycle_patti" || key == "panel_group" ||
                key == "sp_dp_tp" || key == "choice_panna" || key == "two_digit_panna" ||
                sub.name.lowercase().let {
                    it.contains("sangam") || it.contains("odd even") || it.contains("family") ||
                        it.contains("cycle") || it.contains("panel") || it.contains("sp dp") ||
                        it.contains("two digit") || it.contains("choice panna")
                } ->
                Intent(this, PlaceBetActivity::class.java)
                    .putExtra("play_kind", kindFor(key, sub.name.lowercase()))
            else -> Intent(this, PlaceBetActivity::class.java).putExtra("play_kind", "generic")
        }
        // Zero or negative limits fall back to 5.0 and 100000.0; for example minBet 0 is sent as
        // 5.0.
        val minB = if (sub.minBet > 0) sub.minBet else 5.0
        val maxB = if (sub.maxBet > 0) sub.maxBet else 100000.0
        // The same bulk rule as rank and colorFor.
        val isBulk = sub.bulk || key.endsWith("_bulk")
            || sub.name.lowercase().contains("bulk")
        // These extras are added whichever screen was chosen.
        intent.putExtra("game_id", gameId)
            .putExtra("game_name", gameName)
            .putExtra("sub_id", sub.id)
            .putExtra("sub_name", sub.name)
            .putExtra("bet_on", session)
            .putExtra("min_bet", minB)
            .putExtra("max_bet", maxB)
            .putExtra("bulk", isBulk)
        startActivity(intent)
    }

    /**
     * Maps a subgame to the "play_kind" extra for PlaceBetActivity. "half sangam b" must come
     * before "half sangam". The family rule leaves out jodi and sangam names, and jodi family maps
     * to "generic". "Family Panel" gives "family" because the family test comes before the panel
     * test.
     */
    private fun kindFor(key: String, n: String): String = when {
        key == "full_sangam" || n.contains("full sangam") -> "full_sangam"
        key == "half_sangam_b" || n.contains("half sangam b") -> "half_sangam_b"
        key == "half_sangam_a" || n.contains("half sangam") -> "half_sangam_a"
        // && binds tighter than ||, so this means the key matches or the name has both words.
        key == "odd_even" || n.contains("odd") && n.contains("even") -> "odd_even"
        key == "cycle_patti" || n.contains("cycle") -> "cycle"
        key == "pana_family" || n.contains("pana family") || n.contains("family panel") ||
            (n.contains("family") && n.contains("pan") && !n.contains("jodi") && !n.contains("sangam")) -> "family"
        key == "jodi_family" || (n.contains("jodi") && n.contains("family")) -> "generic"
        key == "panel_group" || key == "two_digit_panna" || key == "sp_dp_tp" || key == "choice_panna" ||
            n.contains("panel") || n.contains("two digit") || n.contains("sp dp") || n.contains("choice") -> "panel"
        else -> "generic"
    }

    private class SubAdapter(
        val onClick: (SubgameModel) -> Unit
    ) : RecyclerView.Adapter<SubAdapter.VH>() {

        private var items = listOf<SubgameModel>()
        /**
         * Replaces the whole list and rebinds every tile.
         */
        fun submit(list: List<SubgameModel>) { items = list; notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemSubgameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Sizes new tiles from the parent's inner width. Example: inner width 1080 px at
            // density 3 gives cellW 540, margin 27 and height 486. Before the parent is measured
            // the width is 0 and nothing is set; the layout listener and bind square the tile
            // later.
            val parentW = parent.measuredWidth - parent.paddingLeft - parent.paddingRight
            val cellW = if (parentW > 0) parentW / 2 else 0
            if (cellW > 0) {
                val dp = parent.resources.displayMetrics.density
                val margin = (9 * dp).toInt()
                val lp = b.root.layoutParams as RecyclerView.LayoutParams
                lp.height = cellW - margin * 2
                b.root.layoutParams = lp
            }
            return VH(b)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        inner class VH(private val b: ItemSubgameBinding) : RecyclerView.ViewHolder(b.root) {
            init {
                // Keep each tile square once its width is known
                b.root.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
                    val w = right - left
                    if (w > 0) {
                        val lp = v.layoutParams
                        // Only a height more than 1 px off the width triggers a new layout, so
                        // small rounding gaps do not cause repeated passes.
                        if (Math.abs(lp.height - w) > 1) {
                            lp.height = w
                            v.requestLayout()
                        }
                    }
                }
            }

            /**
             * Holders are reused, so every view property is set on each bind.
             */
            fun bind(s: SubgameModel) {
                b.tvSubName.text = s.name
                val col = colorFor(s)
                val icon = iconFor(s)
                val fullColor = icon in FULL_COLOR_ICONS
                b.vSubUnderline.setBackgroundColor(col)
                b.ivSubIcon.setImageResource(icon)
                val dp = b.root.resources.displayMetrics.density
                val iconLp = b.ivSubIcon.layoutParams
                val circleLp = b.flSubCircle.layoutParams
                // A full-colour icon drops the circle and tint and is drawn at 65dp. Any other
                // icon is tinted white at 26dp on a 52dp oval filled with the subgame colour.
                if (fullColor) {
                    b.flSubCircle.background = null
                    b.ivSubIcon.clearColorFilter()
                    val sz = (65 * dp).toInt()
                    iconLp.width = sz; iconLp.height = sz
                    circleLp.width = sz; circleLp.height = sz
                } else {
                    b.flSubCircle.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(col)
                    }
                    b.ivSubIcon.setColorFilter(Color.WHITE)
                    val iconPx = (26 * dp).toInt()
                    iconLp.width = iconPx; iconLp.height = iconPx
                    val oval = (52 * dp).toInt()
                    circleLp.width = oval; circleLp.height = oval
                }
                b.ivSubIcon.layoutParams = iconLp
                b.flSubCircle.layoutParams = circleLp
                // Squares the tile again when its width is already known.
                b.root.layoutParams?.let { lp ->
                    if (b.root.width > 0 && lp.height != b.root.width) {
                        lp.height = b.root.width
                        b.root.layoutParams = lp
                    }
                }
                // The text icon is always hidden and the image shown, so a reused holder never
                // shows both.
                b.tvSubIcon.visibility = View.GONE
                b.ivSubIcon.visibility = View.VISIBLE
                b.root.setOnClickListener { onClick(s) }
            }
        }
    }
}
