/*
 * Shows the wallet's transaction history in a list that loads when the view is created and again
 * on pull-to-refresh. load fetches transactions through RetrofitClient with the app's prefs and
 * hands the list to TxAdapter. It shows the empty-state label on an empty result or any failure.
 * The binding exists only between onCreateView and onDestroyView, so code that may run after the
 * view is gone reads _b rather than b. Each row's sign, colour and date suffix come from keyword
 * checks on the transaction type and description.
 */
package com.sysatia.app.ui.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.TxModel
import com.sysatia.app.databinding.FragmentPassbookBinding
import com.sysatia.app.databinding.ItemTxBinding
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PassbookFragment : Fragment() {

    private var _b: FragmentPassbookBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _b is null.
     */
    private val b get() = _b!!
    /**
     * Held by the fragment rather than the view, so its last list stays in place across a view
     * recreation until load submits a new one.
     */
    private val adapter = TxAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = FragmentPassbookBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.rvTx.layoutManager = LinearLayoutManager(requireContext())
        b.rvTx.adapter = adapter
        b.swipeRefresh.setColorSchemeResources(R.color.brand)
        // The same load runs for a swipe, and its finally block stops the spinner.
        b.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // The scope is tied to the view, so the job is cancelled when the view goes. The
        // cancellation may resume after onDestroyView has cleared the binding, so it skips the
        // empty state and the finally block only touches a binding that is still there.
        viewLifecycleOwner.lifecycleScope.launch {
            b.swipeRefresh.isRefreshing = true
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).walletTransactions()
                if (res.isSuccessful) {
                    // When success is false or the body is missing, the empty label shows but the
                    // adapter keeps whatever list it already held.
                    if (res.body()?.success == true) {
                        // A null data or transactions becomes an empty list, so the empty label
                        // shows instead.
                        val data = res.body()?.data?.transactions ?: emptyList()
                        adapter.submit(data)
                        b.tvEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                    } else b.tvEmpty.visibility = View.VISIBLE
                } else b.tvEmpty.visibility = View.VISIBLE
            } catch (e: Exception) {
                // Rethrown so that a cancellation ends the coroutine and is not handled as a load
                // failure.
                if (e is CancellationException) throw e
                b.tvEmpty.visibility = View.VISIBLE
            } finally { _b?.swipeRefresh?.isRefreshing = false }
        }
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }

    private class TxAdapter : RecyclerView.Adapter<TxAdapter.VH>() {
        private var items: List<TxModel> = emptyList()
        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun submit(list: List<TxModel>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemTxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

        class VH(private val b: ItemTxBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(t: TxModel) {
                // Falls back to the type, then to "Transaction", and turns the literal text
                // backslash-u20b9 into the rupee sign.
                val desc = (t.description ?: t.type ?: "Transaction").trim().replace("\\u20b9", "₹")
                b.tvTxDesc.text = desc
                val credit = isCreditTxn(t.type, desc)
                val sign = if (credit) "+" else "−"
                // For a debit of 50.0 this gives "−₹50.00", using a minus sign rather than a
                // hyphen and the default locale's number format.
                b.tvTxAmount.text = "${sign}₹${"%.2f".format(t.amount)}"
                b.tvTxAmount.setTextColor(
                    try {
                        ContextCompat.getColor(
                            b.root.context,
                            if (credit) R.color.green else R.color.red
                        )
                    } catch (_: Exception) {
                        // Used only if the colour resource lookup throws.
                        if (credit) Color.parseColor("#22C55E") else Color.parseColor("#EF4444")
                    }
                )
                val rawDate = t.createdAt ?: ""
                b.tvTxDate.text = when {
                    // A date that already names credit or debit is shown as is; otherwise "X"
                    // becomes "X · credit", and an empty date shows just the side.
                    rawDate.contains("credit", true) || rawDate.contains("debit", true) -> rawDate
                    else -> {
                        val side = if (credit) "credit" else "debit"
                        if (rawDate.isNotEmpty()) "$rawDate · $side" else side
                    }
                }
            }

            // Debit rules run before credit rules, so a type of "bet" stays a debit even if the
            // description says won. With a null type, "Won 200" is a credit through "won ",
            // "Played slots" is a debit, and text matching no rule falls through to
            // mentionsCredit.
            private fun isCreditTxn(type: String?, description: String): Boolean {
                val ty = (type ?: "").trim().lowercase(Locale.ROOT)
                val d = description.lowercase(Locale.ROOT)
                if (ty in setOf("debit", "withdraw", "withdrawal", "bet")) return false
                if (d.startsWith("bet ") || d.startsWith("played ") || d.contains(" · debit")) return false
                if (d.contains("withdraw") && !d.contains("refund") && !d.contains("cancel")) return false
                if (ty in setOf("credit", "deposit", "win", "bonus", "refund")) return true
                if (d.contains("won ") || d.contains("win ") || d.contains("deposit") ||
                    d.contains("bonus")
                ) return true
                return mentionsCredit(ty, d)
            }

            // True when the type is exactly credit or the description contains "credit" anywhere,
            // such as "credited".
            private fun mentionsCredit(ty: String, d: String): Boolean =
                ty == "credit" || d.contains("credit")
        }
    }
}
