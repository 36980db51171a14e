/*
 * Runs a two-step phone login: the mobile panel sends the entered digits to checkMobile, and a
 * registered number switches to the MPIN panel while an unregistered one opens RegisterActivity
 * with the number as the "mobile" extra. The MPIN panel calls login, and only a response with a
 * non-blank token saves the session, publishes the balance, re-uploads the push registration,
 * marks the app lock unlocked and moves on to MainActivity. Which panel is visible is shared
 * state: back on the MPIN panel returns to mobile entry, and showError adds a toast only while
 * that panel shows. Support numbers load once in the background and feed the WhatsApp and call
 * buttons.
 */
package com.sysatia.app.ui.auth

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityLoginBinding
import com.sysatia.app.push.FcmRegistrar
import com.sysatia.app.ui.account.RegisterActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.util.AppLockGate
import com.sysatia.app.util.SlowNetworkHint
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

/**
 * Login flow:
 * 1) Enter 10-digit mobile and check whether it is registered
 * 2) Registered → MPIN panel; not registered → RegisterActivity (register mobile)
 * 3) Login with mobile + MPIN
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * A getter, so every use reads IndiZone567App.instance.prefs again instead of keeping a copy.
     */
    private val prefs get() = IndiZone567App.instance.prefs
    /**
     * Both support numbers stay empty until loadSupport succeeds, and until then the support
     * buttons only show "not configured" toasts.
     */
    private var supportWa = ""
    private var supportCall = ""
    /**
     * Created once in onCreate, then started before and stopped after each network request.
     */
    private var slowHint: SlowNetworkHint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        slowHint = SlowNetworkHint(this, lifecycleScope)

        prefs.ensureLiveBaseUrl()
        // Prefills the number stored by the last successful login in doLogin.
        prefs.rememberMobile?.let { binding.etMobile.setText(it) }

        binding.btnContinue.setOnClickListener { checkMobileThenContinue() }
        binding.btnLogin.setOnClickListener { doLogin() }
        binding.btnTogglePassword.setOnClickListener { togglePassword() }
        binding.btnCallSupport.setOnClickListener { openCall() }
        binding.btnWaSupport.setOnClickListener { openWhatsApp() }

        // Bound to this activity's lifecycle. From the MPIN panel, back returns to mobile entry
        // instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.panelLogin.isVisible) showEnterPanel() else finish()
            }
        })
        loadSupport()
        showEnterPanel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including coming back from RegisterActivity. The
        // client is reset after this call.
        prefs.ensureLiveBaseUrl()
        RetrofitClient.reset()
    }

    private fun showEnterPanel() {
        binding.panelEnter.isVisible = true
        binding.panelLogin.isVisible = false
        binding.tvError.isVisible = false
    }

    private fun showLoginPanel(mobile: String) {
        binding.panelEnter.isVisible = false
        binding.panelLogin.isVisible = true
        binding.etLoginMobile.setText(mobile)
        // The MPIN is cleared each time this panel shows, so a failed login always needs it typed
        // again.
        binding.etPassword.setText("")
        binding.tvError.isVisible = false
    }

    private fun checkMobileThenContinue() {
        binding.tvError.isVisible = false
        // Keeps digits only, so "+91 98765 43210" becomes "919876543210". That is 12 digits, so it
        // fails the check below.
        val mobile = binding.etMobile.text?.toString().orEmpty().trim().filter { it.isDigit() }
        if (mobile.length != 10) {
            showError("Enter valid 10-digit mobile")
            return
        }
        binding.btnContinue.isEnabled = false
        binding.btnContinue.text = getString(R.string.loading)
        slowHint?.start()
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.api(prefs).checkMobile(mobile)
                val body = response.body()
                // A null body, a non-2xx code or success other than true all count as failure. The
                // server message is shown when present.
                if (!response.isSuccessful || body?.success != true) {
                    showError(body?.message ?: "Unable to continue")
                } else if (body.data?.registered == true) {
                    showLoginPanel(mobile)
                } else {
                    // This screen is not finished here, so back from registration returns to it
                    // through onResume.
                    startActivity(
                        Intent(this@LoginActivity, RegisterActivity::class.java)
                            .putExtra("mobile", mobile)
                    )
                }
            } catch (_: Exception) {
                showError(getString(R.string.network_error))
            } finally {
                // Runs on every outcome. The label is reset to a fixed "Continue" rather than to
                // the button's earlier text.
                slowHint?.stop()
                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = "Continue"
            }
        }
    }

    private fun doLogin() {
        binding.tvError.isVisible = false
        val mobile = binding.etLoginMobile.text?.toString().orEmpty().trim().filter { it.isDigit() }
        // Non-digits are dropped, so "12a34" becomes "1234" and passes the 4..8 digit range below.
        val mpin = binding.etPassword.text?.toString().orEmpty().trim().filter { it.isDigit() }
        if (mobile.length != 10) {
            showError("Enter valid 10-digit mobile")
            return
        }
        if (mpin.length !in 4..8) {
            showError("Enter 4 to 8 digit password")
            return
        }
        binding.btnLogin.isEnabled = false
        // Saved so the finally block can restore the label after any outcome.
        val oldText = binding.btnLogin.text
        binding.btnLogin.text = getString(R.string.loading)
        slowHint?.start()
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.api(prefs).login(mobile, mpin)
                val body = response.body()
                val auth = body?.data
                val token = auth?.token
                // All four conditions must hold. A blank token counts as a failed login even when
                // success is true.
                if (response.isSuccessful && body?.success == true && auth != null && !token.isNullOrBlank()) {
                    val user = auth.user
                    // Without formattedBalance, the raw balance is formatted to two decimals, so
                    // 1250.5 becomes "1250.50". A missing user gives "0.00".
                    val balance = user?.formattedBalance ?: "%.2f".format(user?.balance ?: 0.0)
                    // Uses the mobile returned by the server when present, otherwise the number
                    // the user typed.
                    prefs.saveSession(token, user?.name, user?.mobile ?: mobile, balance)
                    WalletBalance.publish(balance, prefs)
                    prefs.rememberMobile = mobile
                    FcmRegistrar.reuploadIfLoggedIn(this@LoginActivity)
                    AppLockGate.markUnlocked()
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    // Finishing keeps the login screen out of the back stack behind MainActivity.
                    finish()
                } else {
                    // Re-shows the MPIN panel with the entered mobile and clears the MPIN field,
                    // then shows the error on it.
                    showLoginPanel(mobile)
                    // Without a server message, the HTTP status is shown, for example "Login
                    // failed (401)".
                    showError(body?.message ?: "Login failed (${response.code()})")
                }
            } catch (_: Exception) {
                showError(getString(R.string.network_error))
            } finally {
                slowHint?.stop()
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = oldText
            }
        }
    }

    private fun togglePassword() {
        val edit = binding.etPassword
        // The field counts as hidden only when its input type exactly equals
        // number-plus-password-variation.
        val hidden = edit.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        if (hidden) {
            edit.inputType = InputType.TYPE_CLASS_NUMBER
            binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye)
        } else {
            edit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye_off)
        }
        binding.btnTogglePassword.setColorFilter(Color.parseColor("#9E9E9E"))
        // Puts the cursor back at the end of the text after the input type change.
        edit.setSelection(edit.text?.length ?: 0)
    }

    /**
     * Any failure is swallowed, which leaves both numbers empty.
     */
    private fun loadSupport() {
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.api(prefs).appConfig()
                val support = response.body()?.data?.support
                supportWa = support?.whatsapp.orEmpty()
                // Fall back to the WhatsApp number when no call number is configured
                supportCall = support?.call?.takeIf { it.isNotBlank() } ?: supportWa
            } catch (_: Exception) {
            }
        }
    }

    private fun openWhatsApp() {
        // Needs at least 10 digits. The digits go into the wa.me link as they are, with no country
        // code added, unlike openCall.
        val num = supportWa.filter { it.isDigit() }
        if (num.length < 10) {
            Toast.makeText(this, "WhatsApp number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$num")))
        } catch (_: Exception) {
            Toast.makeText(this, "WhatsApp not available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCall() {
        // If the call number has no digits, the WhatsApp digits are used instead.
        val raw = supportCall.filter { it.isDigit() }.ifBlank { supportWa.filter { it.isDigit() } }
        if (raw.length < 10) {
            Toast.makeText(this, "Call number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        // A bare 10-digit number gets the 91 country code
        val num = if (raw.length == 10) "91$raw" else raw
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$num")))
        } catch (_: Exception) {
            Toast.makeText(this, "Phone dialer not available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The inline error always shows. A toast is added only while the MPIN panel is visible.
     */
    private fun showError(msg: String) {
        binding.tvError.isVisible = true
        binding.tvError.text = msg
        if (binding.panelLogin.isVisible) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
