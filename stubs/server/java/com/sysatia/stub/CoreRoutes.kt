package com.sysatia.stub

/** Wallet balance, app config (support numbers) and the push token. */
object CoreRoutes {
    const val SUPPORT_WHATSAPP = "919800000001"
    const val SUPPORT_CALL = "919800000002"

    fun balanceData(u: State.User) = mapOf("balance" to u.balance, "formatted_balance" to State.money(u.balance))

    fun register(s: StubServer) {
        s.route("GET", "api/wallet/balance") { r -> ok(balanceData(r.user!!)) }
        s.route("GET", "api/app/config", public = true) {
            ok(mapOf("support" to mapOf("whatsapp" to SUPPORT_WHATSAPP, "call" to SUPPORT_CALL)))
        }
        s.route("POST", "api/push/token") { r ->
            val t = r.str("token")
            if (t.isBlank()) fail("Token required") else { r.user!!.pushToken = t; ok() }
        }
    }
}
