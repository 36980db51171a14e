package com.sysatia.stub

object WalletRoutes {
    fun register(s: StubServer) {
    }
}
