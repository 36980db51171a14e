/*
 * Runs the main signed-in screen. It sends a user who is not logged in to the login screen.
 * Otherwise it wires a header, a slide-out drawer and a bottom bar, and all three call selectTab.
 * selectTab records the tab and its matching drawer row key, repaints both, and swaps in a new
 * fragment. The wallet balance is fetched by refreshBalance, published to WalletBalance, and shown
 * in the header and drawer. The bindings are assigned in onCreate before the setup methods and
 * selectTab run, because those methods dereference them with !!.
 */
package com.sysatia.app.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import com.sysatia.app.databinding.ActivityMainBinding
import com.sysatia.app.databinding.ItemBottomTabBinding
import com.sysatia.app.databinding.LayoutBottomNavBinding
import com.sysatia.app.databinding.LayoutDrawerBinding
import com.sysatia.app.push.FcmRegistrar
import com.sysatia.app.ui.auth.LoginActivity
import com.sysatia.app.ui.bids.BidsFragment
import com.sysatia.app.ui.content.ChartsActivity
import com.sysatia.app.ui.content.ContactActivity
import com.sysatia.app.ui.content.FeedbackActivity
import com.sysatia.app.ui.content.LanguageActivity
import com.sysatia.app.ui.content.NoticeActivity
import com.sysatia.app.ui.content.RatesActivity
import com.sysatia.app.ui.content.VideosActivity
import com.sysatia.app.ui.home.HomeFragment
import com.sysatia.app.ui.profile.NotificationsActivity
import com.sysatia.app.ui.profile.ProfileFragment
import com.sysatia.app.ui.special.SpecialListActivity
import com.sysatia.app.ui.support.SupportFragment
import com.sysatia.app.ui.system.AppUpdateActivity
import com.sysatia.app.ui.system.PermissionDeniedActivity
import com.sysatia.app.ui.wallet.HistoryActivity
import com.sysatia.app.ui.wallet.PassbookFragment
import com.sysatia.app.ui.wallet.WalletFragment
import com.sysatia.app.util.AppEvents
import com.sysatia.app.util.AppUpdateChecker
import com.sysatia.app.util.AppUpdateManager
import com.sysatia.app.util.RealtimeResultsWatcher
import com.sysatia.app.util.WalletBalance
import com.sysatia.app.util.WalletBalancePoller
import kotlinx.coroutines.launch

/**
 * Main screen: header with wallet chip, slide-out drawer menu and a bottom
 * navigation bar (4 tabs + home FAB) that hosts the tab fragments.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Tab indices double as the value of the EXTRA_OPEN_TAB intent extra and as the saved-state
     * value under that same key.
     */
    companion object {
        /** Optional intent extra: index of the tab to open. */
        const val EXTRA_OPEN_TAB = "open_tab"

        /**
         * Bids is index 0, the lowest value; onCreate clamps to this range and onNewIntent checks
         * against it.
         */
        const val TAB_BIDS = 0
        const val TAB_PASSBOOK = 1
        const val TAB_HOME = 2
        const val TAB_FUNDS = 3
        /** Same index as [TAB_PROFILE]. */
        const val TAB_SUPPORT = 4
        /**
         * Profile is index 4, the highest value; selectTab turns 4 into the Support fragment and
         * the "settings" drawer row.
         */
        const val TAB_PROFILE = 4
        /**
         * Bundle key for the highlighted drawer row, saved next to the tab index.
         */
        private const val KEY_DRAWER = "drawer_key"
    }

    /**
     * Read from the application instance on every access, not cached in this activity.
     */
    private val prefs: AppPrefs
        get() = IndiZone567App.instance.prefs
    /**
     * Stays null when onCreate sends a logged-out user to login, which is why some callers check
     * for null instead of using !!.
     */
    private var binding: ActivityMainBinding? = null
    private var drawer: LayoutDrawerBinding? = null
    private var bottom: LayoutBottomNavBinding? = null
    /**
     * Must equal one DrawerItem.key for a row to be highlighted.
     */
    private var activeDrawerKey: String = "home"
    private var activeTab: Int = TAB_HOME
    /**
     * The last fragment passed to loadFragment; refreshAll falls back to it when the container
     * lookup finds nothing.
     */
    private var currentFragment: Fragment? = null
    /**
     * Registered as a field initializer because permission launchers must be registered before the
     * activity is started.
     */
    private val notifPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (Build.VERSION.SDK_INT < 33) return@registerForActivityResult
        if (granted) {
            prefs.notifPermissionAsked = true
            return@registerForActivityResult
        }
        // Read before the flag is set, so it is true only on the first recorded denial.
        val firstTime = !prefs.notifPermissionAsked
        prefs.notifPermissionAsked = true
        val permanentlyDenied =
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        // The explanation screen opens only on a later denial with no rationale allowed. For
        // example, a first denial gives firstTime = true and shows nothing. A second denial that
        // the system treats as final gives firstTime = false and permanentlyDenied = true, so
        // PermissionDeniedActivity opens.
        if (!firstTime && permanentlyDenied) {
            startActivity(
                Intent(this, PermissionDeniedActivity::class.java).putExtra(
                    "body",
                    getString(R.string.permission_notifications_body)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before any binding is assigned, so every later step in onCreate is skipped for a
        // logged-out user.
        if (!prefs.isLoggedIn) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The drawer and bottom-bar layouts are included views, so they are bound from their
        // include roots.
        drawer = LayoutDrawerBinding.bind(binding!!.drawerPanel.root)
        bottom = LayoutBottomNavBinding.bind(binding!!.bottomNavInclude.root)
        // On recreation the fragment manager restores the shown fragment, and the saved state the
        // tab and drawer row it belongs to.
        savedInstanceState?.let {
            activeTab = it.getInt(EXTRA_OPEN_TAB, TAB_HOME)
            activeDrawerKey = it.getString(KEY_DRAWER, "home")
        }

        // setupDrawer must run before any selectTab call, because selectTab notifies the drawer
        // adapter through drawer!!.
        setupHeader()
        setupDrawer()
        setupBottomNav()

        AppUpdateManager.checkAppUpdate(this)
        WalletBalance.observe(this) { applyHeaderBalanceUi(it) }

        // On a fresh start, the tab comes from the intent.
        if (savedInstanceState == null) {
            // Out-of-range extras are clamped, not ignored. For example, 9 opens tab 4 (Support)
            // and -1 opens tab 0 (Bids).
            val openTab = intent.getIntExtra(EXTRA_OPEN_TAB, TAB_HOME).coerceIn(TAB_BIDS, TAB_PROFILE)
            selectTab(openTab)
        }
        refreshBalance()
        AppUpdateChecker.check(this, lifecycleScope)

        // Re-upload this device's push token when logged in.
        FcmRegistrar.reuploadIfLoggedIn(this)

        requestNotificationPermissionIfNeeded()
        // Also started in onResume and stopped in onDestroy.
        RealtimeResultsWatcher.start(lifecycleScope, prefs)
        WalletBalancePoller.start(lifecycleScope, prefs)

        // Collection is tied to lifecycleScope, so it ends when the activity is destroyed; each
        // wallet-changed event triggers a fresh balance fetch.
        lifecycleScope.launch {
            AppEvents.walletChanged.collect { refreshBalance() }
        }

        // Back → if the drawer is open close it; if not on Home go to Home;
        // if already on Home, ask before exiting the app.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Copied to a local so the null check and the later calls use the same binding.
                val b = binding
                if (b != null && b.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    b.drawerLayout.closeDrawer(GravityCompat.START)
                    return
                }
                if (activeTab != TAB_HOME) {
                    selectTab(TAB_HOME)
                } else {
                    showExitConfirmDialog()
                }
            }
        })
    }

    /** Two-button dialog asking before leaving the app. */
    private fun showExitConfirmDialog() {
        // Inflated with no parent because the dialog window hosts the view.
        val view = layoutInflater.inflate(R.layout.dialog_exit_app, null, false)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(true)
            .create()
        // A transparent window lets the layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<TextView>(R.id.btnExitStay).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.btnExitConfirm).setOnClickListener {
            dialog.dismiss()
            // Close every activity in this task and exit the app.
            finishAffinity()
        }
        dialog.show()
        // Sized after show() so the width is applied to the created window. For example, a 1080 px
        // wide screen gives (1080 × 0.88).toInt() = 950 px.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroy() {
        // Stops both background loops before the activity is torn down.
        RealtimeResultsWatcher.stop()
        WalletBalancePoller.stop()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses EXTRA_OPEN_TAB as the bundle key; onCreate reads it back.
        outState.putInt(EXTRA_OPEN_TAB, activeTab)
        outState.putString(KEY_DRAWER, activeDrawerKey)
    }

    override fun onResume() {
        super.onResume()
        // Shows the cached balance at once, then refreshBalance replaces it when the network reply
        // arrives.
        applyHeaderBalanceUi(WalletBalance.current(prefs))
        refreshBalance()
        requestNotificationPermissionIfNeeded()
        // Skips restarting the loops when the activity is already finishing.
        if (!isFinishing) {
            RealtimeResultsWatcher.start(lifecycleScope, prefs)
            WalletBalancePoller.start(lifecycleScope, prefs)
        }
    }

    private fun requestNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < 33) return
        val granted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Once asked, a denial without a rationale is permanent; asking again would only reopen
        // the explanation screen on every resume.
        val permanentlyDenied = prefs.notifPermissionAsked &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        // Asks only when the permission is missing and not permanently refused; the launcher's
        // result callback then records the answer.
        if (!granted && !permanentlyDenied) {
            notifPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent() calls see the new extras.
        setIntent(intent)
        val next = intent.getIntExtra(EXTRA_OPEN_TAB, -1)
        // Unlike onCreate, a missing (-1) or out-of-range extra is ignored, leaving the current
        // tab as is.
        if (next in TAB_BIDS..TAB_PROFILE) {
            selectTab(next)
        }
    }

    /**
     * Public entry for opening the drawer; it reloads the name, mobile number and balance each
     * time.
     */
    fun openDrawer() {
        val b = binding ?: return
        b.drawerLayout.openDrawer(GravityCompat.START); refreshDrawerUser()
    }

    /** Switch to the Funds (wallet) tab. */
    fun selectFundsTab() = selectTab(TAB_FUNDS)

    private fun setupHeader() {
        val b = binding!!
        // Does the same as openDrawer, so the drawer's user details are fresh whenever it opens.
        b.btnMenu.setOnClickListener { binding!!.drawerLayout.openDrawer(GravityCompat.START); refreshDrawerUser() }
        b.btnRefresh.setOnClickListener { refreshAll() }
        // Tapping the wallet chip opens the Funds tab.
        b.chipWallet.setOnClickListener { selectTab(TAB_FUNDS) }
        b.btnBell.setOnClickListener {
            startActivity(Intent(this, NoticeActivity::class.java))
        }
        b.imgLogo.setOnClickListener { selectTab(TAB_HOME) }
    }

    // ── DRAWER ──────────────────────────────────────────────────────────

    private fun setupDrawer() {
        // Fills the name, mobile, balance and avatar before the menu rows are built.
        refreshDrawerUser()
        drawer!!.btnDrawerClose.setOnClickListener { binding!!.drawerLayout.closeDrawer(GravityCompat.START) }
        drawer!!.btnDrawerLogout.setOnClickListener { forceLogout() }
        // Tints the logout icon red.
        drawer!!.ivDrawerLogout.setColorFilter(Color.parseColor("#EF4444"))

        // 17 menu items in display order.
        val items = listOf(
            DrawerItem("home", getString(R.string.menu_home), R.drawable.ic_lucide_home) { selectTab(TAB_HOME) },
            DrawerItem("chart", getString(R.string.menu_chart), R.drawable.ic_lucide_chart) { startActivity(Intent(this, ChartsActivity::class.java)) },
            DrawerItem("rates", getString(R.string.menu_rates), R.drawable.ic_lucide_rates) { startActivity(Intent(this, RatesActivity::class.java)) },
            DrawerItem("wallet", getString(R.string.menu_wallet), R.drawable.ic_lucide_wallet) { selectTab(TAB_FUNDS) },
            DrawerItem("dep_hist", getString(R.string.menu_deposit_history), R.drawable.ic_lucide_credit_card) { openHistory("deposit") },
            DrawerItem("wd_hist", getString(R.string.menu_withdraw_history), R.drawable.ic_lucide_arrow_up) { openHistory("withdraw") },
            DrawerItem("tx_hist", getString(R.string.menu_tx_history), R.drawable.ic_lucide_file_text) { selectTab(TAB_PASSBOOK) },
            DrawerItem("bids", getString(R.string.menu_bid_history), R.drawable.ic_lucide_history) { selectTab(TAB_BIDS) },
            DrawerItem("videos", getString(R.string.menu_videos), R.drawable.ic_lucide_video) { startActivity(Intent(this, VideosActivity::class.java)) },
            DrawerItem("notif", getString(R.string.menu_notifications), R.drawable.ic_lucide_bell) { startActivity(Intent(this, NotificationsActivity::class.java)) },
            DrawerItem("notice", getString(R.string.menu_notice), R.drawable.ic_lucide_notice) { startActivity(Intent(this, NoticeActivity::class.java)) },
            DrawerItem("contact", getString(R.string.menu_contact), R.drawable.ic_lucide_phone) { startActivity(Intent(this, ContactActivity::class.java)) },
            DrawerItem("feedback", getString(R.string.menu_feedback), R.drawable.ic_lucide_message) { startActivity(Intent(this, FeedbackActivity::class.java)) },
            DrawerItem("lang", getString(R.string.menu_language), R.drawable.ic_lucide_globe) { startActivity(Intent(this, LanguageActivity::class.java)) },
            DrawerItem("app_update", "Check Updates", R.drawable.ic_lucide_refresh) { startActivity(Intent(this, AppUpdateActivity::class.java)) },
            DrawerItem("settings", getString(R.string.menu_settings), R.drawable.ic_lucide_settings) { openProfile() },
            DrawerItem("share", getString(R.string.menu_share), R.drawable.ic_lucide_share) { shareApp() }
        )

        // A vertical list adapter over the fixed items list; each bind recolours the row based on
        // activeDrawerKey.
        drawer!!.rvDrawer.layoutManager = LinearLayoutManager(this)
        drawer!!.rvDrawer.adapter = object : RecyclerView.Adapter<DrawerVH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerVH {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_row, parent, false)
                return DrawerVH(v)
            }
            override fun onBindViewHolder(h: DrawerVH, pos: Int) {
                val item = items[pos]
                // Only the row whose key equals activeDrawerKey gets the active background, red
                // text and bold font.
                val active = item.key == activeDrawerKey
                h.icon.setImageResource(item.iconRes)
                h.label.text = item.label
                // Resource 0 clears the background on inactive rows.
                h.itemView.setBackgroundResource(if (active) R.drawable.bg_drawer_item_active else 0)
                val red = Color.parseColor("#7A1618")
                val dark = Color.parseColor("#374151")
                h.label.setTextColor(if (active) red else dark)
                h.icon.setColorFilter(if (active) red else Color.parseColor("#4B5563"))
                h.chevron.setColorFilter(Color.parseColor("#D1D5DB"))
                h.label.setTypeface(null, if (active) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
                // On click, the row's key is stored and all rows are rebound before the drawer
                // closes and the action runs. Tab actions call selectTab, which sets the key again
                // from its own mapping. For example, Settings calls openProfile, which selects tab
                // 4 and sets "settings". Rows that start another activity keep their own key
                // highlighted.
                h.itemView.setOnClickListener {
                    activeDrawerKey = item.key
                    notifyDataSetChanged()
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                    item.action()
                }
            }
            override fun getItemCount() = items.size
        }
    }

    /**
     * Opens SpecialListActivity with the given kind passed as the "kind" extra.
     */
    private fun openSpecial(kind: String) {
        startActivity(
            Intent(this, SpecialListActivity::class.java)
                .putExtra("kind", kind)
        )
    }

    /**
     * Receives "deposit" or "withdraw" from the drawer rows as the "type" extra.
     */
    private fun openHistory(type: String) {
        startActivity(Intent(this, HistoryActivity::class.java).putExtra("type", type))
    }

    private fun shareApp() {
        // Trailing slashes are trimmed so the path joins with exactly one slash, even if baseUrl
        // ends in "/" or "//".
        val url = prefs.baseUrl.trimEnd('/') + "/download-app.php"
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "SysaTia")
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + "\n" + url)
        }
        startActivity(Intent.createChooser(send, getString(R.string.menu_share)))
    }

    private fun refreshDrawerUser() {
        // A null or blank stored name falls back to "User", so the avatar letter becomes "U".
        val name = prefs.userName.orEmpty().ifBlank { "User" }
        drawer!!.tvDrawerName.text = name
        drawer!!.tvDrawerMobile.text = prefs.userMobile.orEmpty()
        // A missing balance shows as "₹0.00". A value without the rupee sign gets one, so "150.00"
        // becomes "₹150.00"; "₹150.00" is left unchanged.
        val bal = prefs.balanceText ?: "0.00"
        drawer!!.tvDrawerBal.text = if (bal.startsWith("₹")) bal else "₹$bal"
        // Avatar shows the upper-cased first letter of the name.
        drawer!!.tvDrawerAvatar.text = name.firstOrNull()?.uppercaseChar()?.toString() ?: "U"
    }

    // ── BOTTOM NAV ──────────────────────────────────────────────────────
    private fun setupBottomNavBind(includeRoot: View, icon: Int, label: String, tab: Int) {
        // Binds the shared tab item layout inside one include and sets its icon, label and click
        // target.
        val t = ItemBottomTabBinding.bind(includeRoot)
        t.ivTabIcon.setImageResource(icon); t.tvTabLabel.text = label
        includeRoot.setOnClickListener { selectTab(tab) }
    }

    /**
     * The centre Home slot gets click handlers only, on both the FAB and its tab view; its icon
     * and label are not set here.
     */
    private fun setupBottomNav() {
        val b = bottom!!
        setupBottomNavBind(b.tabBids.root, R.drawable.ic_nav_bids, getString(R.string.nav_bids), TAB_BIDS)
        setupBottomNavBind(bottom!!.tabPassbook.root, R.drawable.ic_lucide_wallet_cards, getString(R.string.nav_passbook), TAB_PASSBOOK)
        bottom!!.fabHome.setOnClickListener { selectTab(TAB_HOME) }
        bottom!!.tabHome.setOnClickListener { selectTab(TAB_HOME) }
        setupBottomNavBind(bottom!!.tabWallet.root, R.drawable.ic_nav_wallet, getString(R.string.nav_funds), TAB_FUNDS)
        // The Support slot is wired to TAB_PROFILE, and selectTab turns that index into
        // SupportFragment.
        setupBottomNavBind(bottom!!.tabSupport.root, R.drawable.ic_nav_support, getString(R.string.nav_support), TAB_PROFILE)
        paintTabs()
    }

    /**
     * Only the four side tabs are painted, so when Home is active all four show grey.
     */
    private fun paintTabs() {
        // The active side tab is blue (icon + label, bold), every idle tab is grey.
        val b = bottom!!
        val entries = listOf<Pair<Int, View>>(
            TAB_BIDS to b.tabBids.root,
            TAB_PASSBOOK to b.tabPassbook.root,
            TAB_FUNDS to b.tabWallet.root,
            TAB_PROFILE to b.tabSupport.root
        )
        val blue = Color.parseColor("#1E88E5")
        val grey = Color.parseColor("#9E9E9E")
        for ((tab, root) in entries) {
            // Each call creates a new binding over the existing views; no binding is kept between
            // repaints.
            val t = ItemBottomTabBinding.bind(root)
            val active = tab == activeTab
            t.ivTabIcon.setColorFilter(if (active) blue else grey)
            t.tvTabLabel.setTextColor(if (active) blue else grey)
            t.tvTabLabel.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
            // The dot indicator is always hidden.
            t.vTabDot.visibility = View.GONE
        }
        // Home FAB always stays at full opacity and scale.
        bottom!!.fabHome.alpha = 1f; bottom!!.fabHome.scaleX = 1f; bottom!!.fabHome.scaleY = 1f
    }

    /**
     * Choosing the current tab again still builds and commits a new fragment, so that tab restarts
     * from scratch.
     */
    private fun selectTab(tab: Int) {
        activeTab = tab
        activeDrawerKey = when (tab) {
            TAB_BIDS -> "bids"
            TAB_PASSBOOK -> "tx_hist"
            TAB_FUNDS -> "wallet"
            TAB_PROFILE -> "settings"
            else -> "home"
        }
        paintTabs()
        // Rebinds every drawer row so the highlight follows the tab.
        drawer!!.rvDrawer.adapter?.notifyDataSetChanged()
        // The else branch covers TAB_HOME and any value outside the named indices.
        val fragment = when (tab) {
            TAB_BIDS -> BidsFragment()
            TAB_PASSBOOK -> PassbookFragment()
            TAB_FUNDS -> WalletFragment()
            TAB_PROFILE -> SupportFragment()
            else -> HomeFragment()
        }
        loadFragment(fragment)
    }

    private fun openProfile() = selectTab(TAB_PROFILE)

    // ── helpers ─────────────────────────────────────────────────────────
    fun updateHeaderBalance(formatted: String?) {
        WalletBalance.publish(formatted, prefs)
        applyHeaderBalanceUi(WalletBalance.current(prefs))
    }

    /**
     * Writes the rupee-formatted value to both the header and the drawer balance. It does nothing
     * before the binding exists.
     */
    private fun applyHeaderBalanceUi(clean: String) {
        val b = binding ?: return
        val shown = WalletBalance.formatRupee(clean)
        b.tvHeaderBalance.text = shown
        drawer?.tvDrawerBal?.text = shown
    }

    /**
     * A silent refresh: it shows no toast and ignores the result.
     */
    fun refreshBalance() {
        lifecycleScope.launch { refreshBalanceInternal(showToast = false) }
    }

    /** Fetches the wallet balance, publishes it to [WalletBalance] and returns whether it succeeded. */
    private suspend fun refreshBalanceInternal(showToast: Boolean): Boolean {
        return try {
            val res = RetrofitClient.api(prefs).walletBalance()
            // Counts as success only when the HTTP status is successful and the body's success
            // flag is true.
            if (res.isSuccessful && res.body()?.success == true) {
                // May be null; it is passed to WalletBalance.publish unchanged.
                val raw = res.body()?.data?.formattedBalance
                WalletBalance.publish(raw, prefs)
                refreshDrawerUser()
                true
            } else if (res.code() == 401) {
                forceLogout(sessionExpired = true); false
            } else {
                // Uses the server's message if there is one, and "Refresh failed" otherwise.
                if (showToast) Toast.makeText(this@MainActivity, res.body()?.message ?: "Refresh failed", Toast.LENGTH_SHORT).show()
                false
            }
        } catch (e: Exception) {
            if (showToast) Toast.makeText(this@MainActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * Handler for the header refresh button. It fetches the balance, then reloads the visible
     * fragment if it is one of the listed types.
     */
    private fun refreshAll() {
        lifecycleScope.launch {
            val ok = refreshBalanceInternal(showToast = false)
            // The fragment in the container takes priority over currentFragment and replaces it
            // when found.
            val frag = supportFragmentManager.findFragmentById(R.id.fragmentContainer) ?: currentFragment
            if (frag != null) currentFragment = frag
            when (frag) {
                is HomeFragment -> frag.reload(false)
                is WalletFragment -> frag.reload(false)
                is BidsFragment -> frag.reload(false)
                is ProfileFragment -> frag.reload()
            }
            // The toast reflects only the balance fetch, not the fragment reload.
            Toast.makeText(
                this@MainActivity,
                if (ok) "Refreshed" else "Refresh failed — check network",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Logs out and returns to Login; [sessionExpired] is passed on to the login screen. */
    fun forceLogout(sessionExpired: Boolean = false) {
        // The server logout is attempted and any error is ignored. The session is then cleared and
        // the client reset, so login starts logged out. finishAffinity then closes every activity
        // in this task.
        lifecycleScope.launch {
            try { RetrofitClient.api(prefs).logout() } catch (e: Exception) {}
            prefs.clearSession(); RetrofitClient.reset()
            startActivity(
                Intent(this@MainActivity, LoginActivity::class.java)
                    .putExtra("SESSION_EXPIRED", sessionExpired)
            )
            finishAffinity()
        }
    }

    /**
     * currentFragment is set first. commitNow applies the replace synchronously, so
     * findFragmentById sees the new fragment at once.
     */
    private fun loadFragment(fragment: Fragment) {
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitNow()
    }

    /**
     * One drawer row: a key for highlighting, label text, icon resource and the click action.
     */
    data class DrawerItem(
        val key: String,
        val label: String,
        val iconRes: Int,
        val action: () -> Unit
    )

    /**
     * Looks up each row's icon, label and chevron views once per holder, so binds reuse them.
     */
    private class DrawerVH(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.ivIcon)
        val label: TextView = v.findViewById(R.id.tvLabel)
        val chevron: ImageView = v.findViewById(R.id.ivChevron)
    }
}
