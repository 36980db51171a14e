package com.sysatia.stub

object ForgotRoutes {
    fun register(s: StubServer) {
    }
}
