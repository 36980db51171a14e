package com.sysatia.stub

object SpecialRoutes {
    fun register(s: StubServer) {
    }
}
