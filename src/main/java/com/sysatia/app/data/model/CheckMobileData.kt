package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Check-mobile answer: whether the mobile already has an account. */
data class CheckMobileData(
    @SerializedName("registered") val registered: Boolean = false,
)
