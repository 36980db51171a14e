package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One entry of the notice board. */
data class NoticeItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("date") val date: String? = null,
)
