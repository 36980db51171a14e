/*
 * Exercises the bank details screen against the stub wallet. A full form whose IFSC is looked up
 * is saved, then shown on the withdraw screen and again when the screen is reopened. A malformed
 * IFSC is refused on the form, and a well-formed but unknown one is refused by both the lookup and
 * the server. Each test logs in first so the requests carry a session.
 */
package com.sysatia.app.ui.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.wallet.WithdrawActivity
import com.sysatia.stub.WalletRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class BankDetailsActivityTest : AppTest() {

    /**
     * settle after setup lets the request for saved details answer before the test reads the
     * screen.
     */
    private fun open(): BankDetailsActivity =
        Robolectric.buildActivity(BankDetailsActivity::class.java).setup().get().also { settle() }

    private fun BankDetailsActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun bankDetailsAreSavedWithTheLookedUpBankAndShownOnWithdraw() {
        val u = login()
        val a = open()
        assertEquals("No bank details added.", a.findViewById<TextView>(R.id.tvSaved).text.toString())
        a.field(R.id.etHolder).setText("Test Player")
        a.field(R.id.etAccount).setText("123456789012")
        a.field(R.id.etIfsc).setText("HDFC0001234")
        // Typing the IFSC starts a lookup, and the bank field is filled from its answer, so the
        // test waits instead of typing the bank.
        waitUntil { a.field(R.id.etBank).text.toString() == "HDFC Bank" }
        a.findViewById<View>(R.id.btnSave).performClick()
        // Finishing shows the save succeeded, and the stub wallet then holds the account under the
        // user's id.
        waitUntil { a.isFinishing }
        assertEquals("Bank details saved", ShadowToast.getTextOfLatestToast())
        assertEquals("123456789012", WalletRoutes.wallet().banks[u.id]!!.account)

        // The withdraw screen loads the saved bank itself, so its info text stays empty until that
        // answer arrives.
        val w = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        waitUntil { w.findViewById<TextView>(R.id.tvBankInfo).text.isNotEmpty() }
        assertEquals(
            "Test Player\nA/C: 123456789012\nIFSC: HDFC0001234\nHDFC Bank",
            w.findViewById<TextView>(R.id.tvBankInfo).text.toString(),
        )
        val again = open()
        assertEquals("Test Player\nA/C: 123456789012\nIFSC: HDFC0001234\nHDFC Bank", again.findViewById<TextView>(R.id.tvSaved).text.toString())
    }

    @Test
    fun aBadIfscIsRefusedOnTheFormAndByTheServer() {
        val u = login()
        val a = open()
        a.field(R.id.etHolder).setText("Test Player")
        a.field(R.id.etAccount).setText("123456789012")
        a.field(R.id.etBank).setText("Some Bank")
        a.field(R.id.etIfsc).setText("HDFC12")
        a.findViewById<View>(R.id.btnSave).performClick()
        // A too-short IFSC fails the form check at once, so the error is already set without
        // waiting.
        assertEquals(a.getString(R.string.err_ifsc_invalid), a.field(R.id.etIfsc).error.toString())

        // Well formed but no known bank: the lookup and the save are refused.
        a.field(R.id.etIfsc).setText("ZZZZ0001234")
        // A well-formed code triggers the lookup, which sets the server's message as the field
        // error.
        waitUntil { a.field(R.id.etIfsc).error?.toString() == "Invalid IFSC code" }
        a.findViewById<View>(R.id.btnSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid IFSC code" }
        assertFalse(a.isFinishing)
        // Nothing was stored for the user.
        assertNull(WalletRoutes.wallet().banks[u.id])
    }
}
