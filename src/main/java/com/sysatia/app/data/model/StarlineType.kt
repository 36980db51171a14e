package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A bet type of a starline or jackpot game (single digit, single panna, jodi, ...). */
data class StarlineType(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("bet_type") val betType: String = "",
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("bulk") val bulk: Boolean = false,
    @SerializedName("tile_key") val tileKey: String? = null,
)
