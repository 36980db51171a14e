/*
 * Checks the content screens that fill a RecyclerView from the stub server: notices,
 * notifications, rates and videos. It also checks the numbers shown on the contact screen and the
 * intents its buttons fire. Each test logs in before building its activity and reads rows only
 * once the list holds the expected count and is visible. The last test empties the stub's lists
 * and expects each screen to swap its list for an empty state titled for that screen.
 */
package com.sysatia.app.ui.content

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.profile.NotificationsActivity
import com.sysatia.stub.ContentRoutes
import com.sysatia.stub.CoreRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ContentScreensTest : AppTest() {

    /**
     * Logging in before the activity is created means its first load already runs for a signed-in
     * user.
     */
    private fun <A : Activity> open(cls: Class<A>): A {
        login()
        return Robolectric.buildActivity(cls).setup().get()
    }

    /** The list once the server's answer is shown, laid out so its rows exist. */
    private fun loaded(a: Activity, count: Int): RecyclerView {
        val rv = a.findViewById<RecyclerView>(R.id.rvList)
        // Waiting for both the exact count and visibility keeps a half-filled or still-hidden list
        // from being read.
        waitUntil { rv.adapter!!.itemCount == count && rv.visibility == View.VISIBLE }
        // Layout happens after the wait so the loaded rows get view holders; an earlier pass would
        // have none.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * The list must already be laid out, or the holder is null and the !! throws.
     */
    private fun text(rv: RecyclerView, pos: Int, id: Int) =
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun noticeBoardShowsTheServersNotices() {
        val a = open(NoticeActivity::class.java)
        // The expected count comes from the stub's own notice list, so the test follows whatever
        // notices it holds.
        val rv = loaded(a, ContentRoutes.content().notices.size)
        assertEquals("Welcome", text(rv, 0, R.id.tvTitle))
        assertEquals("Withdrawals are processed from 10:00 to 18:00.", text(rv, 1, R.id.tvBody))
        assertEquals("Notice Board", a.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun notificationsShowTheUsersNotificationsNewestFirst() {
        val rv = loaded(open(NotificationsActivity::class.java), 3)
        // Titles are expected newest first across the stub's three notifications.
        assertEquals(listOf("Result declared", "Deposit received", "Welcome"), (0..2).map { text(rv, it, R.id.tvTitle) })
        assertEquals("2024-05-04 12:30:00", text(rv, 0, R.id.tvDate))
    }

    @Test
    fun ratesShowWhatEachBetTypeWins() {
        val rv = loaded(open(RatesActivity::class.java), 7)
        assertEquals("Single Digit", text(rv, 0, R.id.tvRateName))
        // Each rate row shows stake and payout joined by an arrow; row 6 pays 100000 for 10.
        assertEquals("10 → 95", text(rv, 0, R.id.tvRateValue))
        assertEquals("10 → 100000", text(rv, 6, R.id.tvRateValue))
    }

    @Test
    fun videosShowTheirCardsAndPlayOpensTheLink() {
        val a = open(VideosActivity::class.java)
        val rv = loaded(a, 2)
        assertEquals("How to add money", text(rv, 1, R.id.tvTitle))
        assertEquals("Wallet", text(rv, 1, R.id.tvCategory))
        // Play fires an ACTION_VIEW intent whose data is the video's link.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnPlay).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://videos.example/add-money", started.dataString)
    }

    @Test
    fun contactShowsTheConfiguredNumbersAndOpensWhatsAppAndTheDialer() {
        val a = open(ContactActivity::class.java)
        val wa = a.findViewById<TextView>(R.id.tvWhatsAppNumber)
        // The numbers come from the server, so the call label is read only after the WhatsApp
        // label shows the stub's number.
        waitUntil { wa.text.contains(CoreRoutes.SUPPORT_WHATSAPP) }
        assertEquals("Call: ${CoreRoutes.SUPPORT_CALL}", a.findViewById<TextView>(R.id.tvCallNumber).text.toString())

        a.findViewById<View>(R.id.btnWhatsApp).performClick()
        assertEquals("https://wa.me/${CoreRoutes.SUPPORT_WHATSAPP}", shadowOf(a).nextStartedActivity.dataString)
        a.findViewById<View>(R.id.btnCall).performClick()
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialer gets a tel: URI with a plus sign before the configured number.
        assertEquals("tel:+${CoreRoutes.SUPPORT_CALL}", dial.dataString)
    }

    @Test
    fun emptyListsShowTheirEmptyState() {
        val u = login()
        val c = ContentRoutes.content()
        // The lists are cleared in place, so every screen built below loads empty.
        c.notices.clear(); c.rates.clear(); c.videos.clear(); c.notifications(u.id).clear()
        val expected = mapOf(
            NoticeActivity::class.java to "Nothing here yet",
            NotificationsActivity::class.java to "Nothing here yet",
            RatesActivity::class.java to "Nothing here yet",
            VideosActivity::class.java to "No videos",
        )
        for ((cls, title) in expected) {
            val a = Robolectric.buildActivity(cls).setup().get()
            val state = a.findViewById<View>(R.id.stateEmpty)
            waitUntil { state.visibility == View.VISIBLE }
            // Passing cls.simpleName as the message names the screen that failed.
            assertEquals(cls.simpleName, title, state.findViewById<TextView>(R.id.tvStateTitle).text.toString())
            assertEquals(View.GONE, a.findViewById<View>(R.id.rvList).visibility)
        }
    }
}
