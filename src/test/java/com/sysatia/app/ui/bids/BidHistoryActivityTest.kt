/*
 * Tests the bid history screen on the stub server. Bids are seeded straight into the stub or
 * placed through a play screen, and the activity opens on an optional tab. loaded waits until the
 * refresh spinner has stopped and either the list or the empty state is visible. cards lays the
 * RecyclerView out at a fixed size so its holders exist, then reads their views. The tests cover
 * late answers for a tab left behind, day navigation, tab titles, filters, and result declaration
 * with payout.
 */
package com.sysatia.app.ui.bids

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.ui.play.PlayTest
import com.sysatia.app.ui.play.SingleDigitActivity
import com.sysatia.stub.BidRoutes
import com.sysatia.stub.State
import com.sysatia.stub.StubServer
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BidHistoryActivityTest : PlayTest() {

    /**
     * The tab extra selects the history that opens first. Without it, main history opens, titled
     * Bid History.
     */
    private fun open(tab: String? = null): BidHistoryActivity {
        val i = Intent(app, BidHistoryActivity::class.java)
        if (tab != null) i.putExtra("tab", tab)
        return Robolectric.buildActivity(BidHistoryActivity::class.java, i).setup().get()
    }

    private fun BidHistoryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The cards on screen once the list has been loaded, each as id -> text. */
    private fun cards(a: BidHistoryActivity): List<View> {
        // measure with 0, 0 and a 1080 by 1920 layout make the RecyclerView create and bind
        // holders. Without layout, findViewHolderForAdapterPosition would find none.
        val rv = a.findViewById<RecyclerView>(R.id.rvBids).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun shown(a: BidHistoryActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * A finished load needs both conditions: the spinner alone can be idle before the list or
     * empty state is shown.
     */
    private fun loaded(a: BidHistoryActivity) = !a.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshBids).isRefreshing &&
        (shown(a, R.id.rvBids) || shown(a, R.id.stateEmpty))

    @Test
    fun aLateAnswerForATabLeftBehindNeverReplacesTheCurrentList() {
        val u = login()
        stub.addBid(u, "main", 1, "Kalyan Morning", "Single Digit", "OPEN", "4", 10.0, "open")
        val a = open()
        waitUntil { loaded(a) }
        // holdBack delays starline answers by 800 ms, so switching back to main leaves a late
        // answer for a tab no longer current. settle(1500) lets that answer arrive.
        StubServer.holdBack = { _, params -> if (params["tab"] == "starline") 800L else 0L }
        a.findViewById<View>(R.id.tabStarline).performClick()
        a.findViewById<View>(R.id.tabMain).performClick()
        settle(1500)
        assertEquals("Bid History", a.text(R.id.tvHistoryTitle))
        // The title and cards still show main, so the late starline answer was dropped.
        assertEquals(listOf("4"), cards(a).map { it.text(R.id.tvBidNumber) })
    }

    @Test
    fun todayListsItsBidsWithSessionAndStatus_previousDaysShowTheirOwnOrEmpty_nextNeverPassesToday() {
        val u = login()
        // The bid added while the clock is moved back a day lands in yesterday's list. Clearing
        // fixedNow puts the next two bids on today.
        stub.fixedNow = LocalDateTime.now().minusDays(1)
        stub.addBid(u, "main", 2, "Milan Day", "Jodi", "OPEN", "45", 20.0, "open")
        stub.fixedNow = null
        stub.addBid(u, "main", 1, "Kalyan Morning", "Single Digit", "OPEN", "4", 10.0, "open")
        stub.addBid(u, "main", 1, "Kalyan Morning", "Single Pana", "CLOSE", "128", 50.0, "close")

        val a = open()
        waitUntil { loaded(a) }
        val today = a.text(R.id.tvDateLabel)
        assertTrue(today.startsWith("Today"))
        val list = cards(a)
        assertEquals(2, list.size)
        // newest first
        assertEquals("128", list[0].text(R.id.tvBidNumber))
        assertEquals("Session: CLOSE", list[0].text(R.id.tvBidMeta))
        assertEquals("Single Pana", list[0].text(R.id.tvBidType))
        // The amount shows whole rupees, and a pending bid has its own mark.
        assertEquals("₹50", list[0].text(R.id.tvBidAmount))
        assertEquals("⏳ Pending", list[0].text(R.id.tvBidStatus))
        assertEquals("Kalyan Morning", list[1].text(R.id.tvBidGame))
        assertEquals("Session: OPEN", list[1].text(R.id.tvBidMeta))

        // Next from today stays on today with the same two cards.
        a.findViewById<View>(R.id.btnNextDay).performClick()
        waitUntil { loaded(a) }
        assertEquals(today, a.text(R.id.tvDateLabel))
        assertEquals(2, cards(a).size)

        a.findViewById<View>(R.id.btnPrevDay).performClick()
        waitUntil { loaded(a) && shown(a, R.id.rvBids) }
        assertTrue(!a.text(R.id.tvDateLabel).startsWith("Today"))
        assertEquals(listOf("45"), cards(a).map { it.text(R.id.tvBidNumber) })

        // Two days back holds no bids, so the empty state shows with its title.
        a.findViewById<View>(R.id.btnPrevDay).performClick()
        waitUntil { loaded(a) && shown(a, R.id.stateEmpty) }
        assertEquals(a.getString(R.string.empty_bids_title), a.findViewById<TextView>(R.id.tvStateTitle).text.toString())

        // From two days back, two presses reach today and the third stays there.
        repeat(3) {
            a.findViewById<View>(R.id.btnNextDay).performClick()
            waitUntil { loaded(a) }
        }
        assertEquals(today, a.text(R.id.tvDateLabel))
        assertEquals(2, cards(a).size)
    }

    @Test
    fun tabsSwitchBetweenMainStarlineAndJackpotBids() {
        val u = login()
        stub.addBid(u, "main", 1, "Kalyan Morning", "Jodi", "OPEN", "12", 10.0, "open")
        stub.addBid(u, "starline", 1, "10:00 AM", "Single Pana", "OPEN", "128", 10.0, "open")
        stub.addBid(u, "gali", 1, "Jackpot 10:30 AM", "Jodi", "OPEN", "27", 10.0, "open")

        // Opens directly on starline through the extra.
        val a = open("starline")
        waitUntil { loaded(a) }
        assertEquals("Starline Bid History", a.text(R.id.tvHistoryTitle))
        assertEquals(listOf("128"), cards(a).map { it.text(R.id.tvBidNumber) })

        a.findViewById<View>(R.id.tabGali).performClick()
        // Waiting for the expected first number, not just loaded, keeps the check from passing on
        // the previous tab's list.
        waitUntil { loaded(a) && cards(a).firstOrNull()?.text(R.id.tvBidNumber) == "27" }
        assertEquals("Jackpot Bid History", a.text(R.id.tvHistoryTitle))
        assertEquals(1, cards(a).size)

        a.findViewById<View>(R.id.tabMain).performClick()
        waitUntil { loaded(a) && cards(a).firstOrNull()?.text(R.id.tvBidNumber) == "12" }
        assertEquals(1, cards(a).size)
    }

    @Test
    fun aBidPlacedThroughAPlayScreenIsKeptByTheFiltersOpenAndDroppedByItsClose() {
        // begin, open, type, click and awaitToast come from PlayTest. Here they place one Single
        // Digit bid of 10 on 3.
        begin()
        val play = open(SingleDigitActivity::class.java, 1, "Single Digit")
        play.type(R.id.etAnk, "3"); play.type(R.id.etBulkAmount, "10"); play.click(R.id.btnAdd)
        play.click(R.id.btnPlace)
        awaitToast()

        // The history is fetched straight from the API for today's main tab, so the filter is
        // checked against the bid model the server returns.
        val res = runBlocking { RetrofitClient.api(IndiZone567App.instance.prefs).bidHistory(date = LocalDate.now().toString(), tab = "main") }
        val bid = res.body()!!.data!!.bids.single()
        assertTrue(BidFilter(openChecked = true).matches(bid))
        assertFalse(BidFilter(closeChecked = true).matches(bid))
    }

    @Test
    fun aDeclaredResultTurnsTheMatchingBidWonWithItsPayoutCreditedAndTheOtherLost() {
        val u = login()
        stub.addBid(u, "main", 1, "Kalyan Morning", "Jodi", "OPEN", "60", 10.0, "open")
        stub.addBid(u, "main", 1, "Kalyan Morning", "Single Digit", "CLOSE", "6", 10.0, "close")
        // In the declared result the middle part, 60, matches the open Jodi bid. That win credits
        // 950 to the balance and records one credit of 950 in the ledger.
        BidRoutes.declareResult("main", 1, LocalDate.now().toString(), "123-60-578")

        assertEquals(State.SEED_BALANCE + 950.0, u.balance, 0.001)
        assertTrue(stub.ledger.any { it.userId == u.id && it.type == "credit" && it.amount == 950.0 })

        val a = open()
        waitUntil { loaded(a) }
        // The cards come newest first, so the close bid, added second, is the first card.
        val (lost, won) = cards(a)
        assertEquals("✓ Won ₹950.00", won.text(R.id.tvBidStatus))
        // close digit is 0, so the close bid on 6 loses
        assertEquals("✕ Lost", lost.text(R.id.tvBidStatus))

        // Share starts an intent whose EXTRA_TEXT holds the ticket with the win, the payout, and
        // the game type with its session.
        won.findViewById<View>(R.id.btnShareBid).performClick()
        val share = shadowOf(a).nextStartedActivity
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Winning Ticket"))
        assertTrue(text.contains("WIN 🎉 (Payout ₹950)"))
        assertTrue(text.contains("Jodi (OPEN)"))
    }
}
