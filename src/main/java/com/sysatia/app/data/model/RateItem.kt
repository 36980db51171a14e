package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** The rate of one bet type: a bet of [bet] wins [win]. */
data class RateItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("bet") val bet: Int = 0,
    @SerializedName("win") val win: Int = 0,
)
