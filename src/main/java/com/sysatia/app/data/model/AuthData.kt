package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Login / register answer: the session token and the user it belongs to. */
data class AuthData(
    @SerializedName("token") val token: String? = null,
    @SerializedName("user") val user: AuthUser? = null,
)

data class AuthUser(
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("balance") val balance: Double? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
)
