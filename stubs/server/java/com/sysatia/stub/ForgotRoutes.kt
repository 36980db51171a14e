package com.sysatia.stub

/**
 * Forgot MPIN: `forgot` accepts a registered mobile before the app asks Firebase for an SMS code;
 * `reset-password` sets the new MPIN once the app has signed in by phone and sends the ID token.
 */
object ForgotRoutes {
    fun register(s: StubServer) {
        s.route("POST", "api/forgot/forgot", public = true) { r ->
            if (s.state.userByMobile(r.str("mobile").trim()) == null) fail("User not found")
            else ok(message = "Account found")
        }
        s.route("POST", "api/forgot/reset-password", public = true) { r ->
            val u = s.state.userByMobile(r.str("mobile").trim())
            val mpin = r.str("mpin").trim()
            when {
                u == null -> fail("User not found")
                r.str("firebase_token").isBlank() -> fail("Phone verification required")
                !mpin.matches(Regex("\\d{4,8}")) -> fail("MPIN must be 4 to 8 digits")
                else -> { u.mpin = mpin; ok(message = "MPIN reset. Log in with your new MPIN.") }
            }
        }
    }
}
