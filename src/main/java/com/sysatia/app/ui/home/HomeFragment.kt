/*
 * Shows the home screen from one dashboard request: notice, contact numbers, wallet balance,
 * special-game cards and one card per market built into a plain list container. reload is the only
 * loader; it runs on view creation, swipe, error retry, resume once markets exist, and each
 * marketsChanged event while the view is started. A soft reload keeps cards already on screen when
 * it fails instead of swapping in the error state. allMarkets keeps the last full list so the
 * search box filters locally, and hasMarketsContent records whether cards exist and is reset with
 * the view.
 */
package com.sysatia.app.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.MarketModel
import com.sysatia.app.databinding.FragmentHomeBinding
import com.sysatia.app.databinding.ItemMarketCardBinding
import com.sysatia.app.ui.content.ChartDetailActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.ui.play.SubgamesActivity
import com.sysatia.app.ui.profile.NotificationsActivity
import com.sysatia.app.ui.special.SpecialListActivity
import com.sysatia.app.ui.wallet.DepositActivity
import com.sysatia.app.ui.wallet.WithdrawActivity
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.SlowNetworkHint
import com.sysatia.app.util.UiStateViews
import com.sysatia.app.util.WalletBalance

import java.util.Locale

import kotlinx.coroutines.launch

class HomeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; coroutine code re-reads it to find out
     * whether the view still exists.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws once the view is destroyed, so code that runs after a suspension uses _binding
     * instead.
     */
    private val binding get() = _binding!!
    private val prefs get() = IndiZone567App.getInstance().prefs
    /**
     * Filled only by a successful reload; until then both stay empty and the contact buttons show
     * a "not configured" toast.
     */
    private var whatsapp = ""
    private var callNumber = ""
    /**
     * Last full market list from the server; the search filter always works on this, never on what
     * is currently shown.
     */
    private var allMarkets: List<MarketModel> = emptyList()
    private var slowHint: SlowNetworkHint? = null
    /**
     * Decides whether a soft reload may keep the current cards on failure and whether onResume
     * refreshes at all.
     */
    private var hasMarketsContent = false

    companion object {
        /**
         * Held in the companion, so it outlives this fragment instance and the welcome dialog is
         * shown at most once per process.
         */
        private var welcomeShownThisSession = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { a -> slowHint = SlowNetworkHint(a, viewLifecycleOwner.lifecycleScope) }

        binding.swipeRefresh.setOnRefreshListener { reload() }
        binding.btnAddMoney.setOnClickListener { startActivity(Intent(requireContext(), DepositActivity::class.java)) }
        binding.btnWithdraw.setOnClickListener { startActivity(Intent(requireContext(), WithdrawActivity::class.java)) }
        binding.btnWhatsApp.setOnClickListener { openWhatsApp() }
        binding.btnCall.setOnClickListener { openCall() }
        binding.btnHomeMenu.setOnClickListener { (activity as? MainActivity)?.openDrawer() }
        binding.chipHomeWallet.setOnClickListener { (activity as? MainActivity)?.selectFundsTab() }
        binding.btnHomeBell.setOnClickListener { startActivity(Intent(requireContext(), NotificationsActivity::class.java)) }
        // Example: "1,250.00" parses to 1250.0, a whole number, so it shows "₹ 1250"; "1,250.50"
        // is shown as given; an unparseable value becomes 0.0 and shows "₹ 0".
        WalletBalance.observe(viewLifecycleOwner) { clean ->
            // Whole amounts are shown without decimals
            val n = clean.replace(",", "").toDoubleOrNull() ?: 0.0
            binding.tvHomeBalance.text = if (n % 1.0 == 0.0) "₹ ${n.toInt()}" else "₹ $clean"
        }
        // Both cards open the same screen; only the "kind" extra tells it which list to load.
        binding.cardStarline.setOnClickListener { startActivity(Intent(requireContext(), SpecialListActivity::class.java).putExtra("kind", "starline")) }
        binding.cardGali.setOnClickListener { startActivity(Intent(requireContext(), SpecialListActivity::class.java).putExtra("kind", "gali")) }

        setupMarketSearch()
        UiStateViews.bindError(binding.stateError.root) { reload() }

        // Collection stops below STARTED and restarts when the view starts again, so events sent
        // while stopped are not handled here; onResume's soft reload covers that gap.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.marketsChanged.collect { reload(soft = true) }
            }
        }

        // First load is hard, so the skeleton shows until data arrives.
        reload()
    }

    override fun onResume() {
        super.onResume()
        // Only refreshes once cards exist; the very first load is already started from
        // onViewCreated.
        if (hasMarketsContent) reload(soft = true)
    }

    fun reload(soft: Boolean = false) {
        // viewLifecycleOwner throws when there is no view, so this guard must run before it.
        if (_binding == null || !isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            val b = _binding ?: return@launch
            b.swipeRefresh.isRefreshing = true
            // A hard reload, or any reload with nothing on screen, shows the skeleton; a soft
            // reload over existing cards keeps them visible.
            if (!soft || !hasMarketsContent) setMarketsState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                val res = RetrofitClient.api(prefs).dashboard()
                // The request suspends, so the view may have been destroyed meanwhile; nothing is
                // bound in that case.
                if (_binding == null) return@launch
                // A 401 forces a logout marked as an expired session and skips all binding; the
                // finally block still stops the spinner and hint.
                if (res.code() == 401) { (activity as? MainActivity)?.forceLogout(sessionExpired = true); return@launch }
                val body = res.body(); val data = body?.data
                // All three must hold; a 200 response with success false or no data goes to the
                // error branch like an HTTP failure.
                if (res.isSuccessful && body?.success == true && data != null) {
                    b.tvNotice.text = data.notice ?: ""
                    b.tvNotice.isSelected = true
                    maybeShowWelcome(data.notice ?: "")
                    whatsapp = data.whatsappNumber ?: ""
                    // Falls back to the WhatsApp number when the call number is null or blank, so
                    // both buttons can share one configured number.
                    callNumber = data.callNumber?.ifBlank { whatsapp } ?: whatsapp
                    bindContactLabels()
                    // Publishing feeds the observer above, which redraws the balance chip.
                    data.formattedBalance?.let { WalletBalance.publish(it) }
                    b.cardStarline.visibility = if (data.starlineEnabled) View.VISIBLE else View.GONE
                    b.cardGali.visibility = if (data.galiEnabled) View.VISIBLE else View.GONE
                    // The row holding both special cards is hidden only when both games are off.
                    b.kingRow.visibility = if (data.starlineEnabled || data.galiEnabled) View.VISIBLE else View.GONE
                    bindMarkets(data.markets ?: emptyList())
                } else if (!soft || !hasMarketsContent) {
                    UiStateViews.bindHttpError(b.stateError.root, res, null, body?.message) { reload() }
                    setMarketsState(UiStateViews.Which.ERROR)
                }
            } catch (e: Exception) {
                if (isAdded && (!soft || !hasMarketsContent)) {
                    UiStateViews.bindHttpError(binding.stateError.root, null, e) { reload() }
                    setMarketsState(UiStateViews.Which.ERROR)
                }
            } finally {
                slowHint?.stop()
                _binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    private fun bindContactLabels() {
        val b = _binding ?: return
        b.tvCallNumber.text = displayNumber(callNumber, "Support")
        b.tvWhatsAppNumber.text = displayNumber(whatsapp, "WhatsApp")
    }

    // Shows at most the last 10 digits, or the fallback label when there are none
    private fun displayNumber(raw: String, fallback: String): String {
        val digits = raw.filter { it.isDigit() }
        if (digits.isEmpty()) return fallback
        // Example: "+91 98765 43210" gives 12 digits "919876543210", shown as "9876543210".
        return if (digits.length > 10) digits.takeLast(10) else digits
    }

    /**
     * The list is visible only for CONTENT; otherwise the host shows exactly one of skeleton,
     * empty or error, and the legacy empty text is always hidden.
     */
    private fun setMarketsState(which: UiStateViews.Which) {
        val b = _binding ?: return
        b.marketsList.visibility = if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        b.marketsStateHost.visibility = if (which == UiStateViews.Which.CONTENT) View.GONE else View.VISIBLE
        b.stateSkeleton.root.visibility = if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        b.stateEmpty.root.visibility = if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        b.stateError.root.visibility = if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        b.tvEmpty.visibility = View.GONE
    }

    private fun setupMarketSearch() {
        val et = binding.etMarketSearch
        val clear = binding.btnClearMarketSearch
        // Runs on every edit, including the setText("") from the clear button or the empty-search
        // action, which restores the full list.
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val q = s?.toString() ?: ""
                clear.visibility = if (q.isBlank()) View.GONE else View.VISIBLE
                binding.tvMarketSearchHint.visibility = if (q.isBlank()) View.GONE else View.VISIBLE
                applyMarketFilter(q)
            }
        })
        clear.setOnClickListener { et.setText(""); et.clearFocus() }
    }

    private fun applyMarketFilter(query: String) {
        // Skips filtering before any markets have loaded, so typing early does not show a "No
        // markets found" state over the skeleton.
        if (!hasMarketsContent && allMarkets.isEmpty()) return
        val q = query.trim().lowercase()
        // Case-insensitive substring match on name, initials or the model's status text; for
        // example "kal" matches "Kalyan". A blank query returns the whole list.
        val filtered = if (q.isEmpty()) allMarkets else allMarkets.filter { mk ->
            mk.name.lowercase().contains(q) || mk.initials.lowercase().contains(q) || mk.statusText.lowercase().contains(q)
        }
        renderMarketCards(filtered, fromSearch = q.isNotEmpty())
    }

    /**
     * Replaces the stored list on every successful load; an empty list clears the cards and shows
     * the empty state with a retry action.
     */
    private fun bindMarkets(markets: List<MarketModel>) {
        allMarkets = markets
        val q = binding.etMarketSearch.text?.toString() ?: ""
        if (markets.isEmpty()) {
            hasMarketsContent = false
            binding.marketsList.removeAllViews()
            UiStateViews.bindEmpty(
                binding.stateEmpty.root,
                getString(R.string.empty_markets_title),
                getString(R.string.empty_markets_body),
                getString(R.string.retry),
                { reload() },
                "🎲"
            )
            setMarketsState(UiStateViews.Which.EMPTY)
            return
        }
        hasMarketsContent = true
        // Re-applies an active search so a refresh does not drop the user's query.
        if (q.isNotBlank()) applyMarketFilter(q) else renderMarketCards(markets, fromSearch = false)
    }

    private fun renderMarketCards(markets: List<MarketModel>, fromSearch: Boolean) {
        // Cards are rebuilt from scratch on every render; no views are reused.
        binding.marketsList.removeAllViews()
        // An empty search result offers clearing the query; an empty unfiltered list offers a
        // retry.
        if (markets.isEmpty()) {
            setMarketsState(UiStateViews.Which.EMPTY)
            UiStateViews.bindEmpty(
                binding.stateEmpty.root,
                if (fromSearch) "No markets found" else getString(R.string.empty_markets_title),
                if (fromSearch) "Try another name — e.g. Kalyan, Milan, Main Bazar" else getString(R.string.empty_markets_body),
                if (fromSearch) "Clear search" else getString(R.string.retry),
                { if (fromSearch) binding.etMarketSearch.setText("") else reload() },
                if (fromSearch) "🔍" else "🎲"
            )
            // The text is set in both cases but shown only for a search.
            binding.tvMarketSearchHint.text = "0 matches"
            binding.tvMarketSearchHint.visibility = if (fromSearch) View.VISIBLE else View.GONE
            return
        }
        setMarketsState(UiStateViews.Which.CONTENT)
        if (fromSearch) {
            // Example: 1 result gives "1 market found", 3 give "3 markets found".
            binding.tvMarketSearchHint.text = "${markets.size} market${if (markets.size == 1) "" else "s"} found"
            binding.tvMarketSearchHint.visibility = View.VISIBLE
        } else {
            binding.tvMarketSearchHint.visibility = View.GONE
        }
        val inflater = LayoutInflater.from(requireContext())
        markets.forEach { m ->
            val card = ItemMarketCardBinding.inflate(inflater, binding.marketsList, false)
            bindMarketCard(card, m)
            binding.marketsList.addView(card.root)
        }
    }

    private fun bindMarketCard(b: ItemMarketCardBinding, m: MarketModel) {
        b.tvMarketName.text = m.name.uppercase()
        // Falls back to "MK" when the server sends blank initials.
        b.tvInitials.text = m.initials.ifBlank { "MK" }
        // Pending results (masked with '*') use '_' instead of '-' as separator
        val rawResult = m.resultDisplay.ifBlank { "***-**-***" }
        // Example: "***-**-***" becomes "***_**_***", while a full result such as "123-45-678" is
        // left unchanged.
        b.tvResultDisplay.text = if (rawResult.contains("*")) rawResult.replace("-", "_") else rawResult
        val openTime = m.openTime.ifBlank { "—" }
        val closeTime = m.closeTime.ifBlank { "—" }
        // The small labels are lowercased; the timing line keeps the server's casing.
        b.tvOpenTime.text = openTime.lowercase()
        b.tvCloseTime.text = closeTime.lowercase()
        b.tvTiming.text = "Timing: $openTime - $closeTime"
        val status = if (m.isPlayable) "Running Now" else "Close for today"
        b.tvStatusText.text = status
        // Text and colour are both chosen by isPlayable alone.
        b.tvStatusText.setTextColor(Color.parseColor(if (m.isPlayable) "#43A047" else "#E53935"))

        val ctx = requireContext()
        // The chart opens for every market, whether it is open or closed.
        b.btnChart.visibility = View.VISIBLE
        b.btnChart.setOnClickListener {
            startActivity(Intent(ctx, ChartDetailActivity::class.java)
                .putExtra("type", "main").putExtra("game_id", m.id).putExtra("game_name", m.name))
        }

        // Both the card body and its button get the same listener, and the hidden button's
        // listener is cleared.
        if (m.isPlayable) {
            b.btnPlay.visibility = View.VISIBLE
            b.btnLocked.visibility = View.GONE
            val open = View.OnClickListener {
                // Uses "open" when the market gives no default bet side or a blank one.
                val betOn = m.defaultBetOn?.takeIf { it.isNotBlank() } ?: "open"
                startActivity(Intent(ctx, SubgamesActivity::class.java)
                    .putExtra("game_id", m.id).putExtra("game_name", m.name)
                    .putExtra("default_bet_on", betOn))
            }
            b.cardRoot.setOnClickListener(open)
            b.btnPlay.setOnClickListener(open)
            b.btnLocked.setOnClickListener(null)
        } else {
            b.btnPlay.visibility = View.GONE
            b.btnLocked.visibility = View.VISIBLE
            // Passes the raw times; the dialog itself replaces blank ones with a dash.
            val showClosed = View.OnClickListener { showMarketClosedDialog(m.name, m.openTime, m.closeTime) }
            b.cardRoot.setOnClickListener(showClosed)
            b.btnLocked.setOnClickListener(showClosed)
            b.btnPlay.setOnClickListener(null)
        }
    }

    private fun showMarketClosedDialog(name: String, openTime: String, closeTime: String) {
        val ctx = context ?: return
        val v = layoutInflater.inflate(R.layout.dialog_market_closed, null, false)
        // Example: "10:00 AM" and a blank close time give "10:00 AM – —".
        v.findViewById<TextView>(R.id.tvMcTimes).text = listOf(openTime.ifBlank { "—" }, closeTime.ifBlank { "—" }).joinToString(" – ")
        v.findViewById<TextView>(R.id.tvMcName).text = name
        val dialog = androidx.appcompat.app.AlertDialog.Builder(ctx).setView(v).create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        v.findViewById<TextView>(R.id.btnMcClose).setOnClickListener { dialog.dismiss() }
        // setLayout is applied after show; the width is 88% of the screen, e.g. 1080 px gives 950
        // px.
        dialog.show(); dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun maybeShowWelcome(notice: String) {
        if (welcomeShownThisSession || !isAdded) return
        // The flag is set before the context check, so if there is no context the dialog is
        // skipped and not tried again this process.
        welcomeShownThisSession = true
        val ctx = context ?: return
        val v = layoutInflater.inflate(R.layout.dialog_welcome, null, false)
        val body = v.findViewById<TextView>(R.id.tvWelcomeBody)
        // A blank server notice falls back to fixed promotional text; otherwise the notice itself
        // is the dialog body.
        val text = if (notice.isBlank()) {
            "🏆 LuckyDraw ONLINE APPLICATION 🏆\n" +
                "🔗 LINK => https://luckydraw.example\n" +
                "📥 DOWNLOAD NOW 📥\n" +
                "⚡ Fast Service\n" +
                "💎 Smooth Experience\n" +
                "📱 User Friendly Platform 📱\n" +
                "🤝 TRUST KI PEHCHAAN 🤝"
        } else notice
        body.text = text
        val dialog = androidx.appcompat.app.AlertDialog.Builder(ctx).setView(v).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        v.findViewById<TextView>(R.id.btnWelcomePlay).setOnClickListener { dialog.dismiss() }
        dialog.show(); dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun openWhatsApp() {
        val num = whatsapp.filter { it.isDigit() }
        // Fewer than 10 digits counts as not configured and no link is opened.
        if (num.length < 10) { Toast.makeText(requireContext(), "WhatsApp number not configured", Toast.LENGTH_SHORT).show(); return }
        // Opens a wa.me link with the digits only; if no app can handle it, a toast is shown
        // instead.
        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$num"))) }
        catch (_: Exception) { Toast.makeText(requireContext(), "WhatsApp not available", Toast.LENGTH_SHORT).show() }
    }

    private fun openCall() {
        var num = callNumber.filter { it.isDigit() }
        // Falls back to the WhatsApp digits when the call number has none, e.g. when it held only
        // symbols.
        if (num.isBlank()) num = whatsapp.filter { it.isDigit() }
        if (num.length < 10) { Toast.makeText(requireContext(), "Call number not configured", Toast.LENGTH_SHORT).show(); return }
        // 10-digit numbers get the India country code
        val tel = if (num.length == 10) "91$num" else num
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        try { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$tel"))) }
        catch (_: Exception) { Toast.makeText(requireContext(), "Phone dialer not available", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Resetting the flag makes the next view start with a hard load and skeleton; allMarkets is
     * kept.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null; hasMarketsContent = false }
}
