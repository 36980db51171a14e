package com.sysatia.app.ui.wallet

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.util.WalletBalance
import com.sysatia.stub.StubServer
import com.sysatia.stub.WalletRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class GatewayPaymentActivityTest : AppTest() {

    @Test
    fun startOpensThePageAndAnApprovedStatusCreditsTheWallet() {
        val u = login()
        val order = WalletRoutes.newOrder(u, 750.0, "gateway")
        val url = StubServer.baseUrl + "pay/${order.id}"
        // The plain AppCompatActivity serves only as the caller of start, so the intent it fires
        // can be read from its shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GatewayPaymentActivity.start(host, order.id, 750.0, url)
        val intent = shadowOf(host).nextStartedActivity
        val a = Robolectric.buildActivity(GatewayPaymentActivity::class.java, intent).setup().get()
        // The subtitle shows the amount without decimals, so 750.0 appears as ₹750.
        assertEquals("Order: ${order.id} · ₹750", a.findViewById<TextView>(R.id.tvHeaderSubtitle).text.toString())
        assertEquals(url, shadowOf(a.findViewById<WebView>(R.id.webViewGateway)).lastLoadedUrl)

        val check = a.findViewById<TextView>(R.id.btnCheckStatus)
        check.performClick()
        // The order is still pending here, so the check only shows the waiting toast and the
        // balance stays at the 5000 the user starts with.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Payment is being processed. Please wait 10-15 seconds." }
        assertEquals(5000.0, u.balance, 0.001)

        // Once the server approves the order, the next check credits it: 5000 + 750 = 5750, shown
        // in the success dialog.
        assertTrue(WalletRoutes.approveDeposit(order.id))
        check.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Deposit Successful!", d.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("₹750 has been credited to your wallet balance.", d.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(5750.0, u.balance, 0.001)
        assertEquals("5750.0", WalletBalance.current())
        d.findViewById<View>(R.id.btnPositive).performClick()
        // The dialog's positive button closes the payment screen.
        assertTrue(a.isFinishing)
    }

    @Test
    fun anIntentLinkOnThePageOpensOnlyAsABrowsableIntent() {
        val u = login()
        val order = WalletRoutes.newOrder(u, 750.0, "gateway")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GatewayPaymentActivity.start(host, order.id, 750.0, StubServer.baseUrl + "pay/${order.id}")
        val a = Robolectric.buildActivity(GatewayPaymentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = a.findViewById<WebView>(R.id.webViewGateway)
        val link = "intent://pay?pa=sysatia@upi&am=750#Intent;scheme=upi;package=com.phonepe.app;end"
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val started = shadowOf(a).nextStartedActivity
        assertEquals("upi", started.scheme)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        // The started intent keeps the link's upi scheme and the BROWSABLE category but names no
        // component.
        assertNull(started.component)
    }
}
