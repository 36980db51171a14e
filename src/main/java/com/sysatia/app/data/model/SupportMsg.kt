package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One support chat message; [fromUser] is true for the user's own side. */
data class SupportMsg(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("text") val text: String? = null,
    @SerializedName("from_user") val fromUser: Boolean = false,
    @SerializedName("time") val time: String? = null,
)
