package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One notification of the user. */
data class NotificationItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)
