package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A main market as Home lists it. */
data class MarketModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("initials") val initials: String = "",
    @SerializedName("result_display") val resultDisplay: String = "",
    @SerializedName("open_time") val openTime: String = "",
    @SerializedName("close_time") val closeTime: String = "",
    @SerializedName("is_playable") val isPlayable: Boolean = false,
    @SerializedName("status_text") val statusText: String = "",
    @SerializedName("default_bet_on") val defaultBetOn: String? = null,
)
