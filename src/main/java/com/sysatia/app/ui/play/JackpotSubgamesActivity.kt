/*
 * Shows a two-column grid of jackpot bet types for one game and routes a tap to the play screen.
 * onCreate reads the game id and display time from the launching intent, draws the header, then
 * fetches the game's subgames in a coroutine. A successful fetch updates isOpen, the header and
 * the closed banner before installing an adapter over the merged list. A failed fetch installs the
 * fixed tiles instead. tileId is the single key that links server rows to tiles and picks each
 * tile's colour and icon, and each adapter copies the open flag when it is built.
 */
package com.sysatia.app.ui.play

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.StarlineType
import com.sysatia.app.databinding.ActivityJackpotSubgamesBinding
import com.sysatia.app.databinding.ItemSubgameBinding
import com.sysatia.app.ui.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * Jackpot game's bet-TYPE grid (2-column): Jodi, Jodi Bulk, Jodi Family,
 * Red Jodi, Cycle Jodi, Digit Based Jodi. [CANONICAL] is shown when the fetch
 * fails; on success real API rows replace the matching canonical tiles.
 * When the slot is closed, every tile is greyed out and disabled.
 * Tapping a type opens [JackpotPlayActivity].
 */
class JackpotSubgamesActivity : BaseActivity() {

    private lateinit var b: ActivityJackpotSubgamesBinding
    /**
     * Stays 0 when the intent carries no game id, and that 0 is passed on to the fetch and the
     * play screen.
     */
    private var gameId = 0
    /**
     * Only a successful fetch sets this, so the fallback tiles built on failure are drawn greyed
     * out and disabled.
     */
    private var isOpen = false
    private var displayTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityJackpotSubgamesBinding.inflate(layoutInflater)
        setContentView(b.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        displayTime = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: "Jackpot"

        applyHeader(displayTime)
        b.btnBack.setOnClickListener { finish() }

        b.rvTypes.layoutManager = GridLayoutManager(this, 2)

        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).jackpotSubgames(gameId)
                // Takes the fallback path on a non-2xx response and also on a 2xx whose body is
                // missing or whose success flag is not exactly true.
                if (!res.isSuccessful || res.body()?.success != true) {
                    // Never leave the screen empty on a failed fetch; the
                    // canonical tiles are shown instead.
                    b.rvTypes.adapter = TypeAdapter(CANONICAL, isOpen) { openType(it) }
                    Toast.makeText(this@JackpotSubgamesActivity, res.body()?.message ?: "Failed", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val payload = res.body()?.data
                // Any null along payload.game.isOpen counts as closed.
                isOpen = payload?.game?.isOpen == true
                // Take the header text from the payload's game object too.
                payload?.game?.displayTime?.let { displayTime = it }
                applyHeader(displayTime)
                b.tvClosed.visibility = if (isOpen) View.GONE else View.VISIBLE
                // An empty or missing list still yields all six fixed tiles through mergeTypes.
                val fromApi = payload?.subgames.orEmpty()
                b.rvTypes.adapter = TypeAdapter(mergeTypes(fromApi), isOpen) { openType(it) }
            } catch (e: Exception) {
                // Network failure shouldn't block the screen — fall back
                // to the canonical list rather than showing an empty grid.
                b.rvTypes.adapter = TypeAdapter(CANONICAL, isOpen) { openType(it) }
                Toast.makeText(this@JackpotSubgamesActivity, "Network error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills the title and the right-hand time label; for example, " 9 pm " gives the title "9 pm
     * JACKPOT" and the label "9PM", and a blank string hides the label.
     */
    private fun applyHeader(display: String) {
        val d = display.trim()
        b.tvTitle.text = if (d.isNotBlank()) "$d JACKPOT" else "JACKPOT"
        val right = d.replace("\\s+".toRegex(), "").uppercase()
        b.tvRightTime.text = right
        b.tvRightTime.visibility = if (right.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Re-checks isOpen even though closed tiles already ignore clicks, so a direct call on a
     * closed slot still only shows a toast.
     */
    fun openType(t: StarlineType) {
        if (!isOpen) {
            Toast.makeText(this, "This jackpot slot is closed", Toast.LENGTH_SHORT).show()
            return
        }
        // Falls back to the JODI bet type when the type carries none.
        startActivity(
            Intent(this, JackpotPlayActivity::class.java)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_DISPLAY_TIME, displayTime)
                .putExtra("type_name", t.name)
                .putExtra("mode", t.mode ?: t.key)
                .putExtra("bet_type", t.betType.ifBlank { "JODI" })
        )
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_DISPLAY_TIME = "display_time"

        /** The canonical jackpot tiles. [mergeTypes] matches real API rows
         *  against their tile ids. */
        private val CANONICAL = listOf(
            StarlineType("jodi", "Jodi", null, "JODI", "jodi", false, "jodi"),
            StarlineType("jodi_bulk", "Jodi Bulk", null, "JODI", "jodi_bulk", true, "jodi_bulk"),
            StarlineType("jodi_family", "Jodi Family", null, "JODI", "jodi_family", false, "jodi_family"),
            StarlineType("red_jodi", "Red Jodi", null, "JODI", "red_jodi", false, "red_jodi"),
            StarlineType("cycle_jodi", "Cycle Jodi", null, "JODI", "cycle_jodi", false, "cycle_jodi"),
            StarlineType("digit_jodi", "Digit Based Jodi", null, "JODI", "digit_jodi", false, "digit_jodi"),
        )

        private val ORDER = listOf("jodi", "jodi_bulk", "jodi_family", "red_jodi", "cycle_jodi", "digit_jodi")

        /**
         * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
         * colour literal below must stay a valid hex colour.
         */
        private fun hex(h: String) = Color.parseColor(h)

        /** Canonical tile id for a type, matching either its
         *  `tileKey`/`key`/`mode` or the human-readable name. */
        fun tileId(t: StarlineType): String {
            // The first non-null of tileKey, key and mode is used, and any of them wins over the
            // name test.
            val k = (t.tileKey ?: t.key ?: t.mode ?: "").lowercase().trim()
            val n = t.name.lowercase().trim()
            return when {
                // Branch order matters because the first match wins: a row named "Red Jodi Bulk"
                // with no key becomes jodi_bulk, and "Cycle Red Jodi" becomes red_jodi.
                k == "jodi_bulk" || (n.contains("jodi") && n.contains("bulk")) -> "jodi_bulk"
                k == "jodi_family" || (n.contains("jodi") && n.contains("family")) -> "jodi_family"
                k == "red_jodi" || n.contains("red jodi") -> "red_jodi"
                k == "cycle_jodi" || n.contains("cycle") -> "cycle_jodi"
                k == "digit_jodi" || k == "digit_based" || n.contains("digit") -> "digit_jodi"
                k == "jodi" || n == "jodi" -> "jodi"
                else -> k.ifBlank { n }
            }
        }

        /** Merge canonical tiles with whatever the API returned, real data
         *  winning. Only the canonical tiles are kept. */
        fun mergeTypes(api: List<StarlineType>): List<StarlineType> {
            // When two server rows share an id, only the first one is kept; a blank id is skipped.
            val byId = LinkedHashMap<String, StarlineType>()
            for (t in api) {
                val id = tileId(t)
                if (id.isNotBlank() && !byId.containsKey(id)) byId[id] = t
            }
            val out = ArrayList<StarlineType>(CANONICAL.size)
            val used = HashSet<String>()
            // Output is always the six fixed tiles in fixed order. For server rows [jodi, "Red
            // Jodi", "Half Sangam"], the result is server jodi, fixed bulk, fixed family, server
            // red, fixed cycle, fixed digit, and Half Sangam is dropped.
            for (c in CANONICAL) {
                val id = tileId(c)
                out.add(byId[id] ?: c)
                used.add(id)
            }
            return out
        }

        /**
         * Because this goes through tileId, a server row gets the same colour as the fixed tile it
         * replaced.
         */
        fun colorFor(t: StarlineType) = when (tileId(t)) {
            "jodi" -> hex("#2598F1")
            "jodi_bulk" -> hex("#1A237E")
            "jodi_family" -> hex("#66828D")
            "red_jodi" -> hex("#661C97")
            "cycle_jodi" -> hex("#F34137")
            "digit_jodi" -> hex("#F15550")
            else -> hex("#C2183A")
        }

        fun iconFor(t: StarlineType) = when (tileId(t)) {
            "jodi" -> R.drawable.ic_jp_jodi
            "jodi_bulk" -> R.drawable.ic_jp_jodi_bulk
            "jodi_family" -> R.drawable.ic_jp_jodi_family
            "red_jodi" -> R.drawable.ic_jp_red_jodi
            "cycle_jodi" -> R.drawable.ic_jp_cycle_jodi
            "digit_jodi" -> R.drawable.ic_jp_digit_jodi
            else -> R.drawable.ic_sub_jodi
        }
    }

    private class TypeAdapter(
        private val items: List<StarlineType>,
        private val open: Boolean,
        private val onClick: (StarlineType) -> Unit,
    ) : RecyclerView.Adapter<TypeAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val bind = ItemSubgameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The cell is half of the grid's inner width, and each tile is 9dp smaller on both
            // sides. For example, a 720px grid with density 2 gives 360 − 18·2 = 324px. Before the
            // grid is measured, cell is 0 and the layout's own height stands.
            val cell = (parent.measuredWidth - parent.paddingLeft - parent.paddingRight) / 2
            if (cell > 0) {
                val h = cell - (9 * parent.resources.displayMetrics.density).toInt() * 2
                val lp = bind.root.layoutParams as RecyclerView.LayoutParams
                lp.height = h
                bind.root.layoutParams = lp
            }
            return VH(bind)
        }

        override fun onBindViewHolder(holder: VH, position: Int) =
            holder.bind(items[position], open, onClick)

        override fun getItemCount() = items.size

        /**
         * Every holder listens to its own layout and corrects the height once the real width is
         * known.
         */
        class VH(private val b: ItemSubgameBinding) : RecyclerView.ViewHolder(b.root) {
            init {
                // Keep tiles square: height follows the laid-out width.
                b.root.addOnLayoutChangeListener { v, l, _, r, _, _, _, _, _ ->
                    val w = r - l
                    // The 1px tolerance stops requestLayout from firing again when rounding leaves
                    // the height one pixel off the width, which would otherwise loop on layout.
                    if (w > 0 && kotlin.math.abs(v.layoutParams.height - w) > 1) {
                        v.layoutParams.height = w
                        v.requestLayout()
                    }
                }
            }

            fun bind(t: StarlineType, open: Boolean, onClick: (StarlineType) -> Unit) {
                // The displayed title is the name as it comes (getLocalizedSubgameTitle returns it
                // unchanged), while colour and icon come from the tile id.
                b.tvSubName.text = SubgamesActivity.getLocalizedSubgameTitle(b.root.context, t.name)
                val c = colorFor(t)
                val icon = iconFor(t)
                b.vSubUnderline.setBackgroundColor(c)
                b.ivSubIcon.setImageResource(icon)
                // Holders are recycled, so the colour filter and circle background are cleared on
                // every bind to keep nothing from a previous item.
                b.ivSubIcon.clearColorFilter()
                b.flSubCircle.background = null

                val metrics = b.root.resources.displayMetrics
                // The icon and its circle are forced to 76dp and the underline to 70dp on every
                // bind, whatever sizes the item layout declares.
                val circlePx = (76 * metrics.density).toInt()
                b.ivSubIcon.updateLayoutParams { width = circlePx; height = circlePx }
                b.flSubCircle.updateLayoutParams { width = circlePx; height = circlePx }
                b.vSubUnderline.layoutParams?.let {
                    it.width = (70 * metrics.density).toInt()
                    b.vSubUnderline.layoutParams = it
                }
                b.tvSubIcon.visibility = View.GONE
                b.ivSubIcon.visibility = View.VISIBLE

                // The click listener still checks open, so a disabled tile never reaches onClick.
                itemView.alpha = if (open) 1f else 0.5f
                itemView.isEnabled = open
                itemView.setOnClickListener { if (open) onClick(t) }
            }
        }
    }
}
