/*
 * Walks the starline and jackpot flows from the list screen through the bet-type grid to the play
 * grid. The stub's clock is fixed at 11:00, so one game of each kind is closed and one is open. At
 * each step next() pops the started intent, checks its target class and builds that activity from
 * it, so the extras pass through unchanged. Placed bids are checked against the bids the stub
 * recorded and the first user's balance, which starts at 5000 in every check here.
 */
package com.sysatia.app.ui.special

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.data.PannaData
import com.sysatia.app.ui.play.JackpotPlayActivity
import com.sysatia.app.ui.play.JackpotSubgamesActivity
import com.sysatia.app.ui.play.StarlinePlayActivity
import com.sysatia.app.ui.play.StarlineSubgamesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

/** Starline and jackpot: list -> open game -> bet type -> points -> placed; closed games refused. */
class SpecialGamesTest : AppTest() {

    @Before
    fun at11am() {
        // 11:00: starline 10:00 (101) and jackpot 11:00 (201) are closed; 12:00 (102) and 14:00 (202) open.
        stub.fixedNow = LocalDateTime.of(2026, 1, 10, 11, 0)
        login()
    }

    /**
     * Measures and lays out the list at 1080x1920, so findViewHolderForAdapterPosition can return
     * attached holders.
     */
    private fun rv(a: Activity, id: Int): RecyclerView =
        a.findViewById<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    private fun row(a: Activity, id: Int, pos: Int): View {
        // Waits until the adapter holds more than [pos] items, because the lists fill only after a
        // load.
        waitUntil { (a.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0) > pos }
        return rv(a, id).findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun list(kind: String): Activity =
        Robolectric.buildActivity(SpecialListActivity::class.java, Intent().putExtra("kind", kind)).setup().get()

    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        // The started intent must target [T], and it is then used unchanged to build [T].
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Enters points on the first two numbers, places and confirms; returns the numbers. */
    private fun placeTwo(play: Activity): List<String> {
        val nums = (0..1).map { i ->
            val r = row(play, R.id.rvNumbers, i)
            // The first number gets 10 points and the second 20, so one placement spends 30.
            r.findViewById<EditText>(R.id.etAmt).setText(if (i == 0) "10" else "20")
            r.findViewById<TextView>(R.id.tvNum).text.toString()
        }
        play.findViewById<View>(R.id.btnPlace).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmitConfirm).performClick()
        // Waits on the latest toast's text rather than a toast count, so it passes only when this
        // answer is the last toast shown.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Placed 2 bid(s)" }
        return nums
    }

    @Test
    fun starlineOpenGameSinglePannaTwoNumbersArePlaced() {
        val l = list("starline")
        // Row 1 of the starline list is the 12:00 game, 102, which is open at 11:00.
        row(l, R.id.rvList, 1).findViewById<View>(R.id.btnPlay).performClick()
        val types = next<StarlineSubgamesActivity>(l)
        row(types, R.id.rvTypes, 1).performClick() // Single Panna
        val play = next<StarlinePlayActivity>(types)
        assertEquals("Single Panna", play.findViewById<TextView>(R.id.tvTitle).text.toString())

        val nums = placeTwo(play)

        // The two numbers shown first are the first two single pannas of digit 0.
        assertEquals(PannaData.singlePanna.getValue(0).take(2), nums) // digit 0 is the first filter
        // 5000 - (10 + 20) = 4970.
        assertEquals(4970.0, stub.users[0].balance, 0.001)
        assertEquals("₹ 4,970.00", play.findViewById<TextView>(R.id.tvBal).text.toString())
        val bids = stub.bids
        assertEquals(nums, bids.map { it.number })
        assertTrue(bids.all { it.tab == "starline" && it.gameId == 102 && it.gameType == "SP" })
    }

    @Test
    fun jackpotOpenGameJodiTwoNumbersArePlaced() {
        val l = list("gali")
        // Row 1 of the jackpot list is the 14:00 game, 202.
        row(l, R.id.rvList, 1).findViewById<View>(R.id.btnPlay).performClick()
        val types = next<JackpotSubgamesActivity>(l)
        row(types, R.id.rvTypes, 0).performClick() // Jodi
        val play = next<JackpotPlayActivity>(types)

        // The jodi grid starts with 00 and 01.
        assertEquals(listOf("00", "01"), placeTwo(play))
        assertEquals(4970.0, stub.users[0].balance, 0.001)
        assertTrue(stub.bids.all { it.tab == "gali" && it.gameId == 202 && it.gameType == "JODI" })
    }

    @Test
    fun closedGameCannotBePlayedFromTheListOrTheGrid() {
        for (kind in listOf("starline", "gali")) {
            val l = list(kind)
            // Row 0 is the closed 10:00 or 11:00 game, and neither tapping the row nor its play
            // button may start anything.
            val closed = row(l, R.id.rvList, 0)
            assertEquals("Close for today", closed.findViewById<TextView>(R.id.tvBadge).text.toString())
            closed.performClick()
            closed.findViewById<View>(R.id.btnPlay).performClick()
            assertNull(shadowOf(l).nextStartedActivity)
        }
        // The closed games' bet-type grids are opened directly. A tapped type must show tvClosed
        // and start nothing.
        val grids = listOf(
            Robolectric.buildActivity(StarlineSubgamesActivity::class.java, Intent().putExtra("game_id", 101)).setup().get(),
            Robolectric.buildActivity(JackpotSubgamesActivity::class.java, Intent().putExtra("game_id", 201)).setup().get(),
        )
        for (g in grids) {
            row(g, R.id.rvTypes, 0).performClick()
            assertEquals(View.VISIBLE, g.findViewById<View>(R.id.tvClosed).visibility)
            assertNull(shadowOf(g).nextStartedActivity)
        }
    }

    @Test
    fun closedSlotIsRefusedByTheServerAndNothingIsDebited() {
        // The play screen of closed game 101 is opened directly, so the refusal comes from the
        // server and not from the list.
        val play = Robolectric.buildActivity(
            StarlinePlayActivity::class.java,
            Intent().putExtra("game_id", 101).putExtra("bet_type", "SINGLE").putExtra("type_name", "Single Digit"),
        ).setup().get()
        row(play, R.id.rvNumbers, 5).findViewById<EditText>(R.id.etAmt).setText("50")
        play.findViewById<View>(R.id.btnPlace).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmitConfirm).performClick()

        // After the refusal the balance stays at 5000 and no bid is recorded.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Starline 10:00 AM is closed for today" }
        assertEquals(5000.0, stub.users[0].balance, 0.001)
        assertTrue(stub.bids.isEmpty())
    }

    @Test
    fun jackpotRateHeaderShowsTenOverTenTimesTheJodiRate() {
        val l = list("gali")
        waitUntil { l.findViewById<TextView>(R.id.tvRateJodi).text.isNotEmpty() }
        // Per the test name, the header is 10 over ten times the jodi rate, so 950 matches a jodi
        // rate of 95.
        assertEquals("10/950", l.findViewById<TextView>(R.id.tvRateJodi).text.toString())
    }
}
