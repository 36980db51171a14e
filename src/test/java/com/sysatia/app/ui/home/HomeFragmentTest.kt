/*
 * Tests the home screen inside MainActivity against the stub server, with its clock fixed at 13:00
 * so which markets are open is predictable. openHome logs in, grants the notification permission,
 * waits for four market cards and dismisses any dialog left on top. The tests then click cards and
 * buttons and read the intents they start. The last test declares a result after load and advances
 * the main looper by the watcher's interval, so the new result reaches its card without the screen
 * being reopened.
 */
package com.sysatia.app.ui.home

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.content.ChartDetailActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.ui.play.SubgamesActivity
import com.sysatia.app.ui.special.SpecialListActivity
import com.sysatia.app.ui.wallet.DepositActivity
import com.sysatia.app.ui.wallet.WithdrawActivity
import com.sysatia.app.util.RealtimeResultsWatcher
import com.sysatia.stub.BidRoutes
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

class HomeFragmentTest : AppTest() {

    /** Main screen at 13:00 server time: Sridevi (closes 12:30) is closed, the other three run. */
    private fun openHome(): MainActivity {
        login()
        // Granting the notification permission up front keeps a permission request out of the
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // At 13:00 today Sridevi, which closes at 12:30, is past its close while the other markets
        // still run.
        stub.fixedNow = LocalDateTime.of(LocalDate.now(), LocalTime.of(13, 0))
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { cards(a).size == 4 }
        // The safe call allows for no dialog; dismissing one means later getLatestDialog calls
        // return the dialogs the tests open.
        ShadowDialog.getLatestDialog()?.dismiss()
        return a
    }

    /**
     * Cards are plain children of a LinearLayout, so they are read by index with no layout pass.
     */
    private fun cards(a: MainActivity): List<View> =
        a.findViewById<LinearLayout>(R.id.marketsList).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun nextStarted(a: MainActivity) = shadowOf(a).nextStartedActivity

    @Test
    fun homeShowsNoticeBalanceAndMarkets_runningOnesPlay_closedOnesShowTheClosedDialog() {
        val a = openHome()
        assertEquals("Welcome to SysaTia! Results are declared on time. Play responsibly.", a.findViewById<TextView>(R.id.tvNotice).text.toString())
        // 5000 is the signed-in user's balance on the stub, shown with the rupee sign.
        assertEquals("₹ 5000", a.findViewById<TextView>(R.id.tvHomeBalance).text.toString())
        val list = cards(a)
        assertEquals(listOf("KALYAN MORNING", "MILAN DAY", "MAIN BAZAR", "SRIDEVI"), list.map { it.text(R.id.tvMarketName) })
        assertEquals("Running Now", list[1].text(R.id.tvStatusText))
        assertEquals("Close for today", list[3].text(R.id.tvStatusText))
        // A closed market hides its play button, so only the card itself can be tapped.
        assertEquals(View.GONE, list[3].findViewById<View>(R.id.btnPlay).visibility)

        // The running Milan Day card opens SubgamesActivity for game 2 with open as the default
        // bet side.
        list[1].findViewById<View>(R.id.btnPlay).performClick()
        val play = nextStarted(a)
        assertEquals(SubgamesActivity::class.java.name, play.component!!.className)
        assertEquals(2, play.getIntExtra("game_id", 0))
        assertEquals("open", play.getStringExtra("default_bet_on"))

        // Tapping the closed card shows a dialog with the market's name and open–close times, and
        // starts nothing.
        list[3].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sridevi", dialog.findViewById<TextView>(R.id.tvMcName).text.toString())
        assertEquals("11:30 – 12:30", dialog.findViewById<TextView>(R.id.tvMcTimes).text.toString())
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun searchFiltersTheCardsAndSaysWhenNothingMatches() {
        val a = openHome()
        val search = a.findViewById<EditText>(R.id.etMarketSearch)
        // Matching ignores case: mil keeps only MILAN DAY, and the hint counts one market.
        search.setText("mil")
        assertEquals(listOf("MILAN DAY"), cards(a).map { it.text(R.id.tvMarketName) })
        assertEquals("1 market found", a.findViewById<TextView>(R.id.tvMarketSearchHint).text.toString())

        // With no match the empty state replaces the list and the hint reads 0 matches.
        search.setText("zzz")
        assertEquals("0 matches", a.findViewById<TextView>(R.id.tvMarketSearchHint).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.stateEmpty).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.marketsList).visibility)

        a.findViewById<View>(R.id.btnClearMarketSearch).performClick()
        assertEquals(4, cards(a).size)
    }

    @Test
    fun starlineJackpotChartAddMoneyAndWithdrawOpenTheirScreens() {
        val a = openHome()
        // Starline and Gali both open SpecialListActivity and differ only by the kind extra.
        a.findViewById<View>(R.id.cardStarline).performClick()
        nextStarted(a).let { assertEquals(SpecialListActivity::class.java.name, it.component!!.className); assertEquals("starline", it.getStringExtra("kind")) }
        a.findViewById<View>(R.id.cardGali).performClick()
        nextStarted(a).let { assertEquals(SpecialListActivity::class.java.name, it.component!!.className); assertEquals("gali", it.getStringExtra("kind")) }
        // The first card's chart button opens its detail as type main, game 1.
        cards(a)[0].findViewById<View>(R.id.btnChart).performClick()
        nextStarted(a).let {
            assertEquals(ChartDetailActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("game_id", 0))
            assertEquals("main", it.getStringExtra("type"))
        }
        a.findViewById<View>(R.id.btnAddMoney).performClick()
        assertEquals(DepositActivity::class.java.name, nextStarted(a).component!!.className)
        a.findViewById<View>(R.id.btnWithdraw).performClick()
        assertEquals(WithdrawActivity::class.java.name, nextStarted(a).component!!.className)
    }

    @Test
    fun aDeclaredResultReachesHomeThroughTheResultsWatcher() {
        val a = openHome()
        // Before a result is declared, Sridevi shows the placeholder pattern.
        assertEquals("***_**_***", cards(a)[3].text(R.id.tvResultDisplay))
        BidRoutes.declareResult("main", 4, LocalDate.now().toString(), "138-21-290")
        // Idling the looper for one watcher interval lets its periodic check run; the wait then
        // expects four cards again, with Sridevi's showing the declared result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RealtimeResultsWatcher.INTERVAL_MS))
        waitUntil { cards(a).size == 4 && cards(a)[3].text(R.id.tvResultDisplay) == "138-21-290" }
    }
}
