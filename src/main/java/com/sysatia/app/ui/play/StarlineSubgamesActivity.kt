/*
 * Shows the bet types for one starline slot as a two-column grid and opens the play screen for the
 * chosen type. onCreate reads the slot id and display time from the intent, then fetches the
 * slot's subgames in lifecycleScope; a successful response sets isOpen and may replace displayTime
 * and the title. TypeAdapter draws each StarlineType with an icon chosen by matching its key or
 * name, dims and disables tiles when the slot is closed, and passes taps to openType. openType
 * hands the game id, display time and type fields to StarlinePlayActivity. Because isOpen starts
 * false, openType refuses every tap until a successful response marks the slot open.
 */
package com.sysatia.app.ui.play

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.StarlineType
import com.sysatia.app.databinding.ActivityStarlineSubgamesBinding
import kotlinx.coroutines.launch

class StarlineSubgamesActivity : AppCompatActivity() {
    private lateinit var b: ActivityStarlineSubgamesBinding
    /**
     * Falls back to 0 when the extra is missing, and that 0 is then sent to the API as it is.
     */
    private var gameId: Int = 0
    /**
     * Stays false until the response reports the game open; the closed banner, the adapter and
     * openType all read it.
     */
    private var isOpen: Boolean = false
    /**
     * Set from the intent first, then replaced by the server's value if one arrives, and passed on
     * to the play screen.
     */
    private var displayTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityStarlineSubgamesBinding.inflate(layoutInflater); setContentView(b.root)
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        // With no extra the title becomes "STARLINE - STARLINE".
        displayTime = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: "Starline"
        b.tvTitle.text = "$displayTime - Starline".uppercase()
        b.btnBack.setOnClickListener { finish() }
        b.rvTypes.layoutManager = GridLayoutManager(this, 2)
        lifecycleScope.launch {
            try {
                // The call suspends inside lifecycleScope, so it is cancelled if the activity is
                // destroyed, and the view updates after it run on the main thread.
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).starlineSubgames(gameId)
                val body = res.body()
                // Both the HTTP status and the body's success flag must hold; otherwise the server
                // message, or "Failed", is toasted and no adapter is set, so the grid stays empty.
                if (res.isSuccessful && body?.success == true) {
                    val data = body.data
                    // A missing data or game object counts as closed.
                    isOpen = data?.game?.isOpen == true
                    data?.game?.displayTime?.let { displayTime = it; b.tvTitle.text = "$it - Starline".uppercase() }
                    b.tvClosed.isVisible = !isOpen
                    // A null subgame list gives an empty grid. The adapter captures isOpen at this
                    // moment, so tile state matches the banner.
                    b.rvTypes.adapter = TypeAdapter(data?.subgames ?: emptyList(), isOpen) { t -> openType(t) }
                } else Toast.makeText(this@StarlineSubgamesActivity, body?.message ?: "Failed", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) { Toast.makeText(this@StarlineSubgamesActivity, "Network error", Toast.LENGTH_SHORT).show() }
        }
    }

    private fun openType(t: StarlineType) {
        // Checked again here, apart from the tile's own enabled state.
        if (!isOpen) { Toast.makeText(this, "This starline slot is closed", Toast.LENGTH_SHORT).show(); return }
        // The "mode" extra falls back to the type's key when mode is null.
        startActivity(
            Intent(this, StarlinePlayActivity::class.java)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_DISPLAY_TIME, displayTime)
                .putExtra("bet_type", t.betType)
                .putExtra("type_name", t.name)
                .putExtra("mode", t.mode ?: t.key)
        )
    }

    /**
     * Holds a fixed list with no update method, so each response builds a new adapter.
     */
    private class TypeAdapter(
        private val items: List<StarlineType>,
        private val open: Boolean,
        private val onClick: (StarlineType) -> Unit
    ) : RecyclerView.Adapter<TypeAdapter.VH>() {

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            VH(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_starline_type, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) =
            holder.bind(items[position], open, onClick)

        override fun getItemCount() = items.size

        class VH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            private val icon: android.widget.ImageView = v.findViewById(R.id.ivTypeIcon)
            private val emoji: android.widget.TextView = v.findViewById(R.id.tvEmoji)
            private val name: android.widget.TextView = v.findViewById(R.id.tvName)

            fun bind(t: StarlineType, open: Boolean, onClick: (StarlineType) -> Unit) {
                icon.setImageResource(iconFor(t))
                icon.isVisible = true
                emoji.isVisible = false
                name.text = t.name
                // A closed slot shows tiles at half opacity, disables them, and the click listener
                // checks open again.
                itemView.alpha = if (open) 1f else 0.5f
                itemView.isEnabled = open
                itemView.setOnClickListener { if (open) onClick(t) }
            }

            private fun iconFor(t: StarlineType): Int {
                // The key falls back to mode and then to an empty string; key and name are
                // lowercased and trimmed, so matching ignores case and padding.
                val key = (t.key ?: t.mode ?: "").lowercase().trim()
                val name = t.name.lowercase().trim()

                // The first matching branch wins, so order matters. A tile named "Jodi Digit" with
                // no key fails every earlier test and reaches the jodi branch before the catch-all
                // "digit" test below. Any name containing "motor" but not "sp motor" gets the dp
                // motor icon.
                return when {
                    key == "single" || key == "single_bulk" || name.contains("single digit") ->
                        R.drawable.ic_sub_digit
                    key == "sp" || key == "sp_bulk" || name.contains("single pana") || name.contains("single panna") ->
                        R.drawable.ic_sub_pana
                    key == "dp" || key == "dp_bulk" || name.contains("double pana") || name.contains("double panna") ->
                        R.drawable.ic_sub_double_pana
                    key == "tp" || name.contains("triple") ->
                        R.drawable.ic_sub_triple
                    key == "sp_motor" || name.contains("sp motor") ->
                        R.drawable.ic_sub_sp_motor
                    key == "dp_motor" || name.contains("dp motor") || name.contains("motor") ->
                        R.drawable.ic_sub_motor
                    key == "sp_dp_tp" || key == "choice" || name.contains("sp dp") || name.contains("choice") ->
                        R.drawable.ic_sub_sp_dp_tp
                    key == "two_digit" || name.contains("two digit") ->
                        R.drawable.ic_sub_two_digit
                    key == "odd_even" || (name.contains("odd") && name.contains("even")) ->
                        R.drawable.ic_sub_odd_even
                    key.contains("jodi") || name.contains("jodi") ->
                        R.drawable.ic_sub_jodi
                    name.contains("digit") -> R.drawable.ic_sub_digit
                    else -> R.drawable.ic_sub_default
                }
            }
        }
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_DISPLAY_TIME = "display_time"
    }
}
