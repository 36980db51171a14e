package com.sysatia.app

import android.os.Looper
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.stub.State
import com.sysatia.stub.StubServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: the stub API server runs in-process with fresh state for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: IndiZone567App get() = IndiZone567App.instance
    val stub: State get() = StubServer.state

    @Before
    fun startStub() {
        StubServer.start()
        StubServer.reset()
        RetrofitClient.reset()
    }

    /** Logs the seeded user in, as a finished login leaves it. */
    fun login(): State.User {
        val u = stub.userByMobile(State.SEED_MOBILE)!!
        app.prefs.saveSession(stub.newToken(u), u.name, u.mobile, State.money(u.balance))
        return u
    }

    /** Runs the main looper until [cond] holds (requests answer on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(15)
        }
    }

    /** Lets pending requests answer and the main looper apply them. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(15)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
