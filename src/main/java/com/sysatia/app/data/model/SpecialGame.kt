package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A timed starline or gali (jackpot) game of today. */
data class SpecialGame(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("time") val time: String? = null,
    @SerializedName("time_label") val timeLabel: String? = null,
    @SerializedName("display_time") val displayTime: String? = null,
    @SerializedName("is_open") val isOpen: Boolean = false,
    @SerializedName("result_display") val resultDisplay: String? = null,
)
