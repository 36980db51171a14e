/*
 * Shows a deposit order's payment gateway page in a WebView, sends payment-app links out to other
 * apps, and confirms the deposit by asking the server for the order's status. start packs the
 * order id, amount, page address and a UPI string into the intent, and onCreate reads them back
 * and loads the page. While the screen is resumed, a coroutine checks the status every 3 seconds.
 * The manual button and success-looking redirects also call checkStatus. The first "approved"
 * reply sets isCompleted, stops polling, publishes the new balance and shows a dialog that closes
 * the screen.
 */
package com.sysatia.app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.DepositStatusPayload
import com.sysatia.app.databinding.ActivityGatewayPaymentBinding
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.ThemedDialogs
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GatewayPaymentActivity : BaseActivity() {

    private lateinit var b: ActivityGatewayPaymentBinding
    private var orderId = ""
    private var amount = 0.0
    private var paymentUrl = ""
    private var upiIntent = ""
    /**
     * Set only in checkStatus on approval; once true, the polling loop ends and every later
     * checkStatus call returns at once, so the balance publish and success dialog happen at most
     * once.
     */
    private var isCompleted = false
    /**
     * Holds the running poll loop so it can be cancelled; null when no loop runs.
     */
    private var pollingJob: Job? = null

    companion object {
        const val EXTRA_ORDER_ID   = "extra_order_id"
        const val EXTRA_AMOUNT     = "extra_amount"
        const val EXTRA_PAYMENT_URL = "extra_payment_url"
        const val EXTRA_UPI_INTENT  = "extra_upi_intent"

        /**
         * upiIntent defaults to an empty string, which onCreate stores as is.
         */
        fun start(context: Context, orderId: String, amount: Double, paymentUrl: String, upiIntent: String = "") {
            context.startActivity(Intent(context, GatewayPaymentActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_AMOUNT, amount)
                putExtra(EXTRA_PAYMENT_URL, paymentUrl)
                putExtra(EXTRA_UPI_INTENT, upiIntent)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityGatewayPaymentBinding.inflate(layoutInflater)
        setContentView(b.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        // Missing extras become an empty string or 0.0. A blank order id turns off all status
        // checks, and a blank URL makes loadGateway show the error panel.
        orderId    = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        amount     = intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
        paymentUrl = intent.getStringExtra(EXTRA_PAYMENT_URL) ?: ""
        upiIntent  = intent.getStringExtra(EXTRA_UPI_INTENT) ?: ""

        // toInt truncates, so an amount of 499.99 shows as ₹499.
        b.tvHeaderSubtitle.text = "Order: $orderId · ₹${amount.toInt()}"

        b.btnBack.setOnClickListener          { confirmExit() }
        b.btnCancelPayment.setOnClickListener { confirmExit() }
        b.btnCheckStatus.setOnClickListener   { checkStatus(silent = false) }
        // Retry reloads paymentUrl from the start, not the page that failed.
        b.btnRetry.setOnClickListener         { loadGateway() }

        setupWebView()
        loadGateway()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        b.webViewGateway.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // Standard mobile browser user agent
            userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
        }

        b.webViewGateway.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                b.progressLoading.visibility = View.VISIBLE
                b.panelError.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                b.progressLoading.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                b.progressLoading.visibility = View.GONE
                // Load errors on custom payment schemes are not shown
                if (failingUrl?.startsWith("upi://") == true || failingUrl?.startsWith("paytmmp://") == true) {
                    return
                }
                // Any other load failure shows the error panel, with a fixed message when the
                // WebView gives no description.
                b.panelError.visibility = View.VISIBLE
                b.tvErrorDesc.text = description ?: "Failed to load payment page."
            }

            // Both overloads route to handleUrlScheme, so links are handled the same on older and
            // newer WebView callbacks; a null URL returns false and the WebView loads it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                return handleUrlScheme(url)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val u = url ?: return false
                return handleUrlScheme(u)
            }
        }
    }

    private fun handleUrlScheme(url: String): Boolean {
        // 1. Handle UPI/Payment Schemes (Launching external apps)
        if (url.startsWith("upi://", true) ||
            url.startsWith("paytmmp://", true) ||
            url.startsWith("phonepe://", true) ||
            url.startsWith("tez://", true) ||
            url.startsWith("bhim://", true) ||
            url.startsWith("intent://", true)) {

            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
                }
                startActivity(intent)
                return true // Handled by system
            } catch (_: Exception) {
                // Try fallback to normal VIEW intent if specific intent parsing fails
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (_: Exception) {
                    Toast.makeText(this, "Compatible UPI payment app not found.", Toast.LENGTH_SHORT).show()
                    // Returning true here too keeps the WebView from trying to render a scheme it
                    // cannot load.
                    return true // Stop WebView loading anyway
                }
            }
        }

        // 2. Handle Gateway Success Redirects
        if (url.contains("payment=success") || url.contains("status=success")) {
            // The redirect page itself is never loaded; only the server status check can mark the
            // deposit as done.
            checkStatus(silent = false)
            return true
        }

        return false // Let WebView handle standard web pages (HTTP/HTTPS)
    }

    private fun loadGateway() {
        if (paymentUrl.isBlank()) {
            b.panelError.visibility = View.VISIBLE
            b.tvErrorDesc.text = "Payment gateway URL missing. Contact support."
            return
        }
        b.panelError.visibility = View.GONE
        b.webViewGateway.loadUrl(paymentUrl)
    }

    /**
     * Polling is tied to resume and pause, so no requests run while the user is in the UPI app,
     * and it restarts on return.
     */
    override fun onResume() {
        super.onResume()
        startStatusPolling()
    }

    override fun onPause() {
        super.onPause()
        stopStatusPolling()
    }

    override fun onDestroy() {
        // Polling is stopped before the WebView is torn down; errors from stopping or destroying
        // the WebView are ignored.
        stopStatusPolling()
        try {
            b.webViewGateway.stopLoading()
            b.webViewGateway.destroy()
        } catch (_: Exception) {}
        super.onDestroy()
    }

    private fun startStatusPolling() {
        if (isCompleted || orderId.isBlank()) return
        // Cancelling any earlier loop first keeps at most one poll loop alive across repeated
        // onResume calls.
        stopStatusPolling()
        pollingJob = lifecycleScope.launch {
            while (isActive && !isCompleted) {
                // The wait comes before each check, so the first poll runs 3 seconds after start;
                // cancellation during the delay ends the loop.
                delay(3000)
                checkStatus(silent = true)
            }
        }
    }

    private fun stopStatusPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * silent is true for polls, which skip the button change and every toast; manual checks show
     * both.
     */
    private fun checkStatus(silent: Boolean) {
        if (isCompleted || orderId.isBlank()) return
        lifecycleScope.launch {
            try {
                if (!silent) {
                    b.btnCheckStatus.isEnabled = false
                    b.btnCheckStatus.text = "Verifying…"
                }
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).depositCheckStatus(orderId)
                // Checked again after the network call, because another check may have completed
                // the order while this one was waiting.
                if (isCompleted) return@launch
                val d: DepositStatusPayload? = res.body()?.data
                // A non-2xx reply, missing data or any status other than "approved" (case ignored)
                // counts as not yet paid.
                if (res.isSuccessful && d != null && d.status.equals("approved", true)) {
                    isCompleted = true
                    stopStatusPolling()
                    WalletBalance.publish(d.balance.toString())
                    // The dialog cannot be cancelled, so the screen closes only through OK.
                    ThemedDialogs.confirm(
                        this@GatewayPaymentActivity,
                        "Deposit Successful!",
                        "₹${d.amount.toInt()} has been credited to your wallet balance.",
                        "OK",
                        cancelable = false,
                        iconRes = R.drawable.ic_lucide_wallet,
                        onConfirm = { finish() }
                    )
                } else if (!silent) {
                    Toast.makeText(this@GatewayPaymentActivity, "Payment is being processed. Please wait 10-15 seconds.", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                // Network and parsing failures are ignored during polls, so the next poll simply
                // tries again.
                if (!silent) Toast.makeText(this@GatewayPaymentActivity, "Could not check payment status", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs for silent polls and after success too, so the button text is reset on
                // every check.
                b.btnCheckStatus.isEnabled = true
                b.btnCheckStatus.text = "I Have Paid / Refresh"
            }
        }
    }

    private fun confirmExit() {
        // Only "Yes, Exit" finishes the screen; "Wait" leaves the page and polling as they were.
        ThemedDialogs.confirm(
            this,
            "Cancel Payment?",
            "If you have already paid, your wallet balance will still be credited once confirmed.",
            "Yes, Exit",
            "Wait",
            iconRes = R.drawable.ic_lucide_wallet,
            onConfirm = { finish() }
        )
    }

    /**
     * Back first steps through the gateway's own page history, and asks to exit only when there is
     * none left.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // WebView back navigation: go back within gateway pages first
        if (b.webViewGateway.canGoBack()) {
            b.webViewGateway.goBack()
        } else {
            confirmExit()
        }
    }
}
