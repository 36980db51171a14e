package com.sysatia.app.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.TxModel
import com.sysatia.app.databinding.ItemTxBinding
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.UiStateViews
import kotlinx.coroutines.launch

/** Deposit or withdraw requests (extra "type" = deposit or withdraw) with amount, status and date. */
class HistoryActivity : BaseActivity() {

    private val withdraw get() = intent.getStringExtra("type") == "withdraw"
    private lateinit var rv: RecyclerView
    private lateinit var stateEmpty: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_tx)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(if (withdraw) R.string.menu_withdraw_history else R.string.menu_deposit_history)
        rv = findViewById(R.id.rvTx)
        rv.layoutManager = LinearLayoutManager(this)
        stateEmpty = findViewById(R.id.stateEmpty)
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                val res = if (withdraw) api.withdrawHistory() else api.depositHistory()
                val body = res.body()
                if (!res.isSuccessful || body?.success != true) {
                    show(null)
                    UiStateViews.bindHttpError(stateEmpty, res, message = body?.message) { load() }
                    return@launch
                }
                val rows = body.data?.transactions.orEmpty()
                show(rows)
                if (rows.isEmpty()) UiStateViews.bindEmpty(
                    stateEmpty, getString(R.string.empty_history_title), getString(R.string.empty_history_body), null, null, "🧾",
                )
            } catch (e: Exception) {
                show(null)
                UiStateViews.bindHttpError(stateEmpty, throwable = e) { load() }
            }
        }
    }

    private fun show(rows: List<TxModel>?) {
        rv.adapter = Adapter(rows.orEmpty())
        stateEmpty.visibility = if (rows.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private class Adapter(val items: List<TxModel>) : RecyclerView.Adapter<Adapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemTxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

        class VH(private val b: ItemTxBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(t: TxModel) {
                val status = t.status.orEmpty().ifBlank { "pending" }
                b.tvTxDesc.text = status.replaceFirstChar { it.uppercase() }
                b.tvTxDesc.setTextColor(ContextCompat.getColor(b.root.context, when (status.lowercase()) {
                    "approved", "success", "completed" -> R.color.green
                    "rejected", "failed", "cancelled" -> R.color.red
                    else -> R.color.amber
                }))
                b.tvTxAmount.text = "₹${"%.2f".format(t.amount)}"
                b.tvTxDate.text = listOfNotNull(t.createdAt, t.description).filter { it.isNotBlank() }.joinToString(" · ")
            }
        }
    }
}
