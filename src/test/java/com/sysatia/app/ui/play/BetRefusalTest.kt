/*
 * Places bets through the play screens and checks the stub server's refusals for what the screens
 * let through: balance, minimum points and a closed session. Every test calls begin first, and
 * assertNothingPlaced confirms no bids, an untouched 5000 balance and no bet events. The last test
 * shows that a group already accepted is not sent again after a later group is refused.
 */
package com.sysatia.app.ui.play

import android.widget.LinearLayout
import android.widget.TextView
import com.sysatia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server refuses what the screens cannot check; nothing refused is recorded or debited. */
class BetRefusalTest : PlayTest() {

    /**
     * Each digit and points pair becomes a row, all rows are placed together, and the resulting
     * toast is returned; minBet sets the screen's own minimum.
     */
    private fun singleDigit(vararg bets: Pair<String, String>, minBet: Double = 10.0): String {
        val a = open(SingleDigitActivity::class.java, 1, "Single Digit", "min_bet" to minBet)
        for ((d, p) in bets) { a.type(R.id.etAnk, d); a.type(R.id.etBulkAmount, p); a.click(R.id.btnAdd) }
        a.click(R.id.btnPlace)
        return awaitToast()
    }

    private fun assertNothingPlaced() {
        assertTrue(stub.bids.isEmpty())
        assertEquals(5000.0, user.balance, 0.001)
        assertEquals(0, betEvents)
    }

    @Test
    fun betPastTheBalanceIsRefused() {
        begin()
        // 3000 plus 2500 is 5500 against 5000, so the whole slip is refused.
        assertEquals("Insufficient balance: need 5,500.00, have 5,000.00", singleDigit("1" to "3000", "2" to "2500"))
        assertNothingPlaced()
    }

    @Test
    fun betBelowTheServerMinimumIsRefused() {
        begin()
        // With the screen minimum lowered to 1, the 5-point row reaches the server, whose range of
        // 10 to 10000 refuses it.
        assertEquals("Points for Single Digit must be between 10 and 10000", singleDigit("1" to "20", "2" to "5", minBet = 1.0))
        assertNothingPlaced()
    }

    @Test
    fun betOnAClosedSessionIsRefused() {
        // With begin(22, 30), Kalyan Morning's OPEN session is already closed when the bets are
        // placed.
        begin(22, 30)
        assertEquals("Kalyan Morning OPEN session is closed", singleDigit("1" to "20", "2" to "20"))
        assertNothingPlaced()
    }

    @Test
    fun groupPlacedBeforeARefusedGroupIsNotPlacedAgain() {
        begin()
        val a = open(PlaceBetActivity::class.java, 11, "Half Sangam A", "play_kind" to "half_sangam_a")
        a.type(R.id.etPoints, "1000"); a.type(R.id.etNumber, "128"); a.type(R.id.etDigit2, "4"); a.click(R.id.btnAdd)
        a.click(R.id.btnSwapHalf)
        // After the swap the second group is 4-128 at 4500; the first group of 1000 is accepted,
        // leaving 4000, so the second place is refused, only 128|4 is stored and the refused row
        // stays on screen.
        a.type(R.id.etPoints, "4500"); a.type(R.id.etNumber, "4"); a.type(R.id.etDigit2, "128"); a.click(R.id.btnAdd)
        a.click(R.id.btnPlace); awaitToast()
        a.click(R.id.btnPlace)
        assertEquals("Insufficient balance: need 4,500.00, have 4,000.00", awaitToast())
        assertEquals(listOf("128|4"), bidNumbers())
        val rows = a.findViewById<LinearLayout>(R.id.llBidRows)
        assertEquals(listOf("4-128"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvRowAnk).text.toString() })
    }
}
