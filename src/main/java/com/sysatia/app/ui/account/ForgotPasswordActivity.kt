/*
 * Lets a user regain access in one of two ways: reset the MPIN after checking the mobile with the
 * server and proving it with a Firebase SMS code, or open a WhatsApp chat with the admin.
 * sendFirebaseOtp first asks the server whether the account exists and only then requests the SMS.
 * It stores verificationId and resendToken from the send callback, and resetWithFirebase reads
 * them. So a reset only goes ahead after onCodeSent has run. The admin number is cached in
 * adminWhatsApp by a preload started in onCreate, and the tap handler fetches it again if the
 * cache is still empty.
 */
package com.sysatia.app.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.sysatia.app.IndiZone567App
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityForgotBinding
import com.sysatia.app.push.FirebaseOtpHelper
import com.sysatia.app.ui.auth.LoginActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var b: ActivityForgotBinding
    /**
     * Set only in onCodeSent. resetWithFirebase refuses to continue while it is null or blank.
     */
    private var verificationId: String? = null
    /**
     * Null on the first send. After onCodeSent it holds the token, so the next tap on the send
     * button is a resend.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Holds only digits. It is filled by the preload or by the tap handler and is never cleared.
     */
    private var adminWhatsApp: String? = null
    private val auth by lazy { FirebaseAuth.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityForgotBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.tvBackLogin.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)); finish() }
        b.btnSendOtp.setOnClickListener { sendFirebaseOtp() }
        b.btnReset.setOnClickListener { resetWithFirebase() }
        b.btnContactAdmin.setOnClickListener { contactAdminForReset() }

        // Preload admin WhatsApp from the app config. The button
        // itself works regardless - if this preload fails we fetch on tap.
        preloadAdminWhatsApp()
    }

    private fun preloadAdminWhatsApp() {
        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).appConfig()
                // Keeps only digits for the wa.me link, e.g. "+1 (555) 010-2000" becomes
                // "15550102000". A missing field at any level gives "".
                val wa = res.body()?.data?.support?.whatsapp?.filter { it.isDigit() }.orEmpty()
                // A blank result leaves the cache null, so contactAdminForReset fetches the config
                // again.
                if (wa.isNotBlank()) adminWhatsApp = wa
            } catch (_: Exception) { /* silent - tap handler will retry */ }
        }
    }

    private fun contactAdminForReset() {
        // Reduced to digits only. It decides whether the message includes the number.
        val mobile = b.etMobile.text?.toString()?.trim().orEmpty().filter { it.isDigit() }
        lifecycleScope.launch {
            // May not be cached yet if the preload failed or returned empty.
            val wa = adminWhatsApp.orEmpty().filter { it.isDigit() }.ifBlank {
                try {
                    val res = RetrofitClient.api(IndiZone567App.instance.prefs).appConfig()
                    val fetched = res.body()?.data?.support?.whatsapp?.filter { it.isDigit() }.orEmpty()
                    if (fetched.isNotBlank()) adminWhatsApp = fetched
                    fetched
                } catch (_: Exception) { "" }
            }
            if (wa.isBlank()) {
                Toast.makeText(this@ForgotPasswordActivity,
                    "Admin WhatsApp not configured. Contact support from Settings.",
                    Toast.LENGTH_LONG).show()
                return@launch
            }
            // The number is embedded only when exactly 10 digits remain. For example, "98765
            // 43210" filters to 10 digits and is included, while "+91 9876543210" filters to 12
            // and gets the "(please fill)" text instead.
            val msg = if (mobile.length == 10)
                "Heyy, I am user with mobile $mobile.\nI want to reset my password / MPIN on SysaTia.\nPlease reset my MPIN."
            else
                "Heyy, I want to reset my password / MPIN on SysaTia.\nMy registered mobile number is: (please fill).\nPlease reset my MPIN."
            // Uri.encode percent-encodes the spaces, slashes and newlines so the whole message
            // survives as the text query parameter.
            val url = "https://wa.me/$wa?text=" + Uri.encode(msg)
            // The catch covers the case where no installed app can handle the link.
            try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            catch (e: Exception) { Toast.makeText(this@ForgotPasswordActivity, "Could not open WhatsApp", Toast.LENGTH_LONG).show() }
        }
    }

    private fun sendFirebaseOtp() {
        val mobile = b.etMobile.text?.toString()?.trim().orEmpty()
        // The check is on the raw trimmed text, so any non-digit character counts toward the 10,
        // unlike the digit-filtered contact path.
        if (mobile.length != 10) {
            Toast.makeText(this, "Enter valid 10-digit mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        // The button stays disabled until a callback or the catch below re-enables it, which
        // blocks duplicate sends.
        b.btnSendOtp.isEnabled = false
        b.btnSendOtp.text = "Sending SMS..."
        b.tvMsg.visibility = View.VISIBLE
        b.tvMsg.text = "Checking account..."
        lifecycleScope.launch {
            try {
                // The server must confirm the account before any SMS is requested, so unknown
                // numbers never reach Firebase.
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).forgot(mobile)
                val body = res.body()
                // An HTTP failure and a success flag that is not true are handled alike. When the
                // body or its message is null, the text falls back to "User not found".
                if (!res.isSuccessful || body?.success != true) {
                    b.btnSendOtp.isEnabled = true
                    b.btnSendOtp.text = "Send OTP"
                    b.tvMsg.text = body?.message ?: "User not found"
                    Toast.makeText(this@ForgotPasswordActivity, body?.message ?: "User not found", Toast.LENGTH_LONG).show()
                    return@launch
                }
                FirebaseOtpHelper.sendOtp(this@ForgotPasswordActivity, mobile, resendToken, object : FirebaseOtpHelper.OtpCallback {
                    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                        this@ForgotPasswordActivity.verificationId = verificationId
                        resendToken = token
                        b.btnSendOtp.isEnabled = true
                        b.btnSendOtp.text = "Resend OTP"
                        b.tvMsg.text = "SMS OTP sent to +91$mobile via Google Firebase. Enter the 6-digit code."
                        b.tvMsg.visibility = View.VISIBLE
                        Toast.makeText(this@ForgotPasswordActivity, "SMS OTP sent", Toast.LENGTH_SHORT).show()
                    }
                    // Automatic verification only fills the OTP field. It neither uses the
                    // credential nor sets verificationId, so Reset still depends on an earlier
                    // onCodeSent.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential, smsCode: String?) {
                        b.btnSendOtp.isEnabled = true
                        b.btnSendOtp.text = "Resend OTP"
                        if (!smsCode.isNullOrBlank()) {
                            b.etOtp.setText(smsCode)
                            Toast.makeText(this@ForgotPasswordActivity, "OTP auto-filled", Toast.LENGTH_SHORT).show()
                        }
                    }
                    override fun onError(errorMsg: String) {
                        b.btnSendOtp.isEnabled = true
                        b.btnSendOtp.text = "Send OTP"
                        b.tvMsg.text = errorMsg
                        Toast.makeText(this@ForgotPasswordActivity, errorMsg, Toast.LENGTH_LONG).show()
                    }
                })
            } catch (e: Exception) {
                // Reached when the forgot call fails or when sendOtp throws while being called.
                b.btnSendOtp.isEnabled = true
                b.btnSendOtp.text = "Send OTP"
                b.tvMsg.text = e.localizedMessage ?: "Failed"
                Toast.makeText(this@ForgotPasswordActivity, e.localizedMessage ?: "Failed to send OTP", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun resetWithFirebase() {
        val mobile = b.etMobile.text?.toString()?.trim().orEmpty()
        val otp = b.etOtp.text?.toString()?.trim().orEmpty()
        // The MPIN is filtered to digits before validation, so "12 34" becomes "1234" and passes
        // the 4 to 8 digit check below.
        val mpin = b.etPassword.text?.toString()?.trim().orEmpty().filter { it.isDigit() }
        val vid = verificationId
        if (mobile.length != 10) {
            Toast.makeText(this, "Enter valid 10-digit mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        if (vid.isNullOrBlank()) {
            Toast.makeText(this, "Send OTP first", Toast.LENGTH_SHORT).show()
            return
        }
        // Only a minimum length is checked here. Whether the code is correct is decided by
        // Firebase sign-in.
        if (otp.length < 6) {
            Toast.makeText(this, "Enter the 6-digit SMS OTP", Toast.LENGTH_SHORT).show()
            return
        }
        if (!mpin.matches(Regex("^\\d{4,8}$"))) {
            Toast.makeText(this, "MPIN must be 4 to 8 digits", Toast.LENGTH_SHORT).show()
            return
        }
        b.btnReset.isEnabled = false
        b.btnReset.text = "Verifying..."
        lifecycleScope.launch {
            try {
                // vid was read before launch, so the credential uses the verification id current
                // at the tap.
                val credential = PhoneAuthProvider.getCredential(vid, otp)
                // await throws when the code is wrong or rejected. That lands in the catch below,
                // which restores the button.
                auth.signInWithCredential(credential).await()
                val user = auth.currentUser ?: throw IllegalStateException("Firebase sign-in failed")
                // Passing true forces a token refresh, so the server receives a freshly issued ID
                // token.
                val tokenResult = user.getIdToken(true).await()
                val token = tokenResult.token ?: throw IllegalStateException("Could not get Firebase token")
                b.btnReset.text = "Updating MPIN..."
                val res = RetrofitClient.api(IndiZone567App.instance.prefs).resetPassword(mobile, otp, mpin, token)
                val body = res.body()
                // The button is restored before success is checked, so it stays usable when the
                // server declines the reset.
                b.btnReset.isEnabled = true
                b.btnReset.text = "Reset MPIN"
                Toast.makeText(this@ForgotPasswordActivity, body?.message ?: "Done", Toast.LENGTH_LONG).show()
                // Only an explicit success leads back to login. Any other outcome keeps the user
                // here with the server's message shown.
                if (body?.success == true) {
                    // A failure in signOut is swallowed so that navigation to login still happens.
                    try { auth.signOut() } catch (_: Exception) {}
                    startActivity(Intent(this@ForgotPasswordActivity, LoginActivity::class.java))
                    finish()
                }
            } catch (e: Exception) {
                // All failures from the sign-in, token and reset steps end here and show the
                // exception text, or "Reset failed" if there is none.
                b.btnReset.isEnabled = true
                b.btnReset.text = "Reset MPIN"
                val msg = e.localizedMessage ?: "Reset failed"
                b.tvMsg.visibility = View.VISIBLE
                b.tvMsg.text = msg
                Toast.makeText(this@ForgotPasswordActivity, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
