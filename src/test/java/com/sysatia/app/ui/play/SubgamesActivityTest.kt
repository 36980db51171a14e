/*
 * Checks the sub-game menu of market 1. Each tile's tap must start the right play screen with the
 * right extras, and the session and market times must hide or lock tiles. The static rank, colour
 * and icon rules must order and style tiles as expected. subgames() starts the menu and waits for
 * the market name before tiles() reads every row through row(), and tap() pops the activity each
 * tile starts.
 */
package com.sysatia.app.ui.play

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.R
import com.sysatia.app.data.model.SubgameModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SubgamesActivityTest : PlayTest() {

    private fun subgames(betOn: String? = null): SubgamesActivity {
        val i = Intent(app, SubgamesActivity::class.java)
            .putExtra("game_id", 1).putExtra("game_name", "x")
        // default_bet_on is set only when given, so the default case tests the screen's own choice
        // of session.
        if (betOn != null) i.putExtra("default_bet_on", betOn)
        val a = Robolectric.buildActivity(SubgamesActivity::class.java, i).setup().get()
        // The upper-case market name appears once the market has loaded from the stub, and only
        // then are the tiles read.
        waitUntil { a.findViewById<TextView>(R.id.tvGameName).text == "KALYAN MORNING" }
        return a
    }

    private fun tiles(a: SubgamesActivity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rvSubgames)
        return (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tvSubName).text.toString() }
    }

    /** Taps the tile [name] and returns the play screen it starts. */
    private fun tap(a: SubgamesActivity, name: String): Intent {
        // indexOf gives -1 for a name that is not shown, so [name] must be a current tile.
        row(a.findViewById(R.id.rvSubgames), tiles(a).indexOf(name)).performClick()
        // nextStartedActivity removes the intent it returns, so each tap is checked against its
        // own start.
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun tilesRouteEachSubgameToItsPlayScreen() {
        begin()
        val a = subgames("open")
        assertEquals(listOf("Single Digit", "Single Digit Bulk", "Single Pana"), tiles(a).take(3))
        // Each value is the started screen's short class name and its play_kind extra, or null
        // when no play_kind is passed.
        val routes = mapOf(
            "Single Digit" to "SingleDigitActivity/null", "Red Jodi" to "FilteredNumberBetActivity/null",
            "Triple Pana" to "FilteredNumberBetActivity/null", "SP Motor" to "MotorPlayActivity/null",
            "DP Motor" to "MotorPlayActivity/null", "Half Sangam B" to "PlaceBetActivity/half_sangam_b",
            "Full Sangam" to "PlaceBetActivity/full_sangam", "Odd Even" to "PlaceBetActivity/odd_even",
            "Cycle Patti" to "PlaceBetActivity/cycle", "Pana Family" to "PlaceBetActivity/family",
            "Jodi Family" to "PlaceBetActivity/generic", "Panel Group" to "PlaceBetActivity/panel",
            "Two Digit Pana" to "PlaceBetActivity/panel",
        )
        for ((name, want) in routes) {
            val i = tap(a, name)
            assertEquals(name, want, "${i.component!!.shortClassName.substringAfterLast('.')}/${i.getStringExtra("play_kind")}")
            // Every tile passes on the session chosen by subgames("open") and the market name.
            assertEquals("open", i.getStringExtra("bet_on"))
            assertEquals("Kalyan Morning", i.getStringExtra("game_name"))
        }
        assertTrue(tap(a, "Red Jodi").getBooleanExtra("red_only", false))
        assertEquals("dp_motor", tap(a, "DP Motor").getStringExtra("mode"))
        val sp = tap(a, "Single Pana Bulk")
        // Single Pana Bulk starts sub id 7 with bulk set and a min_bet of 10.
        assertEquals(7, sp.getIntExtra("sub_id", 0)); assertTrue(sp.getBooleanExtra("bulk", false))
        assertEquals(10.0, sp.getDoubleExtra("min_bet", 0.0), 0.0)
    }

    @Test
    fun closeSessionHidesOpenOnlyGamesAndClosedMarketLocks() {
        begin()
        val a = subgames()
        // With the close tab chosen at 10:00, the jodi and sangam tiles are gone while the other
        // games stay.
        a.findViewById<View>(R.id.tabClose).performClick()
        assertTrue(tiles(a).none { "Jodi" in it || "Sangam" in it })
        assertTrue("Pana Family" in tiles(a) && "Single Digit" in tiles(a))
        // after the open time only the close session runs
        begin(22, 30)
        // At 22:30, past the 22:00 open time, the open tab is disabled even though open was asked
        // for.
        val late = subgames("open")
        assertFalse(late.findViewById<View>(R.id.tabOpen).isEnabled)
        assertEquals("● CLOSE session", late.findViewById<TextView>(R.id.tvSessionPill).text.toString())
        assertFalse("Jodi Digit" in tiles(late))
        // after the close time the market is locked
        begin(23, 58)
        // 23:58 is past the 23:55 close, so the tile list gives way to the locked panel.
        val closed = subgames()
        assertEquals(View.VISIBLE, closed.findViewById<View>(R.id.lockedPanel).visibility)
        assertEquals(View.GONE, closed.findViewById<View>(R.id.rvSubgames).visibility)
        assertEquals("Market closed for today", closed.findViewById<TextView>(R.id.tvLockedMsg).text.toString())
    }

    @Test
    fun rankColorAndIconRules() {
        fun s(name: String, key: String? = null, bulk: Boolean = false) = SubgameModel(name = name, tileKey = key, bulk = bulk)
        // bulk forms before plain ones; jodi + bulk wins over red jodi
        assertEquals(1, SubgamesActivity.rank(s("Single Digit", bulk = true)))
        assertEquals(15, SubgamesActivity.rank(s("Red Jodi Bulk")))
        assertEquals(16, SubgamesActivity.rank(s("Red Jodi")))
        assertEquals(19, SubgamesActivity.rank(s("Half Sangam B")))
        // A tileKey of single_digit ranks 0, whatever the name.
        assertEquals(0, SubgamesActivity.rank(s("Anything", key = "single_digit")))
        // An unknown name ranks 100 or more, so it sorts after the named games.
        assertTrue(SubgamesActivity.rank(s("Lucky Star")) >= 100)
        assertEquals(listOf("Single Digit", "Jodi Digit", "Jodi Family", "Lucky Star"),
            listOf(s("Lucky Star"), s("Jodi Family"), s("Jodi Digit"), s("Single Digit")).sortedBy { SubgamesActivity.rank(it) }.map { it.name })
        // a known key decides the colour, otherwise the name; unmatched gets the default
        assertEquals(Color.parseColor("#58B858"), SubgamesActivity.colorFor(s("Jodi", key = "sp_motor")))
        assertEquals(Color.parseColor("#1A237E"), SubgamesActivity.colorFor(s("Red Jodi", bulk = true)))
        assertEquals(Color.parseColor("#C2183A"), SubgamesActivity.colorFor(s("Lucky Star")))
        // icons: "sp motor" before any motor; the bulk icon comes from the name, never the flag
        assertEquals(R.drawable.ic_tile_sp_motor, SubgamesActivity.iconFor(s("SP Motor")))
        assertEquals(R.drawable.ic_tile_dp_motor, SubgamesActivity.iconFor(s("Motor Mix")))
        assertEquals(R.drawable.ic_tile_single_pana, SubgamesActivity.iconFor(s("Single Pana", bulk = true)))
        assertEquals(R.drawable.ic_tile_single_pana_bulk, SubgamesActivity.iconFor(s("Single Pana Bulk")))
        assertEquals(R.drawable.ic_sub_default, SubgamesActivity.iconFor(s("Lucky Star")))
    }
}
