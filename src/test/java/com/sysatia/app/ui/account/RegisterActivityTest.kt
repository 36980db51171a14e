/*
 * Tests registration opened with a mobile extra, as login passes it. A new mobile creates the stub
 * user, saves a session and opens Main on a cleared task. Mismatched MPINs are refused on the
 * form, and a registered mobile is refused by the server. fill types all three fields and submits
 * in one step.
 */
package com.sysatia.app.ui.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.stub.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RegisterActivityTest : AppTest() {

    private fun open(mobile: String): RegisterActivity = Robolectric.buildActivity(
        RegisterActivity::class.java,
        Intent(app, RegisterActivity::class.java).putExtra(RegisterActivity.EXTRA_MOBILE, mobile),
    ).setup().get()

    private fun RegisterActivity.fill(name: String, mpin: String, confirm: String) {
        findViewById<EditText>(R.id.etUsername).setText(name)
        findViewById<EditText>(R.id.etPassword).setText(mpin)
        findViewById<EditText>(R.id.etConfirm).setText(confirm)
        findViewById<View>(R.id.btnRegister).performClick()
    }

    private fun RegisterActivity.error() = findViewById<TextView>(R.id.tvError)

    @Test
    fun newMobileRegistersLogsInAndOpensMain() {
        val a = open("9000000001")
        // The mobile field is prefilled from the extra.
        assertEquals("9000000001", a.findViewById<EditText>(R.id.etMobile).text.toString())
        a.fill("Asha", "123456", "123456")
        waitUntil { a.isFinishing }

        val main = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK on Main's intent removes registration from the task, so back
        // from Main does not return to it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val u = stub.userByMobile("9000000001")!!
        assertEquals("Asha", u.name)
        assertEquals("123456", u.mpin)
        // Registering also saves a session whose token maps to the new user, along with the name.
        assertEquals(u, stub.userByToken(app.prefs.token!!))
        assertEquals("Asha", app.prefs.userName)
    }

    @Test
    fun mismatchedMpinsAreRefusedBeforeAnyRequest_anExistingMobileIsRefusedByTheServer() {
        val users = stub.users.size
        val a = open("9000000001")
        a.fill("Asha", "1234", "1235")
        assertEquals("Passwords do not match", a.error().text.toString())
        // settle gives any request time to reach the stub. The unchanged user count and the
        // missing token show none was made.
        settle()
        assertEquals(users, stub.users.size)
        assertNull(app.prefs.token)

        val again = open(State.SEED_MOBILE)
        again.fill("Other", "5678", "5678")
        // The error view becomes visible only when the server answers.
        waitUntil { again.error().isShown }
        assertEquals("Mobile already registered, please login", again.error().text.toString())
        assertFalse(again.isFinishing)
        // The existing account's MPIN and the user count are both unchanged.
        assertEquals(State.SEED_MPIN, stub.userByMobile(State.SEED_MOBILE)!!.mpin)
        assertEquals(users, stub.users.size)
    }
}
