package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One how-to video; [url] is the link Play opens. */
data class VideoItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String? = null,
)
