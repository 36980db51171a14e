/*
 * Reads the saved bank account once on start and fills both the summary text and the four input
 * fields from it. A bank-name lookup is sent whenever the IFSC field holds a well-formed code.
 * Saving validates all four fields locally, sends them only when every check passes, and closes
 * the screen on a successful reply. All calls run in lifecycleScope; load and lookup ignore thrown
 * exceptions, while save shows a toast.
 */
package com.sysatia.app.ui.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.ui.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * Bank account for withdrawals (Wallet "Bank Detail" tile, Withdraw's "manage bank"): shows the
 * saved account, looks a complete IFSC up to fill the bank name, checks the form and saves it.
 */
class BankDetailsActivity : BaseActivity() {

    private lateinit var tvSaved: TextView
    private lateinit var etHolder: EditText
    private lateinit var etAccount: EditText
    private lateinit var etIfsc: EditText
    private lateinit var etBank: EditText
    private lateinit var btnSave: View

    /**
     * A getter, so every use calls RetrofitClient.api again with the current prefs instead of
     * holding one instance.
     */
    private val api get() = RetrofitClient.api(IndiZone567App.instance.prefs)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank)
        tvSaved = findViewById(R.id.tvSaved)
        etHolder = findViewById(R.id.etHolder)
        etAccount = findViewById(R.id.etAccount)
        etIfsc = findViewById(R.id.etIfsc)
        etBank = findViewById(R.id.etBank)
        btnSave = findViewById(R.id.btnSave)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        // Runs after every edit, including the setText calls in loadSaved, so filling in a saved
        // IFSC also triggers a lookup. Input is trimmed and uppercased first: typing abcd0123456
        // reaches eleven valid characters and calls lookup with ABCD0123456, while each shorter
        // prefix is ignored.
        etIfsc.doAfterTextChanged { t ->
            val code = t?.toString()?.trim()?.uppercase().orEmpty()
            if (IFSC_RE.matches(code)) lookup(code)
        }
        btnSave.setOnClickListener { save() }
        loadSaved()
    }

    /** The saved account is the first bank the withdraw setup lists. */
    private fun loadSaved() {
        lifecycleScope.launch {
            try {
                // Any missing link in the reply (no body, no data or an empty banks list) ends the
                // coroutine silently, leaving the form blank.
                val bank = api.withdrawMeta().body()?.data?.banks?.firstOrNull() ?: return@launch
                tvSaved.text = "${bank.holder}\nA/C: ${bank.account}\nIFSC: ${bank.ifsc}\n${bank.bankName}"
                etHolder.setText(bank.holder)
                etAccount.setText(bank.account)
                etIfsc.setText(bank.ifsc)
                etBank.setText(bank.bankName)
            } catch (_: Exception) {
            }
        }
    }

    private fun lookup(code: String) {
        lifecycleScope.launch {
            try {
                val body = api.ifscLookup(code).body()
                val name = body?.data?.bankName
                // A successful reply with a non-blank name fills the bank field; anything else
                // marks the IFSC field, preferring the server's message.
                if (body?.success == true && !name.isNullOrBlank()) etBank.setText(name)
                else etIfsc.error = body?.message ?: getString(R.string.err_ifsc_invalid)
            } catch (_: Exception) {
            }
        }
    }

    private fun save() {
        val holder = etHolder.text.toString().trim()
        val account = etAccount.text.toString().trim()
        val ifsc = etIfsc.text.toString().trim().uppercase()
        val bank = etBank.text.toString().trim()
        var valid = true
        // Every check runs even after one fails, so all invalid fields show their errors together
        // rather than one at a time.
        if (holder.isEmpty()) { etHolder.error = getString(R.string.err_holder_required); valid = false }
        if (!ACCOUNT_RE.matches(account)) { etAccount.error = getString(R.string.err_account_invalid); valid = false }
        if (!IFSC_RE.matches(ifsc)) { etIfsc.error = getString(R.string.err_ifsc_invalid); valid = false }
        if (bank.isEmpty()) { etBank.error = getString(R.string.err_bank_required); valid = false }
        if (!valid) return
        // Disabled while the request is in flight so a second tap cannot send a duplicate; finally
        // re-enables it on every path.
        btnSave.isEnabled = false
        lifecycleScope.launch {
            try {
                val res = api.saveBank(holder, account, ifsc, bank)
                val body = res.body()
                if (res.isSuccessful && body?.success == true) {
                    tvSaved.text = "$holder\nA/C: $account\nIFSC: $ifsc\n$bank"
                    Toast.makeText(this@BankDetailsActivity, body.message ?: getString(R.string.wallet_bank_saved), Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@BankDetailsActivity, body?.message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@BankDetailsActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                btnSave.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Eleven characters: four capital letters, a literal 0 in fifth place, then six letters or
         * digits; ABCD0XY12Z3 matches, ABCD1XY12Z3 does not.
         */
        private val IFSC_RE = Regex("^[A-Z]{4}0[A-Z0-9]{6}$")
        /**
         * Nine to eighteen digits only: 12345678 (eight digits) fails, 123456789 passes, and
         * spaces or dashes fail.
         */
        private val ACCOUNT_RE = Regex("^\\d{9,18}$")
    }
}
