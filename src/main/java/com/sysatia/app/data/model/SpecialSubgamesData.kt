package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One starline or gali game with its bet types. */
data class SpecialSubgamesData(
    @SerializedName("game") val game: SpecialGame? = null,
    @SerializedName("subgames") val subgames: List<StarlineType>? = null,
)
