/*
 * Shows a registration form for a name, mobile number and numeric password, checks the input
 * locally, then sends it to the register endpoint. On a response carrying a token, it stores the
 * session and opens the main screen with the back stack cleared. onCreate wires the two visibility
 * toggles and the submit button. doRegister validates on the main thread, then runs the network
 * call in a lifecycle-scoped coroutine. err reports every failure both inline and as a toast, and
 * the button is disabled while a request runs.
 */
package com.sysatia.app.ui.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import com.sysatia.app.databinding.ActivityRegisterBinding
import com.sysatia.app.push.FcmRegistrar
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.util.AppLockGate
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

class RegisterActivity : AppCompatActivity() {

    private lateinit var b: ActivityRegisterBinding
    private val prefs: AppPrefs get() = IndiZone567App.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(b.root)

        prefs.ensureLiveBaseUrl()

        // Prefills the mobile field when the caller passed EXTRA_MOBILE; without the extra the
        // field stays empty.
        intent.getStringExtra(EXTRA_MOBILE)?.let { b.etMobile.setText(it) }

        b.tvBackLogin.setOnClickListener { finish() }

        bindToggle(b.etPassword, b.btnTogglePassword)
        bindToggle(b.etConfirm, b.btnToggleConfirm)

        b.btnRegister.setOnClickListener { doRegister() }
    }

    /** Password visibility toggle for numeric password fields. */
    private fun bindToggle(et: EditText, btn: ImageButton) {
        btn.setOnClickListener {
            // Uses exact equality, so any other input type counts as visible and the next tap
            // hides it.
            val hidden = et.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            if (hidden) {
                et.inputType = InputType.TYPE_CLASS_NUMBER
                btn.setImageResource(R.drawable.ic_lucide_eye)
            } else {
                et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                btn.setImageResource(R.drawable.ic_lucide_eye_off)
            }
            // icon grey rahe — color filter dubara set
            btn.setColorFilter(Color.parseColor("#9E9E9E"))
            // Puts the cursor back at the end, because the input type has just been replaced while
            // the text is kept.
            et.setSelection(et.text?.length ?: 0)
        }
    }

    private fun doRegister() {
        b.tvError.visibility = View.GONE

        val name = b.etUsername.text?.toString()?.trim() ?: ""
        // Non-digits are stripped, so "98765 43210" becomes "9876543210" and passes the 10-digit
        // check.
        val mobile = b.etMobile.text?.toString()?.trim()?.filter { it.isDigit() } ?: ""
        val mpin = b.etPassword.text?.toString()?.trim()?.filter { it.isDigit() } ?: ""
        val confirm = b.etConfirm.text?.toString()?.trim()?.filter { it.isDigit() } ?: ""

        // Checks run in this order and stop at the first failure, so only one message shows at a
        // time.
        if (mobile.length != 10) { err("Enter valid 10-digit mobile"); return }
        if (name.isEmpty()) { err("Enter user name"); return }
        // For example, "123" and a nine-digit value are rejected, while "12345678" is accepted.
        if (mpin.length !in 4..8) { err("Password must be 4 to 8 digits"); return }
        if (confirm != mpin) { err("Passwords do not match"); return }

        b.btnRegister.isEnabled = false
        b.btnRegister.text = "Processing..."
        lifecycleScope.launch {
            try {
                prefs.ensureLiveBaseUrl()

                val api = RetrofitClient.api(prefs)
                val res = api.register(name, mobile, mpin, "", "")
                val body = res.body()
                // Requires HTTP success, a true success flag and a non-blank token, which is what
                // the !! on data and token below rely on.
                if (res.isSuccessful && body?.success == true && !body.data?.token.isNullOrBlank()) {
                    val d = body.data!!
                    val u = d.user
                    // Falls back to the typed name and mobile when the response has no user
                    // object, and to a "0.00" balance.
                    prefs.saveSession(
                        token = d.token!!,
                        name = u?.name ?: name,
                        mobile = u?.mobile ?: mobile,
                        balance = u?.formattedBalance ?: "0.00",
                    )
                    WalletBalance.publish(u?.formattedBalance ?: "0.00", prefs)
                    FcmRegistrar.reuploadIfLoggedIn(this@RegisterActivity)
                    AppLockGate.markUnlocked()
                    goHome()
                } else {
                    // Prefers the server's message, otherwise shows the status code, e.g.
                    // "Registration failed (500)".
                    err(body?.message ?: "Registration failed (${res.code()})")
                }
            } catch (e: Exception) {
                err(e.localizedMessage ?: getString(R.string.network_error))
            } finally {
                // Runs on every outcome, including after goHome has already finished the activity.
                b.btnRegister.isEnabled = true
                b.btnRegister.text = "Register & Login"
            }
        }
    }

    private fun goHome() {
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    private fun err(msg: String) {
        b.tvError.text = msg
        b.tvError.visibility = View.VISIBLE
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Intent key under which callers pass a mobile number to prefill.
         */
        const val EXTRA_MOBILE = "mobile"
    }
}
