/*
 * Gson maps a deposit status JSON reply onto DepositStatusPayload; missing keys leave strings null
 * and amount and balance at 0.0.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

data class DepositStatusPayload(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null,

    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("utr")
    val utr: String? = null,

    @SerializedName("balance")
    val balance: Double = 0.0
)
