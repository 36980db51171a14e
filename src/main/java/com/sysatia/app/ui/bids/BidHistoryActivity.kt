/*
 * Shows the user's bids for one day and one tab (main, starline or gali), fetched from the
 * bid-history API and shown in a list with skeleton, empty and error states. onCreate wires the
 * tab and day controls, picks the starting tab from the intent extra, and starts the first load.
 * Every later change to tab, day, refresh or a bids-changed event goes through reload, which
 * cancels the previous job so only the newest request updates the screen. The fields cal, tab and
 * hasListContent are shared state read by reload; hasListContent decides whether a soft reload
 * keeps the current list. A nested adapter binds each bid into a card and builds a shareable text
 * summary.
 */
package com.sysatia.app.ui.bids

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.BidModel
import com.sysatia.app.databinding.FragmentBidHistoryBinding
import com.sysatia.app.databinding.ItemBidCardBinding
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.SlowNetworkHint
import com.sysatia.app.util.UiStateViews
import com.sysatia.app.util.WalletBalance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * View Bid — tabs Main / Starline / Gali, date navigation.
 * Supports optional `tab` extra: "starline" or "gali".
 */
class BidHistoryActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key. onCreate accepts only "starline" or "gali", in any letter case, and
         * treats any other value, or a missing extra, as "main".
         */
        const val EXTRA_TAB = "tab"
    }

    private lateinit var binding: FragmentBidHistoryBinding
    private lateinit var adapter: BidAdapter
    /**
     * Tab key sent with each request. setTab writes it before reloading, so the new request reads
     * the new value.
     */
    private var tab = "main"
    /**
     * Selected day, changed in place by the day buttons and the bids-changed collector. It is
     * formatted inside the load coroutine, so a request uses whatever day is set when that
     * coroutine runs.
     */
    private val cal: Calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the request date in Western digits whatever the device locale.
     */
    private val apiDateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val labelFmt = SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH)
    private var slowHint: SlowNetworkHint? = null
    /**
     * Set to true only after a load returns a non-empty list; an empty result or a hard error
     * resets it. Soft reloads read it to leave an existing list on screen instead of replacing it
     * with the skeleton or an error.
     */
    private var hasListContent = false
    /**
     * Kept so the next reload can cancel a load that is still running.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBidHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        slowHint = SlowNetworkHint(this, lifecycleScope)

        adapter = BidAdapter()
        binding.rvBids.layoutManager = LinearLayoutManager(this)
        binding.rvBids.adapter = adapter
        // Pull-to-refresh is a hard reload: the skeleton shows while loading, and an error
        // replaces the list.
        binding.swipeRefreshBids.setOnRefreshListener { reload(soft = false) }

        binding.stateError.root.let { UiStateViews.bindError(it) { reload(soft = false) } }
        binding.btnBack.setOnClickListener { finish() }
        binding.tabMain.setOnClickListener { setTab("main") }
        binding.tabStarline.setOnClickListener { setTab("starline") }
        binding.tabGali.setOnClickListener { setTab("gali") }

        binding.btnPrevDay.setOnClickListener {
            // There is no lower bound; each tap moves one day earlier and fetches again.
            cal.add(Calendar.DAY_OF_MONTH, -1)
            updateDateLabel()
            reload(false)
        }
        binding.btnNextDay.setOnClickListener {
            val today = Calendar.getInstance()
            // Forward is blocked on today, so no future day can be selected.
            if (isSameDay(cal, today)) return@setOnClickListener
            cal.add(Calendar.DAY_OF_MONTH, 1)
            // Adding a day keeps the time of day, so it can pass the present. Example: cal is
            // yesterday 23:00 and now is 08:00; one step gives today 23:00, which is after now, so
            // cal becomes now.
            if (cal.after(today)) cal.timeInMillis = today.timeInMillis
            updateDateLabel()
            reload(false)
        }

        // Lowercasing lets "Starline" match. orEmpty turns a missing extra into an empty string,
        // which falls through to main.
        val initialTab = intent.getStringExtra(EXTRA_TAB)?.lowercase().orEmpty()
        tab = when (initialTab) {
            "starline", "gali" -> initialTab
            else -> "main"
        }
        // No reload here; the single first load is issued at the end of onCreate, after the date
        // label is set.
        setTab(tab, reload = false)
        updateDateLabel()

        lifecycleScope.launch {
            // The event flow is collected only while the activity is started, and collection
            // restarts on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.bidsChanged.collect {
                    // Any bids-changed event resets the view to the current day and reloads
                    // softly, so the visible list stays until the new one arrives.
                    cal.timeInMillis = System.currentTimeMillis()
                    updateDateLabel()
                    reload(soft = true)
                }
            }
        }
        reload(false)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, when hasListContent is still false, so this
        // adds no second first load. Screens in the empty or error state are not fetched again
        // here.
        if (hasListContent) reload(soft = true)
    }

    private fun setTab(t: String, reload: Boolean = true) {
        tab = t
        // A resource id of 0 removes the background from the tabs that are not selected.
        binding.tabMain.setBackgroundResource(if (t == "main") R.drawable.bg_chip_purple else 0)
        binding.tabMain.setTextColor(if (t == "main") Color.WHITE else Color.parseColor("#374151"))
        binding.tabStarline.setBackgroundResource(if (t == "starline") R.drawable.bg_chip_purple else 0)
        binding.tabStarline.setTextColor(if (t == "starline") Color.WHITE else Color.parseColor("#374151"))
        binding.tabGali.setBackgroundResource(if (t == "gali") R.drawable.bg_chip_purple else 0)
        binding.tabGali.setTextColor(if (t == "gali") Color.WHITE else Color.parseColor("#374151"))
        binding.tvHistoryTitle.text = when (t) {
            "starline" -> "Starline Bid History"
            "gali"     -> "Jackpot Bid History"
            else       -> "Bid History"
        }
        binding.tvHistorySub.text = when (t) {
            "starline" -> "You can view starline history"
            "gali"     -> "You can view Jackpot history"
            else       -> "Track your bids"
        }
        // The default is a hard reload, so switching tabs always shows the skeleton first.
        if (reload) reload(false)
    }

    private fun updateDateLabel() {
        val today = Calendar.getInstance()
        binding.tvDateLabel.text = if (isSameDay(cal, today)) {
            "Today · ${labelFmt.format(cal.time)}"
        } else {
            labelFmt.format(cal.time)
        }
        // Dimming only mirrors the guard in the click handler; the button stays clickable.
        binding.btnNextDay.alpha = if (isSameDay(cal, today)) 0.35f else 1f
    }

    /**
     * Compares only year and day of year, so any two moments on the same calendar day match.
     */
    private fun isSameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
        a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private fun reload(soft: Boolean = false) {
        if (isFinishing) return
        // A newer load replaces the one still running, so a late answer for another tab or day
        // never lands under the current label.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            binding.swipeRefreshBids.isRefreshing = true
            // A soft reload with a list already showing keeps it visible; any other load shows the
            // skeleton.
            if (!soft || !hasListContent) setBidsState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                val date = apiDateFmt.format(cal.time)
                val res = RetrofitClient.api(IndiZone567App.instance.prefs)
                    .bidHistory(date = date, tab = tab)
                if (isFinishing) return@launch
                // A 401 response closes the screen instead of showing an error.
                if (res.code() == 401) { finish(); return@launch }
                if (!res.isSuccessful) {
                    // The same soft rule applies to HTTP errors: a soft reload with content keeps
                    // the old list and shows nothing.
                    if (!soft || !hasListContent) {
                        adapter.submit(emptyList())
                        hasListContent = false
                        UiStateViews.bindHttpError(
                            binding.stateError.root, res, message = res.body()?.message,
                        ) { reload(false) }
                        setBidsState(UiStateViews.Which.ERROR)
                    }
                    return@launch
                }
                val data = res.body()?.data
                // A balance found in the response is passed on through WalletBalance.publish.
                data?.formattedBalance?.let { WalletBalance.publish(it) }
                // A missing body, data or bids field is treated as an empty list and shows the
                // empty state.
                val list = data?.bids.orEmpty()
                adapter.submit(list)
                if (list.isEmpty()) {
                    hasListContent = false
                    UiStateViews.bindEmpty(
                        binding.stateEmpty.root,
                        getString(R.string.empty_bids_title),
                        getString(R.string.empty_bids_body),
                        null,
                        null,
                        "📝",
                    )
                    setBidsState(UiStateViews.Which.EMPTY)
                } else {
                    hasListContent = true
                    setBidsState(UiStateViews.Which.CONTENT)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a replaced job ends without drawing an error.
                if (e is CancellationException) throw e
                if (!isFinishing && (!soft || !hasListContent)) {
                    UiStateViews.bindHttpError(binding.stateError.root, throwable = e) { reload(false) }
                    setBidsState(UiStateViews.Which.ERROR)
                }
            } finally {
                // A cancelled load leaves the hint and the spinner to the load that replaced it.
                if (isActive) {
                    // Only a job that was not cancelled stops the hint and the spinner.
                    slowHint?.stop()
                    if (!isFinishing) binding.swipeRefreshBids.isRefreshing = false
                }
            }
        }
    }

    /**
     * Exactly one of the four state views is visible at a time, and the separate tvEmptyBids view
     * is always hidden.
     */
    private fun setBidsState(which: UiStateViews.Which) {
        if (isFinishing) return
        binding.rvBids.visibility =
            if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        binding.stateSkeleton.root.visibility =
            if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        binding.stateEmpty.root.visibility =
            if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        binding.stateError.root.visibility =
            if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        binding.tvEmptyBids.visibility = View.GONE
    }

    private class BidAdapter : RecyclerView.Adapter<BidAdapter.VH>() {
        private var items: List<BidModel> = emptyList()
        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun submit(list: List<BidModel>) { items = list; notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemBidCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        class VH(private val b: ItemBidCardBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(item: BidModel) {
                b.tvBidGame.text = item.gameName.ifBlank { "Market" }
                b.tvBidDate.text = item.dateLabel.ifBlank { item.datetimeLabel }
                b.tvBidType.text = item.subGameName.ifBlank { "Bet" }
                b.tvBidNumber.text = item.number.ifBlank { "—" }
                // The amount is shown as given, after the rupee sign.
                b.tvBidAmount.text = "₹${item.amount}"

                // A blank session value is shown as OPEN.
                val session = item.betOn.uppercase().ifBlank { "OPEN" }
                b.tvBidMeta.text = "Session: $session"
                b.tvBidTime.text = item.timeLabel

                // Status is matched by substring on lowercased text, and the win check runs first.
                // A status containing both win and loss words counts as a win; anything matching
                // neither counts as pending.
                val st = item.status.lowercase()
                val isWin = st.contains("won") || st.contains("win")
                val statusStr: String
                when {
                    isWin -> {
                        b.tvBidStatus.setBackgroundColor(Color.parseColor("#DCFCE7"))
                        b.tvBidStatus.setTextColor(Color.parseColor("#166534"))
                        b.tvBidStatus.text = "✓ " + item.statusLabel.ifBlank { "Won" }
                        // toInt truncates the payout, so 95.9 is shown as 95.
                        statusStr = "WIN 🎉 (Payout ₹${item.winAmount.toInt()})"
                    }
                    st.contains("lost") || st.contains("loss") -> {
                        b.tvBidStatus.setBackgroundColor(Color.parseColor("#FEE2E2"))
                        b.tvBidStatus.setTextColor(Color.parseColor("#991B1B"))
                        b.tvBidStatus.text = "✕ Lost"
                        statusStr = "Lost"
                    }
                    else -> {
                        b.tvBidStatus.setBackgroundColor(Color.parseColor("#FFF0F0"))
                        b.tvBidStatus.setTextColor(Color.parseColor("#7A1618"))
                        b.tvBidStatus.text = "⏳ " + item.statusLabel.ifBlank { "Pending" }
                        statusStr = "Pending ⏳"
                    }
                }

                b.btnShareBid.visibility = View.VISIBLE
                // The share button is shown on every card and dimmed for bids that are not wins.
                b.btnShareBid.alpha = if (isWin) 1.0f else 0.75f

                b.btnShareBid.setOnClickListener {
                    val ctx = b.root.context
                    // The message is built on click from the item captured when the card was
                    // bound.
                    val shareMsg = buildString {
                        append(if (isWin) "🏆 SysaTia Winning Ticket!" else "🎯 SysaTia Ticket")
                        append("\n")
                        append("📍 Market: ${item.gameName.ifBlank { "Market" }}")
                        append("\n")
                        append("🎲 Type: ${item.subGameName.ifBlank { "Bet" }} ($session)")
                        append("\n")
                        append("🔢 Number: ${item.number.ifBlank { "—" }}")
                        append("\n")
                        append("💰 Points: ₹${item.amount}")
                        append("\n")
                        append("📊 Status: $statusStr")
                        append("\n")
                        // The date and time line is added only if either part is present; trim
                        // removes the extra space when one part is blank.
                        if (item.dateLabel.isNotBlank() || item.timeLabel.isNotBlank()) {
                            append("🗓 ${item.dateLabel} ${item.timeLabel}".trim())
                            append("\n")
                        }
                        append("\n")
                        append("Play now on SysaTia!")
                    }

                    // Try WhatsApp directly, then a wa.me link, then a chooser
                    try {
                        // Targets one installed package. If that package is missing, startActivity
                        // throws and the next fallback is tried.
                        val wa = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            setPackage("com.whatsapp")
                            putExtra(Intent.EXTRA_TEXT, shareMsg)
                        }
                        ctx.startActivity(wa)
                    } catch (e: Exception) {
                        try {
                            // The message is URI-encoded into the text parameter of a web link
                            // opened with ACTION_VIEW.
                            val wa = Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://wa.me/?text=" + Uri.encode(shareMsg)))
                            ctx.startActivity(wa)
                        } catch (e2: Exception) {
                            // The last fallback is the system chooser; a failure here is not
                            // caught.
                            val send = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, shareMsg)
                            }
                            ctx.startActivity(Intent.createChooser(send, "Share Ticket"))
                        }
                    }
                }
            }
        }
    }
}
