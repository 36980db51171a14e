/*
 * Registers these auth and home routes on a StubServer. Check-mobile, register and login validate
 * the posted fields and answer through fail or ok. Register and login return authData, which holds
 * a token from State.newToken and the user's balance. Logout drops the caller's token. The
 * dashboard and results-version answers are built from the shared State, the Seed markets and
 * today's results.
 */
package com.sysatia.stub

import com.google.gson.reflect.TypeToken
import java.time.format.DateTimeFormatter

/** Check mobile, register, login, logout, the Home dashboard and the result version. */
object AuthRoutes {
    class HomeSeed(
        val notice: String = "",
        @com.google.gson.annotations.SerializedName("starline_enabled") val starlineEnabled: Boolean = true,
        @com.google.gson.annotations.SerializedName("gali_enabled") val galiEnabled: Boolean = true,
    )

    val home: HomeSeed by lazy { Seed.load("home.json", object : TypeToken<HomeSeed>() {}) }

    private fun tenDigits(m: String) = m.length == 10 && m.all { it.isDigit() }

    fun authData(s: State, u: State.User) = mapOf(
        "token" to s.newToken(u),
        "user" to mapOf(
            "name" to u.name, "mobile" to u.mobile,
            "balance" to u.balance, "formatted_balance" to State.money(u.balance),
        ),
    )

    /** Today's declared main result of [m] ("***-**-***" while none). */
    fun resultOf(s: State, m: Market): String {
        val date = s.clock().toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE)
        return s.results[State.resultKey("main", m.id, date)] ?: "***-**-***"
    }

    fun marketData(s: State, m: Market): Map<String, Any?> {
        val now = s.clock().toLocalTime()
        val open = m.openSessionRunning(now)
        val playable = m.closeSessionRunning(now)
        return mapOf(
            "id" to m.id, "name" to m.name, "initials" to m.initials,
            "result_display" to resultOf(s, m),
            "open_time" to m.openTime, "close_time" to m.closeTime,
            "is_playable" to playable,
            "status_text" to if (playable) "Running" else "Closed",
            "default_bet_on" to if (open) "open" else "close",
        )
    }

    fun register(s: StubServer) {
        s.route("POST", "api/auth/check-mobile", public = true) { r ->
            val mobile = r.str("mobile").trim()
            if (!tenDigits(mobile)) fail("Enter valid 10-digit mobile")
            else ok(mapOf("registered" to (s.state.userByMobile(mobile) != null)))
        }
        s.route("POST", "api/auth/register", public = true) { r ->
            val name = r.str("name").trim()
            val mobile = r.str("mobile").trim()
            val mpin = r.str("mpin").trim()
            when {
                name.isEmpty() -> fail("Enter user name")
                !tenDigits(mobile) -> fail("Enter valid 10-digit mobile")
                mpin.length !in 4..8 || !mpin.all { it.isDigit() } -> fail("MPIN must be 4 to 8 digits")
                s.state.userByMobile(mobile) != null -> fail("Mobile already registered, please login")
                else -> ok(authData(s.state, s.state.addUser(name, mobile, mpin)), "Registered")
            }
        }
        s.route("POST", "api/auth/login", public = true) { r ->
            val u = s.state.userByMobile(r.str("mobile").trim())
            when {
                u == null -> fail("Mobile not registered")
                u.mpin != r.str("mpin").trim() -> fail("Wrong MPIN")
                else -> ok(authData(s.state, u), "Login successful")
            }
        }
        s.route("POST", "api/auth/logout") { r ->
            r.token?.let { s.state.dropToken(it) }
            ok(null, "Logged out")
        }
        s.route("GET", "api/home/dashboard") { r ->
            val u = r.user!!
            ok(mapOf(
                "notice" to home.notice,
                "whatsapp_number" to CoreRoutes.SUPPORT_WHATSAPP,
                "call_number" to CoreRoutes.SUPPORT_CALL,
                "banners" to emptyList<Any>(),
                "markets" to Seed.markets.map { marketData(s.state, it) },
                "starline_enabled" to home.starlineEnabled,
                "gali_enabled" to home.galiEnabled,
                "user_name" to u.name,
            ) + CoreRoutes.balanceData(u))
        }
        s.route("GET", "api/home/results-version") {
            val main = s.state.results.filterKeys { it.startsWith("main:") }
            ok(mapOf("version" to main.entries.joinToString { "${it.key}=${it.value}" }.hashCode()))
        }
    }
}
