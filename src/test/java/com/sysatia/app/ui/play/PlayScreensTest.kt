/*
 * Drives each betting screen of market 1 through Robolectric. Every test calls begin() to log in
 * at a fixed time and open() to start a screen with its sub-game extras, then types and clicks as
 * a user would. The assertions then read what the stub recorded through bidNumbers() and
 * stub.bids, along with the user's balance. The balance starts at 5000 in every check here, so
 * each expected balance is 5000 minus the points placed. awaitToast() follows each placement, so
 * the next screen starts only after the previous answer, and bids are recorded in placement order.
 */
package com.sysatia.app.ui.play

import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each play screen enters bets, places them, and the stub records them and debits the wallet. */
class PlayScreensTest : PlayTest() {

    /**
     * Checks the recorded numbers in order, that every bid carries [subName], that the balance
     * dropped by [spent] and that AppEvents.bidsChanged fired at least once.
     */
    private fun assertPlaced(numbers: List<String>, spent: Double, subName: String) {
        assertEquals(numbers, bidNumbers())
        assertTrue(stub.bids.all { it.subGameName == subName })
        assertEquals(5000.0 - spent, user.balance, 0.001)
        assertTrue(betEvents > 0)
    }

    /**
     * One easy-mode entry: number, points, then Add. The points field is filled on each entry, so
     * each entry can carry its own amount.
     */
    private fun addEasy(a: android.app.Activity, number: String, pts: String) {
        a.type(R.id.etAnk, number); a.type(R.id.etBulkAmount, pts); a.click(R.id.btnAdd)
    }

    @Test
    fun singleDigitEasyEntry() {
        begin()
        val a = open(SingleDigitActivity::class.java, 1, "Single Digit")
        addEasy(a, "3", "50"); addEasy(a, "7", "20")
        a.click(R.id.btnPlace)
        assertEquals("Placed 2 bid(s)", awaitToast())
        // The two entries of 50 and 20 spend 70, so the wallet header reads 5000 - 70 = 4930,
        // formatted with a thousands separator and two decimals.
        assertPlaced(listOf("3", "7"), 70.0, "Single Digit")
        assertEquals("₹ 4,930.00", a.findViewById<android.widget.TextView>(R.id.tvBal).text.toString())
    }

    @Test
    fun singleDigitSpecialAndBulkEntry() {
        begin()
        val a = open(SingleDigitActivity::class.java, 1, "Single Digit")
        // After the badge tap, rows 4 and 9 get 15 and 25 points, 40 in all. row() binds each one
        // directly from the adapter, with no layout pass.
        a.click(R.id.tvSessionBadge)
        val rv = a.findViewById<RecyclerView>(R.id.rvDigits)
        row(rv, 4).findViewById<EditText>(R.id.etAmt).setText("15")
        row(rv, 9).findViewById<EditText>(R.id.etAmt).setText("25")
        a.click(R.id.btnPlace)
        awaitToast()
        // This is a second screen for sub-game 2 with the bulk extra. Digits 0 and 5 are tapped at
        // 10 points each, adding 20, so the total spent is 40 + 20 = 60.
        val bulk = open(SingleDigitActivity::class.java, 2, "Single Digit Bulk", "bulk" to true)
        bulk.type(R.id.etBulkPoints, "10")
        val keys = bulk.findViewById<RecyclerView>(R.id.rvBulkDigits)
        row(keys, 0).performClick(); row(keys, 5).performClick()
        bulk.click(R.id.btnPlace)
        awaitToast()
        assertEquals(listOf("4", "9", "0", "5"), bidNumbers())
        assertEquals(5000.0 - 60, user.balance, 0.001)
    }

    /** Adds [first] under OPEN, picks CLOSE, adds [second], places: the sessions recorded. */
    private fun easyBidsAcrossSessions(cls: Class<out android.app.Activity>, sub: Int, name: String, first: String, second: String, vararg extras: Pair<String, Any>): List<String> {
        val a = open(cls, sub, name, *extras)
        addEasy(a, first, "10")
        // btnGameType opens a dialog whose item 1 is the close session. The entry added after
        // picking it is placed under close, while the first keeps open.
        a.click(R.id.btnGameType)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 0)
        addEasy(a, second, "10")
        a.click(R.id.btnPlace)
        awaitToast()
        // Reads the betOn of every bid in the stub, not only this screen's, so it is called once
        // per test.
        return stub.bids.map { it.betOn }
    }

    @Test
    fun singleDigitEasyBidsKeepTheirOwnSession() {
        begin()
        assertEquals(listOf("open", "close"), easyBidsAcrossSessions(SingleDigitActivity::class.java, 1, "Single Digit", "3", "7"))
    }

    @Test
    fun pannaEasyBidsKeepTheirOwnSession() {
        begin()
        assertEquals(listOf("open", "close"),
            easyBidsAcrossSessions(FilteredNumberBetActivity::class.java, 6, "Single Pana", "120", "589", "mode" to "single_panna"))
    }

    @Test
    fun jodiAndPannaEasyEntry() {
        begin()
        // Each row holds mode, sub id, name and two numbers. The list is untyped, so the
        // destructured values are cast below.
        for ((mode, sub, name, nums) in listOf(
            listOf("jodi", 3, "Jodi Digit", listOf("7", "45")),
            listOf("single_panna", 6, "Single Pana", listOf("120", "589")),
            listOf("double_panna", 8, "Double Pana", listOf("100", "668")),
        )) {
            val a = open(FilteredNumberBetActivity::class.java, sub as Int, name as String, "mode" to mode as String)
            @Suppress("UNCHECKED_CAST")
            for (n in nums as List<String>) addEasy(a, n, "10")
            a.click(R.id.btnPlace)
            assertEquals("Placed 2 bid(s)", awaitToast())
        }
        // The jodi "7" is recorded as "07", padded to two digits. Six bids of 10 cost 60, and
        // three placements must fire bidsChanged at least three times.
        assertEquals(listOf("07", "45", "120", "589", "100", "668"), bidNumbers())
        assertEquals(5000.0 - 60, user.balance, 0.001)
        assertTrue(betEvents >= 3)
    }

    @Test
    fun redJodiAndTriplePannaGrids() {
        begin()
        val red = open(FilteredNumberBetActivity::class.java, 5, "Red Jodi", "mode" to "jodi", "red_only" to true)
        val grid = red.findViewById<RecyclerView>(R.id.rvNumbers)
        // The red-only jodi grid has exactly 50 rows, and its rows 0 and 1 are recorded as "00"
        // and "02".
        assertEquals(50, grid.adapter!!.itemCount)
        row(grid, 0).findViewById<EditText>(R.id.etAmt).setText("10")
        row(grid, 1).findViewById<EditText>(R.id.etAmt).setText("20")
        red.click(R.id.btnPlace)
        awaitToast()
        // Rows 1 and 2 of the triple pana grid are 111 and 222. Row 0 is left empty, so it places
        // nothing.
        val tp = open(FilteredNumberBetActivity::class.java, 10, "Triple Pana", "mode" to "triple_panna")
        val tpGrid = tp.findViewById<RecyclerView>(R.id.rvNumbers)
        row(tpGrid, 1).findViewById<EditText>(R.id.etAmt).setText("10")
        row(tpGrid, 2).findViewById<EditText>(R.id.etAmt).setText("10")
        tp.click(R.id.btnPlace)
        awaitToast()
        assertEquals(listOf("00", "02", "111", "222"), bidNumbers())
        // 10 + 20 on red jodi and 10 + 10 on triple pana spend 50.
        assertEquals(5000.0 - 50, user.balance, 0.001)
    }

    /**
     * Opens the generic bet screen for [kind] at 10 points, adds each pair through the two number
     * fields and returns the placement toast. For odd_even there are no pairs: the odd box is
     * ticked and Add is pressed once.
     */
    private fun placeBet(sub: Int, name: String, kind: String, vararg entries: Pair<String, String>): String {
        val a = open(PlaceBetActivity::class.java, sub, name, "play_kind" to kind)
        a.type(R.id.etPoints, "10")
        // An empty second value leaves etDigit2 blank for kinds that take one number.
        for ((x, y) in entries) { a.type(R.id.etNumber, x); a.type(R.id.etDigit2, y); a.click(R.id.btnAdd) }
        if (kind == "odd_even") { a.findViewById<CheckBox>(R.id.cbOdd).isChecked = true; a.click(R.id.btnAdd) }
        a.click(R.id.btnPlace)
        return awaitToast()
    }

    @Test
    fun sangamBets() {
        begin()
        assertEquals("2 bid(s) placed", placeBet(13, "Full Sangam", "full_sangam", "123" to "456", "789" to "100"))
        placeBet(11, "Half Sangam A", "half_sangam_a", "128" to "4", "360" to "9")
        placeBet(12, "Half Sangam B", "half_sangam_b", "4" to "128", "5" to "500")
        // Full sangam pairs are joined with '-' and both half sangam kinds with '|', in the order
        // typed. Six bids of 10 leave 5000 - 60 = 4940.
        assertEquals(listOf("123-456", "789-100", "128|4", "360|9", "4|128", "5|500"), bidNumbers())
        assertEquals(listOf("Full Sangam", "Full Sangam", "Half Sangam A", "Half Sangam A", "Half Sangam B", "Half Sangam B"),
            stub.bids.map { it.subGameName })
        assertEquals(4940.0, user.balance, 0.001)
    }

    @Test
    fun oddEvenCyclePanelAndFamilyBets() {
        begin()
        // Ticking odd expands into the five odd digits 1, 3, 5, 7 and 9, each a separate bid.
        assertEquals("5 bid(s) placed", placeBet(14, "Odd Even", "odd_even"))
        placeBet(15, "Cycle Patti", "cycle", "123" to "", "550" to "")
        placeBet(17, "Panel Group", "panel", "137" to "", "777" to "")
        // the family of 166 is 111, 116, 166, 666: doubles and triples go to their own sub-games
        assertEquals("4 bid(s) placed", placeBet(16, "Pana Family", "family", "166" to ""))
        assertEquals(listOf("1", "3", "5", "7", "9", "123", "550", "137", "777", "111", "666", "116", "166"), bidNumbers())
        // The triples 111 and 666 are recorded first, then the doubles 116 and 166, as the last
        // four bids.
        assertEquals(listOf("TP Family", "TP Family", "DP Family", "DP Family"), stub.bids.takeLast(4).map { it.subGameName })
        // 5 + 2 + 2 + 4 = 13 bids of 10 points cost 130.
        assertEquals(5000.0 - 130, user.balance, 0.001)
        assertTrue(betEvents >= 4)
    }

    @Test
    fun motorBetsExpandIntoPannasOfTheDigits() {
        begin()
        val sp = open(MotorPlayActivity::class.java, 24, "SP Motor", "mode" to "sp_motor")
        // Motor digits 1234 give the four three-digit combinations 123, 124, 134 and 234, counted
        // before placing.
        sp.type(R.id.etPoints, "10"); sp.type(R.id.etMotor, "1234"); sp.click(R.id.btnAdd)
        assertEquals("4", sp.findViewById<android.widget.TextView>(R.id.tvBidCount).text.toString())
        // The motor screen places its bids only after the confirmation dialog is submitted.
        sp.click(R.id.btnPlace); submitConfirmation()
        assertEquals("Placed 4 bid(s)", awaitToast())
        val dp = open(MotorPlayActivity::class.java, 25, "DP Motor", "mode" to "dp_motor")
        // DP motor from digits 1 and 9 gives 119 and 199. Two bids at 20 plus four at 10 cost 80.
        dp.type(R.id.etPoints, "20"); dp.type(R.id.etMotor, "19"); dp.click(R.id.btnAdd)
        dp.click(R.id.btnPlace); submitConfirmation()
        awaitToast()
        assertEquals(listOf("123", "124", "134", "234", "119", "199"), bidNumbers())
        assertEquals(5000.0 - 80, user.balance, 0.001)
        // Both motor screens finish once their bids are placed.
        assertTrue(sp.isFinishing && dp.isFinishing)
    }

    @Test
    fun doublePanaKeypadPlacesEveryPannaOfTheDigit() {
        begin()
        // This bet_on overrides the default open set in open(), because extras are put after the
        // defaults.
        val a = open(DoublePanaActivity::class.java, 9, "Double Pana Bulk", "bet_on" to "close")
        a.type(R.id.etPoints, "10")
        // Digit 0 on the keypad selects its nine pannas, so at 10 points each the dialog totals
        // ₹90.
        row(a.findViewById(R.id.rvDigits), 0).performClick()
        a.click(R.id.btnPlace)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("₹90", dialog.findViewById<android.widget.TextView>(R.id.tvTotalBidPoints).text.toString())
        submitConfirmation()
        assertEquals("Bets placed successfully!", awaitToast())
        // The numbers are sorted, so only the set of pannas is checked and not their order. 5000 -
        // 90 = 4910.
        assertEquals(listOf("100", "119", "155", "227", "335", "344", "399", "588", "669"), bidNumbers().sorted())
        assertTrue(stub.bids.all { it.betOn == "close" })
        assertEquals(4910.0, user.balance, 0.001)
    }
}
