package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** The subgames answer: the market, its subgames, the session meta and the wallet balance. */
data class SubgamesData(
    @SerializedName("game") val game: Game? = null,
    @SerializedName("subgames") val subgames: List<SubgameModel>? = null,
    @SerializedName("session") val session: SubgameSessionMeta? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
) {
    data class Game(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String? = null,
    )
}
