package com.sysatia.app.ui.special

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityJackpotListBinding
import com.sysatia.app.databinding.HeaderStarlineRatesBinding
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.ui.play.JackpotSubgamesActivity
import com.sysatia.app.ui.play.StarlineSubgamesActivity
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

/**
 * Time list of today's special games by the `kind` extra: `starline` (with the single / SP / DP /
 * TP payout rates) or `gali`, the jackpot (with the Jodi payout rate; the default); only open games
 * can be played.
 */
open class SpecialListActivity : BaseActivity() {

    private lateinit var b: ActivityJackpotListBinding
    private lateinit var kind: String
    private var starlineRates: HeaderStarlineRatesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityJackpotListBinding.inflate(layoutInflater)
        setContentView(b.root)
        kind = intent.getStringExtra("kind") ?: "gali"
        if (kind == "starline") {
            b.tvTitle.text = "Starline"
            b.jackpotRates.root.visibility = View.GONE
            starlineRates = HeaderStarlineRatesBinding.bind(b.root.findViewById(R.id.starlineRates))
                .also { it.root.visibility = View.VISIBLE }
        }
        window.statusBarColor = Color.parseColor("#7A1618")
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false

        b.btnBack.setOnClickListener { finish() }
        b.swipeRefresh.setOnRefreshListener { load() }
        b.rvList.layoutManager = LinearLayoutManager(this)

        WalletBalance.observe(this) { b.tvHeaderBal.text = "₹ $it" }
        load()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns, so open/closed badges reflect the server after
        // coming back from the play screen.
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            b.swipeRefresh.isRefreshing = true
            try {
                val api = RetrofitClient.api(IndiZone567App.getInstance().prefs)
                val resp = (if (kind == "starline") api.starlineGames() else api.galiGames()).body()
                val data = resp?.data
                // Starline shows each rate as points per 10, like the Jodi rate below.
                starlineRates?.let { h ->
                    fun rate(key: String) = "10/" + (10 * (data?.rates?.entries?.firstOrNull {
                        it.key.equals(key, true)
                    }?.value ?: 0.0)).toInt()
                    h.tvRateSingle.text = rate("SINGLE")
                    h.tvRateSp.text = rate("SP")
                    h.tvRateDp.text = rate("DP")
                    h.tvRateTp.text = rate("TP")
                }
                // Falls back to 100 when no Jodi rate is provided
                val jodiRate = data?.rates?.entries?.firstOrNull {
                    it.key.equals("JODI", true) || it.key.equals("jodi", true)
                }?.value ?: 100.0
                // toInt truncates toward zero, so a rate of 9.5 gives 95 ("10/95") and the default
                // of 100 gives 1000 ("10/1000").
                val payout = (10 * jodiRate).toInt()
                b.jackpotRates.tvRateJodi.text = "10/$payout"

                // A null body or data shows an empty list with the empty-state text rather than an
                // error.
                val games = data?.games ?: emptyList()
                // A new adapter is set on every load, replacing the old list instead of updating
                // rows in place.
                b.rvList.adapter = Adapter(games) { g ->
                    if (!g.isOpen) {
                        Toast.makeText(this@SpecialListActivity, "Closed for today", Toast.LENGTH_SHORT).show()
                        return@Adapter
                    }
                    val next = if (kind == "starline") StarlineSubgamesActivity::class.java else JackpotSubgamesActivity::class.java
                    // The display_time extra uses the same fallback order as the card label, so
                    // both screens show the same time text.
                    startActivity(
                        Intent(this@SpecialListActivity, next)
                            .putExtra("game_id", g.id)
                            .putExtra("display_time", g.displayTime ?: g.timeLabel ?: g.time ?: g.name)
                    )
                }
                b.tvEmpty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // Any failure keeps the previous adapter and shows the message.
                Toast.makeText(this@SpecialListActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success and failure, so the spinner never stays on.
                b.swipeRefresh.isRefreshing = false
            }
        }
    }

    private class Adapter(
        private val items: List<com.sysatia.app.data.model.SpecialGame>,
        private val onPlay: (com.sysatia.app.data.model.SpecialGame) -> Unit,
    ) : RecyclerView.Adapter<Adapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_starline_card, parent, false)
            return VH(v)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], onPlay)
        override fun getItemCount() = items.size

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvTime: TextView = v.findViewById(R.id.tvTime)
            private val tvBadge: TextView = v.findViewById(R.id.tvBadge)
            private val tvResult: TextView = v.findViewById(R.id.tvResult)
            private val btnPlay: View = v.findViewById(R.id.btnPlay)
            private val tvPlay: TextView = v.findViewById(R.id.tvPlay)
            private val ivPlay: ImageView = v.findViewById(R.id.ivPlay)

            fun bind(g: com.sysatia.app.data.model.SpecialGame, onPlay: (com.sysatia.app.data.model.SpecialGame) -> Unit) {
                tvTime.text = g.displayTime ?: g.timeLabel ?: g.time ?: g.name
                val open = g.isOpen
                // Rows are recycled, so the badge and result styles are reset before each bind.
                tvBadge.setBackgroundResource(0)
                tvResult.setBackgroundResource(R.drawable.bg_starline_result_pill)
                tvResult.setTextColor(Color.WHITE)
                tvResult.text = g.resultDisplay ?: "**"

                if (open) {
                    tvBadge.text = "Running Now"
                    tvBadge.setTextColor(Color.parseColor("#16A34A"))
                    btnPlay.setBackgroundResource(R.drawable.bg_jackpot_play_open)
                    tvPlay.setTextColor(Color.parseColor("#16A34A"))
                    ivPlay.setColorFilter(Color.parseColor("#16A34A"))
                    btnPlay.isEnabled = true
                } else {
                    tvBadge.text = "Close for today"
                    tvBadge.setTextColor(Color.parseColor("#D32F2F"))
                    btnPlay.setBackgroundResource(R.drawable.bg_jackpot_play_closed)
                    tvPlay.setTextColor(Color.parseColor("#EF4444"))
                    ivPlay.setColorFilter(Color.parseColor("#EF4444"))
                    // A disabled button gets no clicks. The row click checks open too, and onPlay
                    // rejects closed games again.
                    btnPlay.isEnabled = false
                }
                btnPlay.setOnClickListener { onPlay(g) }
                itemView.setOnClickListener { if (open) onPlay(g) }
            }
        }
    }
}
