/*
 * Tests the withdraw screen with the withdraw open and close times set relative to the current
 * India time and the server clock pinned through stub.fixedNow. setup logs in, saves a bank
 * account, pins the clock to nowIst, and waits for the min/max line, whose text shows that the
 * screen has loaded its settings. The tests cover a successful request and its history row,
 * amounts that are refused, the blocked dialog outside the window, and windows that wrap past
 * midnight.
 */
package com.sysatia.app.ui.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.util.WalletBalance
import com.sysatia.stub.WalletRoutes
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WithdrawActivityTest : AppTest() {

    /** The app reads its clock in India time; the server clock is set to the same moment. */
    private val nowIst: LocalDateTime = LocalDateTime.now(ZoneId.of("Asia/Kolkata"))

    /** Server window from now+[openMin] to now+[closeMin] minutes (HH:mm, wrapping past midnight). */
    private fun window(openMin: Long, closeMin: Long) {
        val f = DateTimeFormatter.ofPattern("HH:mm")
        // LocalTime arithmetic wraps at midnight. For example, 23:30 plus 60 minutes gives 00:30,
        // so window(30, -30) yields an open time later than the close time.
        WalletRoutes.wallet().conf.withdraw.open = nowIst.toLocalTime().plusMinutes(openMin).format(f)
        WalletRoutes.wallet().conf.withdraw.close = nowIst.toLocalTime().plusMinutes(closeMin).format(f)
    }

    private fun setup(): WithdrawActivity {
        val u = login()
        WalletRoutes.saveBank(u, WalletRoutes.Bank("Test Player", "123456789012", "HDFC0001234", "HDFC Bank"))
        stub.fixedNow = nowIst
        return Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
            .also { a -> waitUntil { a.findViewById<TextView>(R.id.tvMinMax).text.isNotEmpty() } }
    }

    private fun submit(a: WithdrawActivity, amount: String) {
        a.findViewById<TextView>(R.id.etAmount).text = amount
        a.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * A dialog counts as the blocked dialog only while it is showing and has btnBlockedOk, which
     * sets it apart from the confirm dialog.
     */
    private fun blockedDialogShowing() =
        ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.btnBlockedOk) != null } == true

    @Test
    fun withdrawWithinLimitsDebitsWalletAndIsListedAsPending() {
        window(-60, 60)
        val a = setup()
        assertEquals("Min: ₹1000   Max: ₹100000", a.findViewById<TextView>(R.id.tvMinMax).text.toString())
        submit(a, "1500")
        // A submit first shows a confirm dialog, and only its positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { a.isFinishing }

        assertEquals("Withdrawal request of ₹1,500.00 submitted", ShadowToast.getTextOfLatestToast())
        // 5000 − 1500 = 3500. The server user holds this value, and the app's cached balance shows
        // it as "3,500.00".
        assertEquals(3500.0, stub.userByMobile("9876543210")!!.balance, 0.001)
        assertEquals("3,500.00", WalletBalance.current())

        // History filtered to type "withdraw" lists the new request as Pending, with an amount
        // that has no grouping separator.
        val h = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra("type", "withdraw")).setup().get()
        val rv = h.findViewById<RecyclerView>(R.id.rvTx)
        waitUntil { rv.adapter?.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Pending", row.findViewById<TextView>(R.id.tvTxDesc).text.toString())
        assertEquals("₹1500.00", row.findViewById<TextView>(R.id.tvTxAmount).text.toString())
    }

    @Test
    fun overTheBalanceOrUnderTheMinimumIsRefused() {
        window(-60, 60)
        val a = setup()
        // 500 is under the 1000 minimum. The toast is checked at once, with no wait and no confirm
        // dialog.
        submit(a, "500")
        assertEquals("Minimum withdrawal ₹1000.0", ShadowToast.getTextOfLatestToast())

        // 6000 exceeds the 5000 balance but gets past the minimum check to the confirm dialog. The
        // refusal only arrives later, hence the wait.
        submit(a, "6000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Insufficient balance" }
        // After the refusal the screen stays open, the balance is unchanged, and no withdrawal is
        // recorded.
        assertFalse(a.isFinishing)
        assertEquals(5000.0, stub.userByMobile("9876543210")!!.balance, 0.001)
        assertTrue(WalletRoutes.wallet().withdrawals.isEmpty())
    }

    @Test
    fun outsideTheWindowTheBlockedDialogShowsAndNothingIsSent() {
        window(-60, 60)
        val u = login()
        WalletRoutes.saveBank(u, WalletRoutes.Bank("Test Player", "123456789012", "HDFC0001234", "HDFC Bank"))
        // A server clock three hours ahead falls outside the window from now−60 to now+60 minutes,
        // so the blocked dialog opens on launch.
        stub.fixedNow = nowIst.plusHours(3)
        val a = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        waitUntil { blockedDialogShowing() }
        val d = ShadowDialog.getLatestDialog()
        // The dialog shows the open time in 12-hour form with a US-locale AM/PM marker, for
        // example "2:05 PM".
        val open = nowIst.toLocalTime().minusMinutes(60).format(DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US))
        assertEquals("Open Time : $open", d.findViewById<TextView>(R.id.tvOpenTime).text.toString())
        d.findViewById<View>(R.id.btnBlockedOk).performClick()
        assertFalse(d.isShowing)

        // A submit while blocked only brings the dialog back. settle() lets pending work run
        // before the check that nothing was recorded.
        submit(a, "1500")
        assertTrue(blockedDialogShowing())
        settle()
        assertTrue(WalletRoutes.wallet().withdrawals.isEmpty())
    }

    @Test
    fun theAppsOwnTimeRuleHandlesAWindowAcrossMidnight() {
        // now+30min to now-30min wraps past midnight and leaves now outside: the server clock is
        // set inside it, so only the app's own rule can block.
        window(30, -30)
        val u = login()
        WalletRoutes.saveBank(u, WalletRoutes.Bank("Test Player", "123456789012", "HDFC0001234", "HDFC Bank"))
        stub.fixedNow = nowIst.plusMinutes(45)
        // The activity is built directly rather than through setup, because setup would pin the
        // server clock back to nowIst, which lies outside this window.
        val closed = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        waitUntil { closed.findViewById<TextView>(R.id.tvMinMax).text.isNotEmpty() }
        assertTrue(blockedDialogShowing())
        ShadowDialog.getLatestDialog().dismiss()

        // now-30min to now-60min also wraps, with now inside: no dialog, and the submit goes through.
        window(-30, -60)
        val a = setup()
        assertFalse(blockedDialogShowing())
        submit(a, "1000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { a.isFinishing }
        // 1000 is exactly the minimum, so it is accepted: 5000 − 1000 = 4000.
        assertEquals(4000.0, stub.userByMobile("9876543210")!!.balance, 0.001)
    }
}
