package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Messages of a support chat after the cursor the poll sent. */
data class SupportPollData(
    @SerializedName("messages") val messages: List<SupportMsg>? = null,
)
