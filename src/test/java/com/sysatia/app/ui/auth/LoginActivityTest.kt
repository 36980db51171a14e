/*
 * Covers the two-step login screen. The mobile is first checked on screen for length, then sent to
 * the server, which either reveals the MPIN panel for a registered number or leads to
 * registration. The right MPIN saves the session and opens Main, while a wrong one leaves no
 * token. The tests also check where the launcher and the session expired screen send the user.
 */
package com.sysatia.app.ui.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.account.RegisterActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.stub.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    /**
     * Types the mobile and presses Continue. Only the length check answers synchronously; the
     * other outcomes need waiting.
     */
    private fun LoginActivity.enterMobile(m: String) {
        findViewById<EditText>(R.id.etMobile).setText(m)
        findViewById<View>(R.id.btnContinue).performClick()
    }

    private fun LoginActivity.error() = findViewById<TextView>(R.id.tvError)

    @Test
    fun launcherSendsLoggedOutUserToLogin_registeredMobileThenRightMpinOpensMain() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // With no saved session the launcher finishes at once and starts login.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val toLogin = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        val a = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        a.enterMobile(State.SEED_MOBILE)
        waitUntil { a.findViewById<View>(R.id.panelLogin).isShown }
        // The MPIN panel repeats the mobile that was checked.
        assertEquals(State.SEED_MOBILE, a.findViewById<EditText>(R.id.etLoginMobile).text.toString())
        a.findViewById<EditText>(R.id.etPassword).setText(State.SEED_MPIN)
        a.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { a.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(stub.userByMobile(State.SEED_MOBILE), stub.userByToken(app.prefs.token!!))
        assertEquals("Test Player", app.prefs.userName)
        // The session stores the name and the balance, grouped and with two decimals.
        assertEquals("5,000.00", app.prefs.balanceText)
    }

    @Test
    fun nineDigitMobileIsRefusedOnScreen_wrongMpinShowsTheServersError() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.enterMobile("987654321")
        // A nine-digit number is refused before any request, so the error is visible without
        // waiting and the panel stays hidden.
        assertEquals("Enter valid 10-digit mobile", a.error().text.toString())
        assertTrue(a.error().isShown)
        assertFalse(a.findViewById<View>(R.id.panelLogin).isShown)

        a.enterMobile(State.SEED_MOBILE)
        waitUntil { a.findViewById<View>(R.id.panelLogin).isShown }
        a.findViewById<EditText>(R.id.etPassword).setText("9999")
        a.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong MPIN" }

        assertFalse(a.isFinishing)
        assertNull(app.prefs.token)
        // After the wrong MPIN the password field is cleared.
        assertEquals("", a.findViewById<EditText>(R.id.etPassword).text.toString())
    }

    @Test
    fun unregisteredMobileOpensRegistrationWithTheMobile() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.enterMobile("9000000001")
        // peek waits for the started intent without consuming it, so nextStartedActivity can still
        // read it.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        assertEquals("9000000001", next.getStringExtra(RegisterActivity.EXTRA_MOBILE))
    }

    @Test
    fun sessionExpiredScreenLeadsOnlyToLogin() {
        val a = Robolectric.buildActivity(SessionExpiredActivity::class.java).setup().get()
        a.findViewById<View>(R.id.btnLoginAgain).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login intent carries SESSION_EXPIRED set to true, and the expired screen finishes.
        assertTrue(next.getBooleanExtra("SESSION_EXPIRED", false))
        assertTrue(a.isFinishing)
    }
}
