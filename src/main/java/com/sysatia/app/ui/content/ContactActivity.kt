/*
 * Shows the support WhatsApp and phone numbers from the app config and opens WhatsApp or the
 * dialer with them. Both numbers start empty and are filled by a coroutine launched in onCreate.
 * The button listeners read them only when tapped, so a tap before the config arrives finds an
 * empty number and is refused by open.
 */
package com.sysatia.app.ui.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivitySimpleFormBinding
import com.sysatia.app.ui.base.BaseActivity
import kotlinx.coroutines.launch

/** Drawer "Contact": the support WhatsApp and call numbers from app config, opening wa.me / the dialer. */
class ContactActivity : BaseActivity() {
    private lateinit var binding: ActivitySimpleFormBinding
    /**
     * Digits only. It stays empty until the config request returns, and also when that request
     * fails.
     */
    private var whatsapp = ""
    private var call = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.menu_contact)
        binding.btnBack.setOnClickListener { finish() }
        val body = binding.formBody
        body.findViewById<View>(R.id.btnWhatsApp).setOnClickListener {
            open(whatsapp, "WhatsApp") { Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$it")) }
        }
        body.findViewById<View>(R.id.btnCall).setOnClickListener {
            open(call, "Call") { Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$it")) }
        }
        // A failed request or an empty response leaves support null, so both numbers end up empty
        // and both labels read not available.
        lifecycleScope.launch {
            val support = try {
                RetrofitClient.api(IndiZone567App.instance.prefs).appConfig().body()?.data?.support
            } catch (_: Exception) {
                null
            }
            // Only digits are kept, e.g. "+91 98000-00001" becomes "919800000001".
            whatsapp = support?.whatsapp.orEmpty().filter { it.isDigit() }
            // The call number falls back to the WhatsApp number when the config gives none.
            call = support?.call.orEmpty().filter { it.isDigit() }.ifBlank { whatsapp }
            body.findViewById<TextView>(R.id.tvWhatsAppNumber).text = "WhatsApp: " + whatsapp.ifBlank { "not available" }
            body.findViewById<TextView>(R.id.tvCallNumber).text = "Call: " + call.ifBlank { "not available" }
        }
    }

    private fun open(digits: String, what: String, intent: (String) -> Intent) {
        // Fewer than ten digits counts as not configured, so an empty number and a short one are
        // refused alike. The intent is built only after this check passes.
        if (digits.length < 10) {
            Toast.makeText(this, "$what number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // startActivity throws when no app handles the intent, for example when there is no
            // dialer, and the catch turns that into a message.
            startActivity(intent(digits))
        } catch (_: Exception) {
            Toast.makeText(this, "$what not available", Toast.LENGTH_SHORT).show()
        }
    }
}
