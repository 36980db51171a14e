/*
 * Reads the chart type, game id and name from the intent, then fetches that game's rows and shows
 * them in the order the API returns. A failure shows the error view with a retry action that
 * reruns load with the same arguments. An empty result shows the empty view instead.
 */
package com.sysatia.app.ui.content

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
import com.sysatia.app.data.model.ChartRowModel
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.UiStateViews
import kotlinx.coroutines.launch

/** One game's chart (extras `type` main / starline / gali, `game_id`, `game_name`): its results by date, newest first. */
class ChartDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart_detail)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("game_name").orEmpty()
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // Missing extras fall back to type main and game id 0.
        load(intent.getStringExtra("type") ?: "main", intent.getIntExtra("game_id", 0))
    }

    private fun load(type: String, gameId: Int) {
        lifecycleScope.launch {
            // Unlike ApiListActivity, empty and error are separate views, so each is shown or
            // hidden on its own.
            val empty = findViewById<View>(R.id.stateEmpty)
            val error = findViewById<View>(R.id.stateError)
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).chart(type, gameId)
                val body = res.body()
                // Covers both an HTTP error and a reply whose body is missing or whose success
                // flag is not true.
                if (!res.isSuccessful || body?.success != true) {
                    UiStateViews.bindHttpError(error, res, message = body?.message) { load(type, gameId) }
                    error.visibility = View.VISIBLE
                    return@launch
                }
                // Hidden first so a successful retry clears an error shown by an earlier attempt.
                error.visibility = View.GONE
                val rows = body.data.orEmpty()
                // Each load installs a new adapter holding that load's rows, so a retry replaces
                // the list rather than appending to it.
                findViewById<RecyclerView>(R.id.rvList).adapter = RowAdapter(rows)
                empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                if (rows.isEmpty()) {
                    UiStateViews.bindEmpty(
                        empty, getString(R.string.empty_charts_title), getString(R.string.empty_charts_body), null, null, "📊",
                    )
                }
            } catch (e: Exception) {
                UiStateViews.bindHttpError(error, throwable = e) { load(type, gameId) }
                error.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Not inner, since it needs only its row list and not the activity. Each bind looks up tvDate
     * and tvResult again in the recycled row.
     */
    private class RowAdapter(private val rows: List<ChartRowModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_chart_row, parent, false)
        ) {}

        override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
            h.itemView.findViewById<TextView>(R.id.tvDate).text = rows[pos].dateLabel
            h.itemView.findViewById<TextView>(R.id.tvResult).text = rows[pos].result
        }

        override fun getItemCount() = rows.size
    }
}
