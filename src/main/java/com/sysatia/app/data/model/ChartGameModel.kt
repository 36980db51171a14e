package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A game of a chart list with its latest declared result (blank when none). */
data class ChartGameModel(
    @SerializedName("game_id") val gameId: Int = 0,
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("result") val result: String = "",
    @SerializedName("date_label") val dateLabel: String = "",
)
