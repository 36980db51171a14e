package com.sysatia.stub

object ContentRoutes {
    fun register(s: StubServer) {
    }
}
