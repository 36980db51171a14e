package com.sysatia.stub

object BidRoutes {
    fun register(s: StubServer) {
    }
}
