/*
 * Holds deposit-creation data that Gson maps through the snake_case keys given in the annotations.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only amount is non-nullable, and it falls back to 0.0 when its key is missing. Payment fields
 * such as upi, qr and upi_intent stay null when the JSON omits them.
 */
data class DepositCreatePayload(
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("formatted_amount") val formattedAmount: String? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("upi") val upi: String? = null,
    @SerializedName("upi_name") val upiName: String? = null,
    @SerializedName("qr") val qr: String? = null,
    @SerializedName("upi_intent") val upiIntent: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
)
