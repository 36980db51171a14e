package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** One passbook line, or one deposit / withdraw request in the history (with its [status]). */
data class TxModel(
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("status") val status: String? = null,
)
