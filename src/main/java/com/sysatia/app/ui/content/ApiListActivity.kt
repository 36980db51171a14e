/*
 * Subclasses supply the layout, title, row layout and a suspend load call, and fill each row view
 * in bindRow. onCreate wires an adapter with one view type over a shared item list, then calls
 * reload. reload fetches the items, swaps the list contents and switches between the RecyclerView
 * and a single state view.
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
import com.sysatia.app.data.api.ApiResponse
import com.sysatia.app.data.api.ApiService
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.UiStateViews
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * A titled list screen (activity_list, which the notice, notifications and videos layouts
 * include): loads its items from the API and shows one row each, the empty state when there are
 * none, or the error state with Retry when the request fails.
 */
abstract class ApiListActivity<T> : BaseActivity() {
    protected abstract val layoutRes: Int
    protected abstract val titleRes: Int
    protected abstract val rowLayout: Int
    protected open val emptyTitle = R.string.empty_default_title
    protected open val emptyBody = R.string.empty_default_body

    /**
     * Called once per reload on the lifecycle coroutine; it may throw, and reload turns that into
     * the error state.
     */
    protected abstract suspend fun load(api: ApiService): Response<ApiResponse<List<T>>>
    protected abstract fun bindRow(row: View, item: T)
    /**
     * Hook applied to the fetched items before they are stored; the default returns them
     * unchanged, so they keep the server's order.
     */
    protected open fun arrange(items: List<T>): List<T> = items

    /**
     * Owned by this activity and read by the adapter on each bind; reload only changes it in
     * place, so the adapter keeps the same list instance.
     */
    private val items = ArrayList<T>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        findViewById<TextView>(R.id.tvTitle).setText(titleRes)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rvList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(rowLayout, parent, false)
            ) {}

            override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) = bindRow(h.itemView, items[pos])
            override fun getItemCount() = items.size
        }
        reload()
    }

    private fun reload() {
        val list = findViewById<RecyclerView>(R.id.rvList)
        // One view, stateEmpty, serves both the error state and the empty state; whichever bind
        // call ran last decides what it shows.
        val state = findViewById<View>(R.id.stateEmpty)
        lifecycleScope.launch {
            val res = try {
                load(RetrofitClient.api(IndiZone567App.instance.prefs))
            } catch (e: Exception) {
                // The retry lambda calls reload again, which starts a fresh coroutine instead of
                // resuming this one.
                UiStateViews.bindHttpError(state, throwable = e) { reload() }
                state.visibility = View.VISIBLE
                list.visibility = View.GONE
                return@launch
            }
            val body = res.body()
            // A null body also counts as failure, since body?.success is then null and not true.
            if (!res.isSuccessful || body?.success != true) {
                UiStateViews.bindHttpError(state, res, message = body?.message) { reload() }
                state.visibility = View.VISIBLE
                list.visibility = View.GONE
                return@launch
            }
            items.clear()
            items.addAll(arrange(body.data.orEmpty()))
            // The whole list was replaced, so a full data-set refresh is signalled rather than
            // per-item changes.
            list.adapter?.notifyDataSetChanged()
            if (items.isEmpty()) {
                UiStateViews.bindEmpty(state, getString(emptyTitle), getString(emptyBody), null, null, "📭")
            }
            state.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            list.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
