/*
 * Checks BidFilter.matches against three bids chosen to separate the session, status and game
 * groups. Results are compared as lists in their original order.
 */
package com.sysatia.app.ui.bids

import com.sysatia.app.data.model.BidModel
import org.junit.Assert.assertEquals
import org.junit.Test

class BidFilterTest {
    private val openWon = BidModel(gameName = "Kalyan Morning", betOn = "open", gameType = "OPEN", status = "won")
    /**
     * Blank gameType, so its session comes from betOn.
     */
    private val closeLost = BidModel(gameName = "Milan Day", betOn = "close", gameType = "", status = "lost")
    /**
     * Its betOn is close but its gameType contains OPEN, so it counts as open. The padded game
     * name tests trimming.
     */
    private val openPending = BidModel(gameName = " Milan Day ", betOn = "close", gameType = "SINGLE OPEN", status = "pending")
    private val all = listOf(openWon, closeLost, openPending)

    private fun pick(f: BidFilter) = all.filter { f.matches(it) }

    @Test
    fun optionsWithinAGroupAreOredAndGroupsAnded() {
        // A filter with nothing checked keeps every bid.
        assertEquals(all, pick(BidFilter()))
        // session: gameType first, betOn when it is blank
        assertEquals(listOf(openWon, openPending), pick(BidFilter(openChecked = true)))
        assertEquals(listOf(closeLost), pick(BidFilter(closeChecked = true)))
        assertEquals(all, pick(BidFilter(openChecked = true, closeChecked = true)))
        // status
        assertEquals(listOf(openWon, closeLost), pick(BidFilter(winChecked = true, looseChecked = true)))
        assertEquals(listOf(openPending), pick(BidFilter(pendingChecked = true)))
        // games: case ignored, item name trimmed
        assertEquals(listOf(closeLost, openPending), pick(BidFilter(selectedGames = setOf("milan day"))))
        // groups ANDed
        assertEquals(listOf(openPending), pick(BidFilter(openChecked = true, selectedGames = setOf("Milan Day"))))
        // No bid here is both close and won, so ANDing the two groups yields nothing.
        assertEquals(emptyList<BidModel>(), pick(BidFilter(closeChecked = true, winChecked = true)))
    }
}
