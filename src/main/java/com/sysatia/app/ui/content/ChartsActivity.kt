/*
 * Normalises the requested tab once in onCreate and uses it for the title, the game request and
 * every detail screen it opens. load fetches the tab's games, installs a fresh adapter and shows
 * or hides separate empty and error views, with retry rerunning load. Tapping a row passes the
 * same tab to ChartDetailActivity as its type.
 */
package com.sysatia.app.ui.content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.ChartGameModel
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.UiStateViews
import kotlinx.coroutines.launch

/**
 * Result charts of one tab (extra `tab`: main, starline or gali; main when absent): its games
 * with their latest result. A game opens [ChartDetailActivity].
 */
class ChartsActivity : BaseActivity() {

    private lateinit var list: RecyclerView
    /**
     * After onCreate it holds only main, starline or gali.
     */
    private var tab = "main"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charts)
        // Lowercased before the check, so Starline is accepted as starline; any other value, and a
        // missing extra (null fails both comparisons), becomes main.
        tab = intent.getStringExtra("tab")?.lowercase().takeIf { it == "starline" || it == "gali" } ?: "main"
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(
            when (tab) {
                "starline" -> R.string.charts_title_starline
                "gali" -> R.string.charts_title_gali
                else -> R.string.menu_chart
            }
        )
        list = findViewById(R.id.rvList)
        list.layoutManager = LinearLayoutManager(this)
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            val empty = findViewById<View>(R.id.stateEmpty)
            val error = findViewById<View>(R.id.stateError)
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).chartGames(tab)
                val body = res.body()
                // A null body, or a success flag other than true, is handled the same as an HTTP
                // error.
                if (!res.isSuccessful || body?.success != true) {
                    UiStateViews.bindHttpError(error, res, message = body?.message) { load() }
                    error.visibility = View.VISIBLE
                    return@launch
                }
                // Cleared on success so an error from an earlier attempt does not stay over the
                // list.
                error.visibility = View.GONE
                val games = body.data.orEmpty()
                list.adapter = GameAdapter(games)
                empty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
                if (games.isEmpty()) {
                    UiStateViews.bindEmpty(
                        empty, getString(R.string.empty_charts_title), getString(R.string.empty_charts_body), null, null, "📊",
                    )
                }
            } catch (e: Exception) {
                UiStateViews.bindHttpError(error, throwable = e) { load() }
                error.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inner so rows can read tab and start activities through the enclosing ChartsActivity.
     */
    private inner class GameAdapter(private val games: List<ChartGameModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_chart_game, parent, false)
        ) {}

        override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
            val g = games[pos]
            h.itemView.findViewById<TextView>(R.id.tvGameName).text = g.gameName
            h.itemView.findViewById<TextView>(R.id.tvDate).text = g.dateLabel
            // A blank or whitespace-only result shows *** instead of an empty cell.
            h.itemView.findViewById<TextView>(R.id.tvResult).text = g.result.ifBlank { "***" }
            // The extras use the keys ChartDetailActivity reads: type, game_id and game_name. tab
            // is already normalised, so the detail screen never gets an unknown type from here.
            h.itemView.setOnClickListener {
                startActivity(
                    Intent(this@ChartsActivity, ChartDetailActivity::class.java)
                        .putExtra("type", tab).putExtra("game_id", g.gameId).putExtra("game_name", g.gameName)
                )
            }
        }

        override fun getItemCount() = games.size
    }
}
