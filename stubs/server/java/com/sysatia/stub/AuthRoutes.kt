package com.sysatia.stub

object AuthRoutes {
    fun register(s: StubServer) {
    }
}
