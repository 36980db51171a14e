package com.sysatia.app.data.api

import com.google.gson.annotations.SerializedName

/** The JSON envelope every endpoint answers with. */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
)
