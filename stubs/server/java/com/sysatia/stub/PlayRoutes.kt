package com.sysatia.stub

object PlayRoutes {
    fun register(s: StubServer) {
    }
}
