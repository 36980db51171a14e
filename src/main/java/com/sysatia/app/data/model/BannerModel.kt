/*
 * Describes a home banner as the server sends it: an id, an image and an optional link.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

data class BannerModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("image") val image: String? = null,
    @SerializedName("link") val link: String? = null,
)
