package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One date of a game's chart and the result declared on it. */
data class ChartRowModel(
    @SerializedName("date_label") val dateLabel: String = "",
    @SerializedName("result") val result: String = "",
)
