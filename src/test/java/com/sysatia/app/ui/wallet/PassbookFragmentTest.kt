/*
 * Tests how the passbook shows ledger entries. rows() attaches a fresh PassbookFragment to a bare
 * host activity and waits until its adapter lists as many items as the server's ledger holds. It
 * then lays the list out and reads each row's description, amount text and amount colour. The
 * tests add or replace ledger entries through the server state and compare the resulting rows.
 */
package com.sysatia.app.ui.wallet

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.stub.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class PassbookFragmentTest : AppTest() {

    /** The passbook rows as (description, amount text, amount colour), newest first. */
    private fun rows(): List<Triple<String, String, Int>> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = PassbookFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rvTx)
        // n is the ledger's size when the fragment is created, and the wait ends once the adapter
        // lists that many rows.
        val n = stub.ledger.size
        waitUntil { rv.adapter?.itemCount == n }
        // A 20000-pixel-tall layout binds every row, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return (0 until n).map { i ->
            val v = rv.findViewHolderForAdapterPosition(i)!!.itemView
            val amt = v.findViewById<TextView>(R.id.tvTxAmount)
            Triple(v.findViewById<TextView>(R.id.tvTxDesc).text.toString(), amt.text.toString(), amt.currentTextColor)
        }
    }

    @Test
    fun passbookListsCreditsAndDebitsWithSignsAndColours() {
        val u = login()
        // After login the ledger already holds the opening balance entry, so three rows are
        // expected, with the newest first.
        stub.credit(u, 750.0, "Deposit approved #DEP1001")
        stub.debit(u, 1000.0, "Withdrawal request #WD1001")
        val green = ContextCompat.getColor(app, R.color.green)
        val red = ContextCompat.getColor(app, R.color.red)
        // Debit amounts start with the minus sign "−", not a hyphen, and all amounts show two
        // decimals.
        assertEquals(
            listOf(
                Triple("Withdrawal request #WD1001", "−₹1000.00", red),
                Triple("Deposit approved #DEP1001", "+₹750.00", green),
                Triple("Opening balance", "+₹5000.00", green),
            ),
            rows(),
        )
    }

    @Test
    fun creditRulesReadTypeFirstThenDescription() {
        val u = login()
        // The ledger is cleared so that only the seven 10.0 entries below are listed, all for the
        // logged-in user.
        stub.ledger.clear()
        fun line(type: String, desc: String) { stub.ledger += State.Tx(u.id, desc, type, 10.0, State.now()) }
        line("win", "Won on Kalyan")                           // credit by type
        line("", "bet bonus")                                   // debit: debit rules run first
        line("refund", "Withdraw refund")                       // withdraw + refund falls through to credit
        line("", "Withdraw to bank")                            // debit
        line("", "Welcome bonus")                               // credit by description
        line("", "Withdrawal cancelled, amount credited")       // credit by the "credit" fallback
        line("", "Adjustment")                                  // unmatched: debit
        // rows() lists the newest entry first, so reversed() restores insertion order, and first()
        // takes the amount's leading sign character.
        val signs = rows().reversed().map { it.first to it.second.first() }
        assertEquals(
            listOf(
                "Won on Kalyan" to '+', "bet bonus" to '−', "Withdraw refund" to '+', "Withdraw to bank" to '−',
                "Welcome bonus" to '+', "Withdrawal cancelled, amount credited" to '+', "Adjustment" to '−',
            ),
            signs,
        )
    }
}
