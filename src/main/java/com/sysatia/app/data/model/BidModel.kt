package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One placed bid as bid history lists it; [status] is pending, won or lost. */
data class BidModel(
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("sub_game_name") val subGameName: String = "",
    @SerializedName("number") val number: String = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("bet_on") val betOn: String = "",
    @SerializedName("game_type") val gameType: String? = null,
    @SerializedName("status") val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("win_amount") val winAmount: Double = 0.0,
    @SerializedName("date_label") val dateLabel: String = "",
    @SerializedName("time_label") val timeLabel: String = "",
    @SerializedName("datetime_label") val datetimeLabel: String = "",
)
