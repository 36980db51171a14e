package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Which sessions of a market take bets now, as the server computes it from its clock. */
data class SubgameSessionMeta(
    @SerializedName("open_enabled") val openEnabled: Boolean = true,
    @SerializedName("close_enabled") val closeEnabled: Boolean = true,
    @SerializedName("default_bet_on") val defaultBetOn: String? = null,
    @SerializedName("status_note") val statusNote: String? = null,
    @SerializedName("is_market_open") val isMarketOpen: Boolean = true,
)
