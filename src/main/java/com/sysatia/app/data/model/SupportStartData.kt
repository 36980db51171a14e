package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** The support chat opened (or resumed) for the caller. */
data class SupportStartData(
    @SerializedName("chat_id") val chatId: Int = 0,
)
