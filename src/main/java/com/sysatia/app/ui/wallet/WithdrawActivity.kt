/*
 * Drives a wallet withdrawal screen. It shows the user's name, balance and first saved bank
 * account, then loads limits, quick-pick amounts and an open/close window from the server, and
 * blocks submission while that window or an availability flag says withdrawals are closed.
 * onCreate wires the views and launches the meta request, whose result sets minW, maxW and
 * withdrawClosed through applyTiming. The submit handler reads those fields, so until the request
 * returns the defaults apply. A confirmed amount goes to submitWithdraw, which posts it and
 * publishes the new balance to WalletBalance before finishing.
 */
package com.sysatia.app.ui.wallet

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityWithdrawBinding
import com.sysatia.app.ui.account.BankDetailsActivity
import com.sysatia.app.util.ThemedDialogs
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.RegexOption

class WithdrawActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWithdrawBinding
    /**
     * Starts false, so submitting is allowed until a meta response reaches applyTiming, the only
     * place that sets it.
     */
    private var withdrawClosed = false
    private var minW = 1000.0
    private var maxW = 100000.0
    /**
     * Shown in the blocked dialog; applyTiming overwrites both, resetting them to these defaults
     * when the timing text has fewer than two times.
     */
    private var openTimeLabel  = "10:00 AM"
    private var closeTimeLabel = "1:00 PM"
    /**
     * Stays blank until openSupport loads app config, so every tap refetches while it is blank.
     */
    private var supportWa  = ""
    private var supportCall = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        binding.btnBack.setOnClickListener { finish() }
        binding.tvManageBank.setOnClickListener {
            startActivity(Intent(this, BankDetailsActivity::class.java))
        }
        binding.btnWhatsApp.setOnClickListener { openSupport("wa") }
        binding.btnCall.setOnClickListener { openSupport("call") }

        val prefs = IndiZone567App.instance.prefs
        // A null name and a blank name both fall back to "USER" before uppercasing.
        binding.tvUserName.text = (prefs.userName?.ifBlank { "USER" } ?: "USER").uppercase()
        binding.tvUserPhone.text = prefs.userMobile ?: ""

        // Balance comes from the shared WalletBalance source.
        WalletBalance.observe(this) { binding.tvBalance.text = "₹ $it" }

        // A chip only fills the amount field; limits are checked at submit.
        val chipAdapter = ChipAdapter { amt ->
            binding.etAmount.setText(amt.toString())
        }
        binding.rvQuick.layoutManager = GridLayoutManager(this, 2)
        binding.rvQuick.adapter = chipAdapter

        // Load meta (balance, limits, timing, banks)
        lifecycleScope.launch {
            try {
                val r = RetrofitClient.api(IndiZone567App.instance.prefs).withdrawMeta()
                val d = r.body()?.data
                // A null body or data leaves the limits and closed state at their defaults and
                // shows no chips; only a thrown exception loads the fallback chips.
                if (d != null) {
                    minW = d.minWithdraw
                    maxW = d.maxWithdraw
                    d.formattedBalance?.let { WalletBalance.publish(it) }
                    binding.tvMinMax.text = "Min: ₹${minW.toInt()}   Max: ₹${maxW.toInt()}"

                    // Only the first bank is shown, and the submit confirmation reuses this text.
                    val bank = d.banks?.firstOrNull()
                    binding.tvBankInfo.text = if (bank == null) {
                        "No bank details added."
                    } else {
                        "${bank.holder}\nA/C: ${bank.account}\nIFSC: ${bank.ifsc}\n${bank.bankName}"
                    }
                    chipAdapter.submit(d.quickAmounts ?: emptyList())

                    // Derive closed state from timing and availability
                    applyTiming(d.timing, d.availability)
                    if (withdrawClosed) showBlockedDialog()
                }
            } catch (e: Exception) {
                // On failure: use default quick amounts
                chipAdapter.submit(listOf(1000, 2000, 3000, 5000, 10000))
            }
        }

        binding.btnSubmit.setOnClickListener {
            if (withdrawClosed) { showBlockedDialog(); return@setOnClickListener }
            // Empty or non-numeric input becomes 0.0, which then fails the minimum check whenever
            // minW is above zero.
            val a = binding.etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0
            if (a < minW) { Toast.makeText(this, "Minimum withdrawal ₹$minW", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            if (a > maxW) { Toast.makeText(this, "Maximum withdrawal ₹$maxW", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            // Taken from the TextView, so before meta loads it is whatever the layout holds, or
            // "No bank details" if that is blank.
            val bankLine = binding.tvBankInfo.text?.toString().orEmpty().ifBlank { "No bank details" }
            ThemedDialogs.confirm(
                this,
                "Confirm withdrawal",
                "Withdraw ₹${a.toInt()} to:\n\n$bankLine\n\nVerify account number / IFSC carefully before confirming.",
                "Confirm",
                "Cancel",
                iconRes = R.drawable.ic_lucide_credit_card,
                onConfirm = { submitWithdraw(a) }
            )
        }
    }

    /**
     * Example: "10:00 AM - 1:00 PM" yields ["10:00 AM", "1:00 PM"]. With fewer than two matches
     * the time check is skipped, and only the availability text can close withdrawals.
     */
    private fun applyTiming(timing: String?, availability: String?) {
        val matches = TIME_RE.findAll(timing.orEmpty())
            .map { it.value.trim() }
            .toList()
        val parsed = matches.size >= 2
        openTimeLabel  = if (parsed) matches[0] else "10:00 AM"
        closeTimeLabel = if (parsed) matches[1] else "1:00 PM"

        val avail = availability.orEmpty().lowercase()
        // Substring tests on lowercased text, so "Closed today" and "Currently Unavailable" both
        // block.
        val blockedByFlag = avail.contains("closed") || avail.contains("not available")
            || avail.contains("unavailable")

        val blockedByTime = parsed && isOutsideWindow(openTimeLabel, closeTimeLabel)
        withdrawClosed = blockedByFlag || blockedByTime
    }

    /**
     * An unparseable label counts as open. The opening minute is inside the window and the closing
     * minute is outside it. When open > close the window wraps midnight. Example: open 22:00
     * (1320), close 02:00 (120). A time of 60 is inside, and 600 is outside because 600 < 1320 and
     * 600 >= 120.
     */
    private fun isOutsideWindow(openLabel: String, closeLabel: String): Boolean {
        val open  = toMinutes(openLabel)  ?: return false
        val close = toMinutes(closeLabel) ?: return false
        // The current time is read in Asia/Kolkata, whatever the device's zone.
        val cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        val now = cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 + cal.get(java.util.Calendar.MINUTE)
        return if (open <= close) now < open || now >= close
               else now < open && now >= close
    }

    /**
     * Example: "1:05 PM" gives 13*60+5 = 785, and "12:30 AM" gives 30. Without AM/PM the group is
     * empty, so the hour is taken as 24-hour. Minutes are not range-checked, so "9:75" gives 615.
     */
    private fun toMinutes(label: String): Int? {
        val s = label.trim().uppercase()
        val m = TIME_RE.find(s) ?: return null
        var h  = m.groupValues[1].toIntOrNull() ?: return null
        val mi = m.groupValues[2].toIntOrNull() ?: return null
        val ap = m.groupValues[3]
        if (ap.equals("AM", true)) { if (h == 12) h = 0 }
        else if (ap.equals("PM", true)) { if (h != 12) h += 12 }
        return h * 60 + mi
    }

    private fun showBlockedDialog() {
        // The meta request can complete after finish(), so no dialog is built for a finishing or
        // destroyed activity.
        if (isFinishing || isDestroyed) return
        val dialogView = layoutInflater.inflate(R.layout.dialog_withdraw_blocked, null, false)
        dialogView.findViewById<android.widget.TextView>(R.id.tvOpenTime).text  = "Open Time : $openTimeLabel"
        dialogView.findViewById<android.widget.TextView>(R.id.tvCloseTime).text = "Close Time : $closeTimeLabel"
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(true).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.findViewById<android.widget.TextView>(R.id.btnBlockedOk).setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The size is set after show() to 86% of the screen width.
        val w = (resources.displayMetrics.widthPixels * 0.86f).toInt()
        dialog.window?.setLayout(w, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Config loads only while the WhatsApp number is blank. Errors are swallowed, leaving the
     * numbers blank so the "not configured" toast appears. The call number falls back to the
     * WhatsApp one.
     */
    private fun openSupport(kind: String) {
        lifecycleScope.launch {
            try {
                if (supportWa.isBlank()) {
                    val cfg = RetrofitClient.api(IndiZone567App.instance.prefs).appConfig().body()?.data
                    supportWa = cfg?.support?.whatsapp.orEmpty()
                    supportCall = cfg?.support?.call.orEmpty().ifBlank { supportWa }
                }
            } catch (_: Exception) {}
            val digits = (if (kind == "wa") supportWa else supportCall.ifBlank { supportWa }).filter { it.isDigit() }
            // Fewer than 10 digits after stripping non-digits counts as unconfigured.
            if (digits.length < 10) {
                Toast.makeText(this@WithdrawActivity, "Support number not configured", Toast.LENGTH_SHORT).show()
                return@launch
            }
            if (kind == "wa") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$digits")))
            } else {
                // Exactly 10 digits get 91 prepended, so "0123456789" dials tel:+910123456789.
                // Longer numbers are used as they stand.
                val full = if (digits.length == 10) "91$digits" else digits
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$full")))
            }
        }
    }

    private fun submitWithdraw(a: Double) {
        // Disabled while the request runs so the amount isn't sent twice; finally re-enables it on
        // every path.
        binding.btnSubmit.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                // The amount goes as the Double's text, so 1500 is sent as "1500.0".
                val r = api.withdrawSubmit(a.toString())
                // A toast is shown for every response, "Failed" when body or message is null. Only
                // success == true publishes the balance and closes the screen.
                Toast.makeText(this@WithdrawActivity, r.body()?.message ?: "Failed", Toast.LENGTH_LONG).show()
                if (r.body()?.success == true) {
                    WalletBalance.publishFromMap(r.body()?.data)
                    finish()
                }
            } catch (e: Exception) {
                Toast.makeText(this@WithdrawActivity, e.localizedMessage.orEmpty(), Toast.LENGTH_LONG).show()
            } finally { binding.btnSubmit.isEnabled = true }
        }
    }

    /**
     * submit replaces the whole list and redraws every chip.
     */
    private class ChipAdapter(val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<ChipAdapter.VH>() {
        private var items: List<Int> = emptyList()
        fun submit(list: List<Int>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_chip, parent, false) as android.widget.TextView
            return VH(v)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
        /**
         * inner so bind can reach the adapter's onPick.
         */
        inner class VH(private val tv: android.widget.TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(amt: Int) {
                tv.text = amt.toString()
                tv.setOnClickListener { onPick(amt) }
            }
        }
    }

    companion object {
        /**
         * Groups are hour, minutes and an optional AM/PM, matched case-insensitively. Matched
         * values keep the suffix, which toMinutes reads back.
         */
        private val TIME_RE = Regex("(\\d{1,2}):(\\d{2})\\s*(AM|PM)?", RegexOption.IGNORE_CASE)
    }
}
