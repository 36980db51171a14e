package com.sysatia.stub

/** Each area of the API registers its routes here. */
object Routes {
    fun registerAll(s: StubServer) {
        CoreRoutes.register(s)
        ContentRoutes.register(s)
        PlayRoutes.register(s)
        SpecialRoutes.register(s)
        WalletRoutes.register(s)
        BidRoutes.register(s)
        AuthRoutes.register(s)
        ForgotRoutes.register(s)
    }
}
