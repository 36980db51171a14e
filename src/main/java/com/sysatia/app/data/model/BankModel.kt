package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** A saved bank account for withdrawals. */
data class BankModel(
    @SerializedName("holder") val holder: String = "",
    @SerializedName("account") val account: String = "",
    @SerializedName("ifsc") val ifsc: String = "",
    @SerializedName("bank_name") val bankName: String = "",
)
