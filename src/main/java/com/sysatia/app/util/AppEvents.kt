package com.sysatia.app.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** App-wide change signals the screens collect. */
object AppEvents {
    private val _walletChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    private val _marketsChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    private val _bidsChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 8)

    val walletChanged: SharedFlow<Unit> = _walletChanged
    val marketsChanged: SharedFlow<Unit> = _marketsChanged
    val bidsChanged: SharedFlow<Unit> = _bidsChanged

    fun marketsChanged() { _marketsChanged.tryEmit(Unit) }

    /** A bet went through: the wallet and the bid lists are stale. */
    fun afterBetPlaced() {
        _walletChanged.tryEmit(Unit)
        _bidsChanged.tryEmit(Unit)
    }
}
