package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One subgame (play type) of a market, with its bet limits. */
data class SubgameModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("tile_key") val tileKey: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("bulk") val bulk: Boolean = false,
    @SerializedName("open_only") val openOnly: Boolean = false,
    @SerializedName("min_bet") val minBet: Double = 0.0,
    @SerializedName("max_bet") val maxBet: Double = 0.0,
)
