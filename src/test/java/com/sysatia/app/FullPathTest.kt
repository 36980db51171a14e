/*
 * Drives the app end to end under Robolectric, following the intent each screen records into the
 * next activity and checking both the stub server's state and the views. The stub's clock is fixed
 * first. Each screen is then built by start, which checks the intent's target class and resets the
 * HTTP client. waitUntil from AppTest pumps the main looper until the asynchronous answers arrive.
 * Rows of lists are read through row, which binds a holder without any layout. The steps must run
 * in this order, because every screen is built from the intent its predecessor started.
 */
package com.sysatia.app

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.ui.auth.LoginActivity
import com.sysatia.app.ui.bids.BidHistoryActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.ui.play.SingleDigitActivity
import com.sysatia.app.ui.play.SubgamesActivity
import com.sysatia.stub.State
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The whole app joined from its launcher: log in, play a market from Home, see the bid and the balance. */
class FullPathTest : AppTest() {

    /**
     * Fails at once if the previous screen started a different activity than expected. It then
     * builds the activity with that same intent, so any extras carried over take effect, and runs
     * it through setup.
     */
    private fun <T : android.app.Activity> start(cls: Class<T>, i: Intent): T {
        assertEquals(cls.name, i.component!!.className)
        // a fresh client per screen: a reused keep-alive connection to the stub's JDK server can stall
        RetrofitClient.reset()
        return Robolectric.buildActivity(cls, i).setup().get()
    }

    /** A real row of [rv] for [pos], created and bound by its adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun row(rv: RecyclerView, pos: Int): View {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's own
        // holder type. The row is never attached to the list, so it exists even when the
        // RecyclerView has not been laid out.
        val ad = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return ad.createViewHolder(rv, ad.getItemViewType(pos)).also { ad.bindViewHolder(it, pos) }.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun logInPlayAMarketFromHome_theBidIsInBidHistoryAndTheHeaderShowsTheLowerBalance() {
        // The stub judges the markets and the bid against 10:00 today rather than the real time of
        // day.
        stub.fixedNow = LocalDateTime.of(LocalDate.now(), LocalTime.of(10, 0))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The launch intent is the one the manifest declares, so start also checks that
        // MainActivity is the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = start(MainActivity::class.java, launch)

        // A launcher with no saved session starts login, and that recorded intent is replayed to
        // build the login screen.
        val login = start(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity)
        login.findViewById<EditText>(R.id.etMobile).setText(State.SEED_MOBILE)
        login.findViewById<View>(R.id.btnContinue).performClick()
        // The MPIN panel only appears after the server answers the mobile check, so the test waits
        // for it before typing the MPIN.
        waitUntil { login.findViewById<View>(R.id.panelLogin).isShown }
        login.findViewById<EditText>(R.id.etPassword).setText(State.SEED_MPIN)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Finishing marks a successful login, and the MainActivity it started is taken from its
        // record.
        waitUntil { login.isFinishing }

        val main = start(MainActivity::class.java, shadowOf(login).nextStartedActivity)
        val cards = main.findViewById<LinearLayout>(R.id.marketsList)
        // Waiting for four cards means the market list request has returned with the stub's
        // markets.
        waitUntil { cards.childCount == 4 }
        // The ?. lets the test go on whether or not a dialog was shown over Home.
        ShadowDialog.getLatestDialog()?.dismiss()
        // The first card is the market whose name the next screen shows as KALYAN MORNING.
        cards.getChildAt(0).findViewById<View>(R.id.btnPlay).performClick()

        val subgames = start(SubgamesActivity::class.java, shadowOf(main).nextStartedActivity)
        waitUntil { subgames.findViewById<TextView>(R.id.tvGameName).text == "KALYAN MORNING" }
        val tiles = subgames.findViewById<RecyclerView>(R.id.rvSubgames)
        // Once tiles exist, every one is bound and the Single Digit tile is picked by its label,
        // so the tile order does not matter.
        waitUntil { (tiles.adapter?.itemCount ?: 0) > 0 }
        (0 until tiles.adapter!!.itemCount).map { row(tiles, it) }
            .first { it.text(R.id.tvSubName) == "Single Digit" }.performClick()

        val play = start(SingleDigitActivity::class.java, shadowOf(subgames).nextStartedActivity)
        // One bid of 10 on ank 4 is added and placed. The toast confirms the server accepted it,
        // waited for with a 30 s limit instead of the default 15 s.
        play.findViewById<EditText>(R.id.etAnk).setText("4")
        play.findViewById<EditText>(R.id.etBulkAmount).setText("10")
        play.findViewById<View>(R.id.btnAdd).performClick()
        play.findViewById<View>(R.id.btnPlace).performClick()
        waitUntil(30000) { ShadowToast.getTextOfLatestToast() == "Placed 1 bid(s)" }
        // The seeded 5,000 balance minus the 10 staked leaves 4,990 on the server.
        assertEquals(4990.0, stub.userByMobile(State.SEED_MOBILE)!!.balance, 0.001)

        // Main shows the same amount three ways: grouped with two decimals and a space in the
        // header, the same in the drawer, and whole rupees without grouping on Home.
        assertEquals("₹ 4,990.00", main.findViewById<TextView>(R.id.tvHeaderBalance).text.toString())
        // the drawer shows it with or without the space, depending on which update came last
        assertEquals("₹4,990.00", main.findViewById<TextView>(R.id.tvDrawerBal).text.toString().replace(" ", ""))
        assertEquals("₹ 4990", main.findViewById<TextView>(R.id.tvHomeBalance).text.toString())

        // Bid history is reached through the Bids tab's row and must list exactly the one bid, on
        // number 4.
        main.findViewById<View>(R.id.tabBids).performClick()
        main.findViewById<View>(R.id.rowBidHistory).performClick()
        val history = start(BidHistoryActivity::class.java, shadowOf(main).nextStartedActivity)
        val bids = history.findViewById<RecyclerView>(R.id.rvBids)
        waitUntil { (bids.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, bids.adapter!!.itemCount)
        assertEquals("4", row(bids, 0).text(R.id.tvBidNumber))
    }
}
