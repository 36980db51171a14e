package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A starline or gali game list: today's games and the payout rates by bet type. */
data class SpecialGamesData(
    @SerializedName("games") val games: List<SpecialGame>? = null,
    @SerializedName("rates") val rates: Map<String, Double>? = null,
)
