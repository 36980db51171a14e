/*
 * Drives the chart screens under Robolectric through three hops: a bids hub fragment starts
 * ChartsActivity with a tab extra, and a chart row starts ChartDetailActivity with a game id. Each
 * hop's activity is built by the test from the captured intent. Results are seeded on the stub
 * server with BidRoutes.declareResult before any screen loads. Rows are read only after a forced
 * layout pass.
 */
package com.sysatia.app.ui.content

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.bids.BidHistoryActivity
import com.sysatia.app.ui.bids.BidsFragment
import com.sysatia.stub.BidRoutes
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ChartsActivityTest : AppTest() {

    /**
     * Lays the list out at 1080x1920 so a holder exists for each adapter position, because without
     * layout findViewHolderForAdapterPosition returns null and the !! throws; a missing adapter
     * counts as zero rows.
     */
    private fun rows(a: AppCompatActivity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.rvList).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return (0 until (rv.adapter?.itemCount ?: 0)).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Locale.ENGLISH fixes the month abbreviation, so the expected label does not depend on the
     * machine's default locale.
     */
    private fun label(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))

    /**
     * commitNow attaches BidsFragment synchronously, so its hub rows can be clicked as soon as
     * this returns.
     */
    private fun hub(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BidsFragment()).commitNow()
        return host
    }

    @Test
    fun gameResultsListsTheGamesWithTheirLatestResultAndAGameShowsItsResultsByDate() {
        login()
        val today = LocalDate.now()
        // Today's result for main game 1 is seeded first, so both the list and the detail show it
        // as the newest entry.
        BidRoutes.declareResult("main", 1, today.toString(), "345-21-489")

        val host = hub()
        host.findViewById<View>(R.id.rowGameResults).performClick()
        // Under Robolectric the click only records the intent, and the test builds ChartsActivity
        // from it.
        val toCharts = shadowOf(host).nextStartedActivity
        assertEquals(ChartsActivity::class.java.name, toCharts.component!!.className)

        val charts = Robolectric.buildActivity(ChartsActivity::class.java, toCharts).setup().get()
        waitUntil { rows(charts).isNotEmpty() }
        assertEquals(charts.getString(R.string.menu_chart), charts.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = rows(charts)
        // The first row carries the seeded result with today's label, the second a result the stub
        // already holds, and the fourth, which has no result, shows the placeholder.
        assertEquals(listOf("Kalyan Morning", "Milan Day", "Main Bazar", "Sridevi"), list.map { it.text(R.id.tvGameName) })
        assertEquals("345-21-489", list[0].text(R.id.tvResult))
        assertEquals(label(today), list[0].text(R.id.tvDate))
        assertEquals("239-48-350", list[1].text(R.id.tvResult))
        assertEquals("***", list[3].text(R.id.tvResult))

        list[0].performClick()
        val toDetail = shadowOf(charts).nextStartedActivity
        // The tapped first row passes its game as game_id, which is 1, the game seeded above.
        assertEquals(1, toDetail.getIntExtra("game_id", 0))
        val detail = Robolectric.buildActivity(ChartDetailActivity::class.java, toDetail).setup().get()
        waitUntil { rows(detail).isNotEmpty() }
        assertEquals("Kalyan Morning", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // History is newest first: the seeded result, then two earlier days from the stub.
        assertEquals(
            listOf(label(today) to "345-21-489", label(today.minusDays(1)) to "123-60-578", label(today.minusDays(2)) to "470-11-290"),
            rows(detail).map { it.text(R.id.tvDate) to it.text(R.id.tvResult) },
        )
    }

    @Test
    fun hubRowsOpenHistoryAndResultsOfTheirTab() {
        login()
        val host = hub()
        // Bid rows open BidHistoryActivity and result rows open ChartsActivity, and each pair
        // shares a tab value: main, starline or gali.
        val expected = listOf(
            R.id.rowBidHistory to (BidHistoryActivity::class.java to "main"),
            R.id.rowGameResults to (ChartsActivity::class.java to "main"),
            R.id.rowStarlineBid to (BidHistoryActivity::class.java to "starline"),
            R.id.rowStarlineResult to (ChartsActivity::class.java to "starline"),
            R.id.rowJackpotBid to (BidHistoryActivity::class.java to "gali"),
            R.id.rowJackpotResult to (ChartsActivity::class.java to "gali"),
        )
        for ((row, target) in expected) {
            host.findViewById<View>(row).performClick()
            // nextStartedActivity consumes the recorded intent, so reading it after each click
            // pairs every intent with its row.
            val i = shadowOf(host).nextStartedActivity
            assertEquals(target.first.name, i.component!!.className)
            assertEquals(target.second, i.getStringExtra("tab"))
        }

        // With tab gali the list shows the Jackpot games; only the first has a result, and the
        // rest show the placeholder.
        val jackpot = Robolectric.buildActivity(ChartsActivity::class.java, Intent(app, ChartsActivity::class.java).putExtra("tab", "gali")).setup().get()
        waitUntil { rows(jackpot).isNotEmpty() }
        assertEquals(
            listOf("Jackpot 11:00 AM" to "27", "Jackpot 02:00 PM" to "***", "Jackpot 05:00 PM" to "***", "Jackpot 10:00 PM" to "***"),
            rows(jackpot).map { it.text(R.id.tvGameName) to it.text(R.id.tvResult) },
        )
    }

    @Test
    fun aResultDeclaredForAServedStarlineGameShowsInItsChart() {
        login()
        val today = LocalDate.now()
        BidRoutes.declareResult("starline", 102, today.toString(), "589-2")

        val starline = Robolectric.buildActivity(ChartsActivity::class.java, Intent(app, ChartsActivity::class.java).putExtra("tab", "starline")).setup().get()
        waitUntil { rows(starline).isNotEmpty() }
        // Index 1 is the 12:00 PM Starline game, the one whose result was just declared.
        val row = rows(starline)[1]
        assertEquals("Starline 12:00 PM" to "589-2", row.text(R.id.tvGameName) to row.text(R.id.tvResult))

        row.performClick()
        val detail = Robolectric.buildActivity(ChartDetailActivity::class.java, shadowOf(starline).nextStartedActivity).setup().get()
        waitUntil { rows(detail).isNotEmpty() }
        // The history has two entries, today's seeded result and one earlier day already in the
        // stub.
        assertEquals(
            listOf(label(today) to "589-2", label(today.minusDays(1)) to "356-4"),
            rows(detail).map { it.text(R.id.tvDate) to it.text(R.id.tvResult) },
        )
    }

    @Test
    fun aGameWithNoResultsShowsTheEmptyChart() {
        login()
        // The intent is built by hand with the extras the chart screens send; game 4 has no
        // results, so the history is empty.
        val i = Intent(app, ChartDetailActivity::class.java).putExtra("type", "main").putExtra("game_id", 4).putExtra("game_name", "Sridevi")
        val detail = Robolectric.buildActivity(ChartDetailActivity::class.java, i).setup().get()
        // The test waits on the empty-state view, because no row ever appears for this game.
        waitUntil { detail.findViewById<View>(R.id.stateEmpty).visibility == View.VISIBLE }
        assertEquals(detail.getString(R.string.empty_charts_title), detail.findViewById<TextView>(R.id.tvStateTitle).text.toString())
    }
}
