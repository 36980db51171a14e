/*
 * Exercises the deposit screen against the stub's wallet routes. An amount and a pay mode create
 * an order after a confirmation dialog. The UTR panel then takes a reference that marks the order
 * pending and closes the screen, and the history screen lists it. The stub's wallet config decides
 * which pay modes are offered, and one test changes it mid-way so that a refused order leaves the
 * earlier one in place.
 */
package com.sysatia.app.ui.wallet

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.stub.WalletRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DepositActivityTest : AppTest() {

    private fun open(): DepositActivity {
        val a = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        // Quick amounts fill from the loaded config, so a non-empty list means the screen is
        // ready.
        waitUntil { a.findViewById<RecyclerView>(R.id.rvQuick).adapter!!.itemCount > 0 }
        return a
    }

    private fun confirmLatestDialog() {
        // Fails unless the latest dialog is showing, then presses its positive button.
        val d: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        d.findViewById<View>(R.id.btnPositive).performClick()
    }

    @Test
    fun upiDepositCreatesOrderTakesUtrAndShowsPendingInHistory() {
        login()
        val a = open()
        assertEquals("UPI: sysatia.pay@okaxis", a.findViewById<TextView>(R.id.tvUpi).text.toString())
        a.findViewById<TextView>(R.id.etAmount).text = "500"
        a.findViewById<View>(R.id.btnPayUpi).performClick()
        confirmLatestDialog()
        // The UTR panel shows only after the order exists on the stub.
        waitUntil { a.findViewById<View>(R.id.panelUtr).visibility == View.VISIBLE }

        val order = WalletRoutes.wallet().orders.single()
        assertEquals("upi", order.method)
        // The order id comes from the stub, and the amount is shown with two decimals.
        assertEquals("Order: ${order.id} · ₹500.00", a.findViewById<TextView>(R.id.tvOrderId).text.toString())
        val upiApp = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, upiApp.action)
        assertTrue(upiApp.dataString!!.startsWith("upi://pay?pa=sysatia.pay@okaxis"))

        a.findViewById<TextView>(R.id.etUtr).text = "UTR4455667788"
        a.findViewById<View>(R.id.btnSubmitUtr).performClick()
        waitUntil { a.isFinishing }
        assertEquals("pending", order.status)
        // Submitting the UTR leaves the order pending and the balance at 5000.
        assertEquals(5000.0, stub.userByMobile("9876543210")!!.balance, 0.001)

        val h = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra("type", "deposit")).setup().get()
        val rv = h.findViewById<RecyclerView>(R.id.rvTx)
        waitUntil { rv.adapter?.itemCount == 1 }
        // The list is laid out so the first row has a holder, and the UTR is shown in its date
        // line.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Pending", row.findViewById<TextView>(R.id.tvTxDesc).text.toString())
        assertEquals("₹500.00", row.findViewById<TextView>(R.id.tvTxAmount).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvTxDate).text.contains("UTR4455667788"))
    }

    @Test
    fun aFailedSecondDepositLeavesTheUtrWithTheFirstOrdersAmount() {
        login()
        val a = open()
        a.findViewById<TextView>(R.id.etAmount).text = "500"
        a.findViewById<View>(R.id.btnPayUpi).performClick()
        confirmLatestDialog()
        waitUntil { a.findViewById<View>(R.id.panelUtr).visibility == View.VISIBLE }
        val order = WalletRoutes.wallet().orders.single()

        // With UPI turned off on the stub, the second order for 700 fails with a toast.
        WalletRoutes.wallet().conf.deposit.modes = listOf("qr")
        a.findViewById<TextView>(R.id.etAmount).text = "700"
        a.findViewById<View>(R.id.btnPayUpi).performClick()
        confirmLatestDialog()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This payment mode is not available" }

        // The UTR still goes to the first order of 500, and no second order is created.
        a.findViewById<TextView>(R.id.etUtr).text = "UTR4455667788"
        a.findViewById<View>(R.id.btnSubmitUtr).performClick()
        waitUntil { a.isFinishing }
        assertEquals("pending", order.status)
        assertEquals(1, WalletRoutes.wallet().orders.size)
    }

    @Test
    fun amountUnderTheMinimumIsRefusedBeforeAnyOrder() {
        login()
        val a = open()
        a.findViewById<TextView>(R.id.etAmount).text = "50"
        a.findViewById<View>(R.id.btnPayUpi).performClick()
        // 50 is below the 100 minimum, so the toast is read at once with no wait.
        assertEquals("Please enter a valid amount (minimum ₹100.0)", ShadowToast.getTextOfLatestToast())
        // settle() gives any stray request time to reach the stub before the order list is
        // checked.
        settle()
        assertTrue(WalletRoutes.wallet().orders.isEmpty())
    }

    @Test
    fun withOnlyQrEnabledTheQrPanelShowsWithoutPickerAndPaysByQr() {
        login()
        WalletRoutes.wallet().conf.deposit.modes = listOf("qr")
        val a = open()
        // With only QR enabled, the QR panel is shown, the mode picker and UPI button are hidden,
        // and the QR image loads asynchronously.
        waitUntil { a.findViewById<View>(R.id.panelQr).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.panelModePicker).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnPayUpi).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnPayQr).visibility)
        assertEquals("Or UPI: sysatia.pay@okaxis", a.findViewById<TextView>(R.id.tvUpi).text.toString())
        waitUntil { a.findViewById<android.widget.ImageView>(R.id.ivQr).drawable != null }

        a.findViewById<TextView>(R.id.etAmount).text = "300"
        a.findViewById<View>(R.id.btnPayQr).performClick()
        confirmLatestDialog()
        waitUntil { a.findViewById<View>(R.id.panelUtr).visibility == View.VISIBLE }
        // The single order is made by QR, and the screen then asks for the UTR.
        assertEquals("qr", WalletRoutes.wallet().orders.single().method)
        assertEquals("After payment, enter UTR below", ShadowToast.getTextOfLatestToast())
    }
}
