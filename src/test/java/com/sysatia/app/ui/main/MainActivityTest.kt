/*
 * Tests MainActivity as the app shell: a fragment container switched by bottom tabs, a chip and
 * drawer rows, with some drawer rows starting other screens instead. It also covers back-press
 * order, logout and loss of the session. openMain logs in, grants the notification permission,
 * keeps the ActivityController for recreation and waits until the home market list is shown.
 * Started activities are only recorded under Robolectric, so each check reads nextStartedActivity
 * right after the click that should cause it.
 */
package com.sysatia.app.ui.main

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.auth.LoginActivity
import com.sysatia.app.ui.home.HomeFragment
import com.sysatia.stub.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    /**
     * Set only by openMain and kept so a test can recreate the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun openMain(): MainActivity {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        // A shown market list means the home fragment is attached and loaded before any tab is
        // clicked.
        waitUntil { a.findViewById<View>(R.id.marketsList)?.let { it.isShown } == true }
        ShadowDialog.getLatestDialog()?.dismiss()
        return a
    }

    /**
     * Reports the fragment in the container by simple class name; the !! fails if the container is
     * empty.
     */
    private fun shown(a: MainActivity): String =
        a.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass.simpleName

    private fun clickRow(a: MainActivity, pos: Int) {
        // The 3000-pixel height lets every drawer row clicked, positions 0 to 16, get a view
        // holder.
        val rv = a.findViewById<RecyclerView>(R.id.rvDrawer).also { it.measure(0, 0); it.layout(0, 0, 800, 3000) }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun started(a: MainActivity): Intent? = shadowOf(a).nextStartedActivity

    @Test
    fun bottomBarTabsHeaderChipAndRefresh() {
        val a = openMain()
        assertEquals("HomeFragment", shown(a))
        val tabs = listOf(R.id.tabBids to "BidsFragment", R.id.tabPassbook to "PassbookFragment",
            R.id.tabWallet to "WalletFragment", R.id.tabSupport to "SupportFragment", R.id.fabHome to "HomeFragment")
        // Each tab swaps the fragment at once, so no wait is needed; the FAB leads back home.
        for ((id, fragment) in tabs) {
            a.findViewById<View>(id).performClick()
            assertEquals(fragment, shown(a))
        }
        assertEquals(listOf("Bids", "Passbook", "Funds", "Support"),
            listOf(R.id.tabBids, R.id.tabPassbook, R.id.tabWallet, R.id.tabSupport).map {
                a.findViewById<View>(it).findViewById<TextView>(R.id.tvTabLabel).text.toString()
            })

        // The wallet chip leads to the same WalletFragment as the Funds tab.
        a.findViewById<View>(R.id.chipWallet).performClick()
        assertEquals("WalletFragment", shown(a))
        a.findViewById<View>(R.id.btnRefresh).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Refreshed" }
    }

    @Test
    fun everyDrawerEntryOpensItsScreenOrTab_shareOffersTheDownloadLink() {
        val a = openMain()
        // Drawer rows that start a screen, named relative to the ui package; rows 4 and 5 both
        // open HistoryActivity and differ by the type extra.
        val screens = mapOf(
            1 to "content.ChartsActivity", 2 to "content.RatesActivity", 4 to "wallet.HistoryActivity",
            5 to "wallet.HistoryActivity", 8 to "content.VideosActivity", 9 to "profile.NotificationsActivity",
            10 to "content.NoticeActivity", 11 to "content.ContactActivity", 12 to "content.FeedbackActivity",
            13 to "content.LanguageActivity", 14 to "system.AppUpdateActivity",
        )
        // Rows that switch tabs start nothing and leave the named fragment in the container.
        val tabs = mapOf(0 to "HomeFragment", 3 to "WalletFragment", 6 to "PassbookFragment", 7 to "BidsFragment", 15 to "SupportFragment")
        for (pos in 0 until 16) {
            clickRow(a, pos)
            val next = started(a)
            if (pos in tabs) {
                assertNull("row $pos", next)
                assertEquals("row $pos", tabs[pos], shown(a))
            } else {
                assertEquals("row $pos", "com.sysatia.app.ui." + screens[pos], next!!.component!!.className)
            }
            // These checks reuse the intent already consumed above for that row.
            if (pos == 4) assertEquals("deposit", next!!.getStringExtra("type"))
            if (pos == 5) assertEquals("withdraw", next!!.getStringExtra("type"))
        }
        // The last row shares: a chooser wraps a send intent whose text ends with a newline and
        // the download page on the stub's base URL.
        clickRow(a, 16)
        val chooser = started(a)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n" + StubServer.baseUrl + "download-app.php"))
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndReturnsToLogin() {
        val a = openMain()
        // The token is read before logout clears it, so the stub can be asked afterwards whether
        // it still knows the session.
        val token = app.prefs.token!!
        a.findViewById<View>(R.id.btnDrawerLogout).performClick()
        waitUntil { a.isFinishing }
        assertEquals(LoginActivity::class.java.name, started(a)!!.component!!.className)
        assertNull(app.prefs.token)
        assertNull(stub.userByToken(token))
    }

    @Test
    fun aRefusedSession401LogsOut() {
        val a = openMain()
        // Once the stub drops the token, the request started by refresh is refused, which signs
        // the user out and opens login.
        stub.dropToken(app.prefs.token!!)
        a.findViewById<View>(R.id.btnRefresh).performClick()
        waitUntil { a.isFinishing }
        assertEquals(LoginActivity::class.java.name, started(a)!!.component!!.className)
        assertFalse(app.prefs.isLoggedIn)
    }

    @Test
    fun backClosesTheDrawerThenGoesHomeThenAsksBeforeExit() {
        val a = openMain()
        a.findViewById<View>(R.id.tabBids).performClick()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        // An exact measure and layout give the drawer a size, so it can open without animation and
        // report itself open.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1080, 1920)
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The first back closes the drawer and leaves the Bids tab in place.
        a.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut as frames are drawn.
        val frame = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        // Sixty 16 ms steps, about 960 ms, each followed by a draw, give the close animation its
        // frames.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); a.window.decorView.draw(frame) }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("BidsFragment", shown(a))

        // The second back, from a tab other than home, returns home without finishing.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(HomeFragment::class.java.simpleName, shown(a))
        assertFalse(a.isFinishing)

        // On home, back asks before exiting, and confirming finishes the activity.
        a.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnExitConfirm).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun afterRecreationOnAnotherTabBackStillGoesHomeFirst() {
        openMain().findViewById<View>(R.id.tabPassbook).performClick()
        // The passbook tab survives recreation, and back from it still goes home first.
        controller.recreate()
        val a = controller.get()
        assertEquals("PassbookFragment", shown(a))
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("HomeFragment", shown(a))
    }

    @Test
    fun tabsLeftBeforeTheirListsAnswerRaiseNothing() {
        val a = openMain()
        val raised = mutableListOf<Throwable>()
        // A temporary handler collects main-thread failures instead of ending the test, and
        // finally restores the previous one.
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> raised += e }
        try {
            a.findViewById<View>(R.id.tabPassbook).performClick()
            a.findViewById<View>(R.id.tabSupport).performClick()
            a.findViewById<View>(R.id.fabHome).performClick()
            // Leaving tabs quickly lets their list requests answer after the fragments are gone;
            // settle(1000) waits for those answers.
            settle(1000)
        } finally {
            main.uncaughtExceptionHandler = before
        }
        assertEquals(emptyList<Throwable>(), raised)
    }

    @Test
    fun aPermanentlyDeniedNotificationPermissionIsNotAskedForAgain() {
        login()
        // With the permission marked as asked, neither start nor a pause and resume requests it
        // again.
        app.prefs.notifPermissionAsked = true
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        c.pause().resume()
        assertNull(shadowOf(c.get()).lastRequestedPermission)
    }
}
