/*
 * Collects a deposit amount, lets the user choose among UPI, QR and bank transfer, asks the server
 * to create a deposit order, then sends the payment's UTR against that order. onCreate wires the
 * buttons and loads deposit settings from depositMeta. Those settings fill the fields that
 * applyModesUi, showSelectedModePanels and the pay and support actions read later. A pay button
 * runs startPay, which checks the amount against minDep and shows a confirm dialog; only
 * confirming calls doCreateDeposit, whose success stores orderId and lastAmount for submitUtr.
 * Quick-amount chips come from a small RecyclerView adapter that writes the picked value into the
 * amount field.
 */
package com.sysatia.app.ui.wallet

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityDepositBinding
import com.sysatia.app.util.ThemedDialogs
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

class DepositActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDepositBinding
    /**
     * Floor for every amount checked by startPay and openWhatsApp; it stays 100.0 unless
     * depositMeta returns data, so a failed load still enforces it.
     */
    private var minDep = 100.0
    /**
     * Support contact from depositMeta's whatsapp field; when blank, both chat actions show a
     * toast instead, and openSupportCall falls back to mobile.
     */
    private var wa = ""
    /**
     * Starts as the user's saved mobile and is replaced by the server's mobile when depositMeta
     * sends one, so the chat message and the call fallback may use the server value.
     */
    private var mobile = ""
    private var upiId = ""
    private var qrUrl = ""
    private var bankName = ""
    private var accountNo = ""
    private var ifsc = ""
    /**
     * These three flags decide which modes applyModesUi shows; they stay false if depositMeta
     * fails, which leads to the not-configured branch.
     */
    private var upiEnabled = false
    private var qrEnabled = false
    private var bankEnabled = false
    /**
     * Holds "upi", "qr" or "bank"; any other value is treated as UPI by showSelectedModePanels and
     * openWhatsApp.
     */
    private var selectedMode = "upi"
    /**
     * Blank and 0.0 until the first successful doCreateDeposit, and read by submitUtr.
     */
    private var orderId = ""
    private var lastAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#7A1618")

        binding.btnBack.setOnClickListener { finish() }

        val prefs = IndiZone567App.instance.prefs
        mobile = prefs.userMobile.orEmpty()
        // Name falls back to USER when blank; the phone shown here is the saved one, even if the
        // metadata load later replaces mobile.
        binding.tvUserName.text = (prefs.userName.orEmpty().ifBlank { "USER" }).uppercase()
        binding.tvUserPhone.text = mobile
        // Balance text follows WalletBalance, which the metadata load below may publish to through
        // formattedBalance.
        WalletBalance.observe(this) { binding.tvBalance.text = "₹ $it" }

        // A chip tap only fills the amount field; validation happens later in startPay or
        // openWhatsApp.
        val adapter = ChipAdapter { amt ->
            binding.etAmount.setText(amt.toString())
        }
        binding.rvQuick.layoutManager = GridLayoutManager(this, 2)
        binding.rvQuick.adapter = adapter

        binding.btnModeUpi.setOnClickListener { selectMode("upi") }
        binding.btnModeQr.setOnClickListener { selectMode("qr") }
        binding.btnModeBank.setOnClickListener { selectMode("bank") }

        binding.btnPayUpi.setOnClickListener { startPay("upi") }
        binding.btnPayQr.setOnClickListener { startPay("qr") }
        binding.btnPayBank.setOnClickListener { startPay("bank") }
        binding.btnSubmitUtr.setOnClickListener { submitUtr() }
        binding.btnPay.setOnClickListener { openWhatsApp() }
        binding.btnWhatsApp.setOnClickListener { openSupportWhatsApp() }
        binding.btnCall.setOnClickListener { openSupportCall() }

        // Loads deposit settings once per creation. The data, no-data and exception paths each
        // submit quick amounts and end in applyModesUi, so the mode views are resolved even when
        // offline.
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                val d = api.depositMeta().body()?.data
                if (d != null) {
                    minDep = d.minDeposit
                    wa = d.whatsapp.orEmpty()
                    mobile = d.mobile ?: mobile
                    upiId = d.upi.orEmpty()
                    qrUrl = d.qr.orEmpty()
                    bankName = d.bankName.orEmpty()
                    accountNo = d.accountNo.orEmpty()
                    ifsc = d.ifsc.orEmpty()
                    // A non-blank UPI ID on its own is enough to turn UPI on, whatever the server
                    // flags say.
                    upiEnabled = d.upiEnabled || (d.upiIntentEnabled && upiId.isNotBlank()) || upiId.isNotBlank()
                    qrEnabled = d.qrEnabled || qrUrl.isNotBlank()
                    bankEnabled = d.bankEnabled || accountNo.isNotBlank()
                    // A non-empty paymentModes list overrides the flags above. For example,
                    // ["UPI","card"] becomes ["upi"], so only UPI is enabled even if a QR URL was
                    // sent. If no known names remain, the flags stand.
                    val allowed = (d.paymentModes ?: emptyList()).map { it.lowercase() }.filter { it in listOf("upi", "qr", "bank") }
                    if (allowed.isNotEmpty()) {
                        upiEnabled = "upi" in allowed
                        qrEnabled = "qr" in allowed
                        bankEnabled = "bank" in allowed
                    }
                    binding.etAmount.hint = "Enter Amount"
                    d.formattedBalance?.let { WalletBalance.publish(it) }
                    // An empty or missing list falls back to the same four defaults used on
                    // failure.
                    val quick = d.quickAmounts.orEmpty().ifEmpty { listOf(200, 500, 1000, 2000) }
                    adapter.submit(quick)
                } else {
                    adapter.submit(listOf(200, 500, 1000, 2000))
                }
                applyModesUi()
            } catch (_: Exception) {
                adapter.submit(listOf(200, 500, 1000, 2000))
                applyModesUi()
            }
        }
    }

    /**
     * Chooses one of three layouts: a picker when two or more modes are on, a single fixed mode
     * without a picker, or a no-modes notice.
     */
    private fun applyModesUi() {
        val count = listOf(upiEnabled, qrEnabled, bankEnabled).count { it }
        binding.btnModeUpi.visibility = if (upiEnabled) View.VISIBLE else View.GONE
        binding.btnModeQr.visibility = if (qrEnabled) View.VISIBLE else View.GONE
        binding.btnModeBank.visibility = if (bankEnabled) View.VISIBLE else View.GONE
        when {
            // Show picker only when 2+ modes
            count >= 2 -> {
                binding.panelModePicker.visibility = View.VISIBLE
                // Preselection order is upi, then qr, then bank; with only qr and bank enabled, qr
                // is preselected.
                selectedMode = when {
                    upiEnabled -> "upi"
                    qrEnabled -> "qr"
                    else -> "bank"
                }
                paintModeButtons()
                showSelectedModePanels()
            }
            upiEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "upi"; showSelectedModePanels()
            }
            qrEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "qr"; showSelectedModePanels()
            }
            bankEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "bank"; showSelectedModePanels()
            }
            else -> {
                // No mode is enabled, so every pay path is hidden and tvUpi is reused for the
                // notice.
                binding.panelModePicker.visibility = View.GONE
                binding.btnPayUpi.isEnabled = false
                binding.btnPayUpi.visibility = View.GONE
                binding.btnPayQr.visibility = View.GONE
                binding.btnPayBank.visibility = View.GONE
                binding.panelQr.visibility = View.GONE
                binding.panelBank.visibility = View.GONE
                binding.tvUpi.text = "Payment not configured — contact support"
                binding.tvUpi.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from the picker buttons; it relies on applyModesUi having hidden the buttons of
     * disabled modes.
     */
    private fun selectMode(mode: String) {
        selectedMode = mode
        paintModeButtons()
        showSelectedModePanels()
    }

    /**
     * Highlights the button matching selectedMode and gives the other two the idle style.
     */
    private fun paintModeButtons() {
        val maroon = 0xFF6B1518.toInt()
        fun paint(btn: TextView, on: Boolean) {
            if (on) {
                btn.setBackgroundResource(R.drawable.bg_pill_maroon)
                btn.setTextColor(Color.WHITE)
            } else {
                btn.setBackgroundResource(R.drawable.bg_mode_idle)
                btn.setTextColor(maroon)
            }
        }
        paint(binding.btnModeUpi, selectedMode == "upi")
        paint(binding.btnModeQr, selectedMode == "qr")
        paint(binding.btnModeBank, selectedMode == "bank")
    }

    /**
     * The account line is appended unconditionally, with a dash when blank; the name and IFSC
     * lines appear only when set. Example: blank name, account 1234 and IFSC X give two lines,
     * "A/C: 1234" and "IFSC: X".
     */
    private fun bankDetailsText() = buildString {
        if (bankName.isNotBlank()) append("Name: $bankName\n")
        append("A/C: ${accountNo.ifBlank { "—" }}")
        if (ifsc.isNotBlank()) append("\nIFSC: $ifsc")
    }

    /**
     * Hides everything first so switching modes never leaves the previous mode's panel or button
     * visible, then shows only the chosen mode's views.
     */
    private fun showSelectedModePanels() {
        binding.panelQr.visibility = View.GONE
        binding.panelBank.visibility = View.GONE
        binding.btnPayUpi.visibility = View.GONE
        binding.btnPayQr.visibility = View.GONE
        binding.btnPayBank.visibility = View.GONE
        binding.tvUpi.visibility = View.GONE

        when (selectedMode) {
            "qr" -> {
                binding.panelQr.visibility = View.VISIBLE
                binding.btnPayQr.visibility = View.VISIBLE
                if (upiId.isNotBlank()) {
                    binding.tvUpi.visibility = View.VISIBLE
                    binding.tvUpi.text = "Or UPI: $upiId"
                }
                // The image loads only when a URL is known; otherwise ivQr keeps whatever it
                // showed before.
                if (qrUrl.isNotBlank()) Glide.with(this).load(qrUrl).fitCenter().into(binding.ivQr)
            }
            "bank" -> {
                binding.panelBank.visibility = View.VISIBLE
                binding.btnPayBank.visibility = View.VISIBLE
                binding.tvBankDetails.text = bankDetailsText()
            }
            else -> {
                binding.btnPayUpi.visibility = View.VISIBLE
                // The button stays visible but disabled when no UPI ID is set.
                binding.btnPayUpi.isEnabled = upiEnabled && upiId.isNotBlank()
                binding.tvUpi.visibility = View.VISIBLE
                binding.tvUpi.text = if (upiId.isNotBlank()) "UPI: $upiId" else "UPI not configured"
            }
        }
    }

    /**
     * Blank or non-numeric input reads as 0.0, which fails any positive minimum.
     */
    private fun amount(): Double = binding.etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0

    /**
     * The mode comes from the pressed pay button, not from selectedMode, and nothing is sent
     * unless the user confirms the dialog.
     */
    private fun startPay(mode: String) {
        val a = amount()
        // With minDep at 100.0, an input of 99.5 is rejected and 100 passes.
        if (a < minDep) {
            Toast.makeText(this, "Please enter a valid amount (minimum ₹$minDep)", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialogs show the amount that is sent, without trailing zeros: 150.75 as 150.75 and
        // 500.0 as 500.
        val shown = a.toBigDecimal().stripTrailingZeros().toPlainString()
        if (mode == "upi") {
            ThemedDialogs.confirm(
                this, "Confirm UPI payment",
                "You will pay ₹$shown to:\n\nUPI: ${upiId.ifBlank { "(not set)" }}\n\nCheck the UPI ID carefully (clipboard malware can change pasted IDs).",
                "Yes, pay", "Cancel", iconRes = R.drawable.ic_lucide_wallet,
                onConfirm = { doCreateDeposit(a, "upi") },
            )
        } else {
            val title = if (mode == "qr") "Confirm QR payment" else "Confirm Bank transfer"
            val msg = if (mode == "qr")
                "Pay ₹$shown by scanning the QR above in your UPI app, then enter UTR below."
            else
                "Deposit ₹$shown via NEFT/IMPS only to:\n\n${bankDetailsText()}\n\nThen submit UTR below."
            ThemedDialogs.confirm(
                this, title, msg, "Yes, continue", "Cancel", iconRes = R.drawable.ic_lucide_credit_card,
                onConfirm = { doCreateDeposit(a, mode) },
            )
        }
    }

    /**
     * Locks the pressed button while the request runs; finally resets all three buttons after
     * success, error or the early return.
     */
    private fun doCreateDeposit(a: Double, method: String) {
        lifecycleScope.launch {
            try {
                when (method) {
                    "upi" -> { binding.btnPayUpi.isEnabled = false; binding.btnPayUpi.text = "Opening UPI…" }
                    "qr" -> { binding.btnPayQr.isEnabled = false; binding.btnPayQr.text = "Creating…" }
                    else -> { binding.btnPayBank.isEnabled = false; binding.btnPayBank.text = "Creating…" }
                }
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                // The amount is sent as Double.toString, so an input of 500 goes out as 500.0.
                val res = api.depositCreate(a.toString(), method)
                val body = res.body()
                val data = body?.data
                // A non-2xx status, a success value other than true, or missing data aborts here.
                // The server message is shown when present, and the earlier orderId and lastAmount
                // stay in place.
                if (!res.isSuccessful || body?.success != true || data == null) {
                    Toast.makeText(this@DepositActivity, body?.message ?: "Could not start deposit", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Set only on success, together with orderId, so the UTR goes with the amount of
                // its own order.
                orderId = data.orderId.orEmpty()
                lastAmount = a
                binding.panelUtr.visibility = View.VISIBLE
                binding.tvOrderId.text = "Order: $orderId · ₹${data.formattedAmount ?: a}"

                val intentUri = data.upiIntent.orEmpty()
                // The UPI app opens only when the server returns an intent URI; without one, the
                // user pays manually and enters the UTR.
                if (method == "upi" && intentUri.isNotBlank()) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intentUri)))
                    } catch (_: Exception) {
                        Toast.makeText(this@DepositActivity, "No UPI app found. Pay manually to $upiId and submit UTR.", Toast.LENGTH_LONG).show()
                    }
                }
                if (method == "qr") {
                    binding.panelQr.visibility = View.VISIBLE
                    // Prefers the order-specific QR and falls back to the one from depositMeta.
                    val q = data.qr?.takeIf { it.isNotBlank() } ?: qrUrl
                    if (q.isNotBlank()) Glide.with(this@DepositActivity).load(q).fitCenter().into(binding.ivQr)
                }
                if (method == "bank") binding.panelBank.visibility = View.VISIBLE
                Toast.makeText(this@DepositActivity, "After payment, enter UTR below", Toast.LENGTH_LONG).show()
            } catch (_: Exception) {
                Toast.makeText(this@DepositActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                // UPI's enabled state is recomputed rather than set to true, matching
                // showSelectedModePanels.
                binding.btnPayUpi.isEnabled = upiEnabled && upiId.isNotBlank()
                binding.btnPayUpi.text = "Pay Now"
                binding.btnPayQr.isEnabled = true
                binding.btnPayQr.text = "Pay Now"
                binding.btnPayBank.isEnabled = true
                binding.btnPayBank.text = "Pay Now"
            }
        }
    }

    private fun submitUtr() {
        // At least six characters are required after trimming, so " 12345 " is rejected.
        val utr = binding.etUtr.text?.toString()?.trim().orEmpty()
        if (utr.length < 6) {
            Toast.makeText(this, "Enter valid UTR / Transaction ID", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            try {
                // The button is disabled inside the coroutine and re-enabled in finally, which
                // blocks double submits while the call is pending; on success the activity
                // finishes.
                binding.btnSubmitUtr.isEnabled = false
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                // This sends the orderId and lastAmount of the last successful create.
                val res = api.depositSubmitUtr(orderId, utr, lastAmount.toString())
                val body = res.body()
                if (res.isSuccessful && body?.success == true) {
                    Toast.makeText(this@DepositActivity, body.message ?: "UTR submitted — wait for approval", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    Toast.makeText(this@DepositActivity, body?.message ?: "Submit failed", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@DepositActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                binding.btnSubmitUtr.isEnabled = true
            }
        }
    }

    private fun openSupportWhatsApp() {
        if (wa.isBlank()) {
            Toast.makeText(this, "Deposit support number not configured", Toast.LENGTH_LONG).show()
            return
        }
        // Builds the chat link from wa exactly as stored, with no digit filtering, unlike
        // openSupportCall.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$wa")))
    }

    private fun openSupportCall() {
        // Keeps only the digits and uses wa before mobile. Numbers longer than 10 digits keep
        // their last 10, so a 12-digit value dials its final 10.
        val num = (wa.ifBlank { mobile }).filter { it.isDigit() }
        if (num.isBlank()) {
            Toast.makeText(this, "Call number not configured", Toast.LENGTH_LONG).show()
            return
        }
        val dial = if (num.length > 10) num.takeLast(10) else num
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$dial")))
    }

    /**
     * Offers deposit through chat: it applies the same amount check as startPay, requires wa, then
     * prefills a message with the amount, the mobile and the selected mode's target.
     */
    private fun openWhatsApp() {
        val a = amount()
        if (a < minDep) {
            Toast.makeText(this, "Please enter a valid amount (minimum ₹$minDep)", Toast.LENGTH_SHORT).show()
            return
        }
        if (wa.isBlank()) {
            Toast.makeText(this, "Deposit support number not configured", Toast.LENGTH_LONG).show()
            return
        }
        val payLine = when (selectedMode) {
            "qr" -> "I paid via QR"
            "bank" -> "Bank transfer to A/C $accountNo${if (ifsc.isNotBlank()) " IFSC $ifsc" else ""}"
            else -> "Pay to UPI: $upiId"
        }
        // The message is URI-encoded so spaces and punctuation survive in the query parameter; the
        // amount prints as a Double, for example 500.0.
        val msg = Uri.encode(
            "I wanted to deposit $a, My registered mobile number is $mobile. $payLine.",
        )
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$wa?text=$msg")))
    }

    /**
     * Holds a plain list of amounts; submit replaces it wholesale and redraws every row.
     */
    private class ChipAdapter(val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<ChipAdapter.VH>() {
        private var items = listOf<Int>()
        fun submit(list: List<Int>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_chip, parent, false) as TextView
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        /**
         * The listener is reset on each bind, so a recycled chip reports its current amount.
         */
        inner class VH(private val tv: TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(amt: Int) {
                tv.text = amt.toString()
                tv.setOnClickListener { onPick(amt) }
            }
        }
    }
}
