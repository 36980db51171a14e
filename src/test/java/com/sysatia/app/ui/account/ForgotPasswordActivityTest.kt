/*
 * Tests MPIN recovery by SMS code. open builds the screen and binds the generated view binding to
 * its content root, so the tests use typed views. sendCode requests a code for the seeded mobile
 * and reads back the code recorded for that phone number. A reset needs a sent code, the matching
 * code and a new MPIN. The tests check the stub user's MPIN, the login screen that follows, and
 * the contact-admin link.
 */
package com.sysatia.app.ui.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuthStandIn
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.databinding.ActivityForgotBinding
import com.sysatia.app.ui.auth.LoginActivity
import com.sysatia.stub.CoreRoutes
import com.sysatia.stub.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ForgotPasswordActivityTest : AppTest() {
    /**
     * Codes are recorded under the number with its +91 prefix, so the 10-digit seed mobile is
     * extended here.
     */
    private val seedPhone = "+91" + State.SEED_MOBILE

    private fun open(): Pair<ForgotPasswordActivity, ActivityForgotBinding> {
        val a = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        settle()
        // The binding is attached to the existing content view rather than inflated again, so its
        // fields are the ones the activity shows.
        return a to ActivityForgotBinding.bind(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** Sends the SMS code to the seeded user and returns the code the SMS carried. */
    private fun sendCode(b: ActivityForgotBinding): String {
        b.etMobile.setText(State.SEED_MOBILE)
        b.btnSendOtp.performClick()
        // The button reads Resend OTP once the send has finished, which marks the end of the
        // request.
        waitUntil { b.btnSendOtp.text.toString() == "Resend OTP" }
        assertEquals("SMS OTP sent to $seedPhone via Google Firebase. Enter the 6-digit code.", b.tvMsg.text.toString())
        // The code is read from the record kept for the phone, not from the screen.
        return FirebaseAuthStandIn.lastCode(seedPhone)!!
    }

    @Test
    fun resetWithTheSmsCodeSetsTheNewMpinAndReturnsToLogin() {
        val (a, b) = open()
        b.etOtp.setText(sendCode(b))
        b.etPassword.setText("5678")
        b.btnReset.performClick()
        waitUntil { a.isFinishing }

        assertEquals("MPIN reset. Log in with your new MPIN.", ShadowToast.getTextOfLatestToast())
        // After a reset the screen starts login and finishes itself.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        // On the login screen the old MPIN is refused and the new one logs in.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.etMobile).setText(State.SEED_MOBILE)
        login.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { login.findViewById<View>(R.id.panelLogin).isShown }
        login.findViewById<EditText>(R.id.etPassword).setText(State.SEED_MPIN)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // The old MPIN now fails with the server's message and leaves no token saved.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong MPIN" }
        assertNull(app.prefs.token)

        login.findViewById<EditText>(R.id.etPassword).setText("5678")
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { login.isFinishing }
        // The new MPIN logs in, and the saved token belongs to the seeded user.
        assertEquals(stub.userByMobile(State.SEED_MOBILE), stub.userByToken(app.prefs.token!!))
    }

    @Test
    fun unknownMobileShowsUserNotFoundAndSendsNoCode() {
        val (_, b) = open()
        b.etMobile.setText("9000000000")
        b.btnSendOtp.performClick()
        // The button is enabled again once the request has failed, which is the signal to check
        // the messages.
        waitUntil { b.btnSendOtp.isEnabled }

        assertEquals("User not found", b.tvMsg.text.toString())
        assertEquals("User not found", ShadowToast.getTextOfLatestToast())
        assertEquals("Send OTP", b.btnSendOtp.text.toString())
        // settle gives any late send time to arrive before checking that no code was recorded for
        // that number.
        settle()
        assertNull(FirebaseAuthStandIn.lastCode("+919000000000"))
    }

    @Test
    fun contactAdminOpensWhatsAppWithThePrefilledText() {
        val (a, b) = open()
        // The mobile is typed with a space, and the message must carry it with the space removed.
        b.etMobile.setText("98765 43210")
        b.btnContactAdmin.performClick()
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }

        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val uri: Uri = intent.data!!
        // Clearing the query leaves only the base link with the support number.
        assertEquals("https://wa.me/${CoreRoutes.SUPPORT_WHATSAPP}", uri.buildUpon().clearQuery().build().toString())
        assertEquals(
            "Heyy, I am user with mobile 9876543210.\nI want to reset my password / MPIN on SysaTia.\nPlease reset my MPIN.",
            uri.getQueryParameter("text"),
        )
    }

    @Test
    fun resetBeforeAnyCodeWasSentShowsSendOtpFirst() {
        val (a, b) = open()
        b.etMobile.setText(State.SEED_MOBILE)
        b.etOtp.setText("123456")
        b.etPassword.setText("5678")
        b.btnReset.performClick()
        // No code was sent, so the reset is refused with a toast and the MPIN stays as seeded.
        settle()

        assertEquals("Send OTP first", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        assertEquals(State.SEED_MPIN, stub.userByMobile(State.SEED_MOBILE)!!.mpin)
    }

    @Test
    fun aWrongCodeLeavesTheMpinUnchanged() {
        val (a, b) = open()
        val code = sendCode(b)
        // Adding one and wrapping at a million gives a six-digit code that always differs from the
        // sent one; for example, 999999 becomes 000000.
        b.etOtp.setText(String.format("%06d", (code.toInt() + 1) % 1_000_000))
        b.etPassword.setText("5678")
        b.btnReset.performClick()
        // The reset button comes back once verification has failed, and the message shown comes
        // from that failure.
        waitUntil { b.btnReset.isEnabled }

        assertTrue(b.tvMsg.text.toString().contains("code used to create the phone auth credential is invalid"))
        assertFalse(a.isFinishing)
        assertEquals(State.SEED_MPIN, stub.userByMobile(State.SEED_MOBILE)!!.mpin)
    }
}
