/*
 * Gson maps a bank lookup JSON reply onto BankLookupData; every field has a default, so keys
 * missing from the reply leave success false and strings null.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

data class BankLookupData(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("ifsc")
    val ifsc: String? = null,

    @SerializedName("bank_name")
    val bankName: String? = null,

    @SerializedName("branch")
    val branch: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("message")
    val message: String? = null
)
