package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Deposit screen setup: minimum, support numbers, the UPI / QR / bank targets and which modes are on. */
data class DepositMeta(
    @SerializedName("min_deposit") val minDeposit: Double = 100.0,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("upi") val upi: String? = null,
    @SerializedName("qr") val qr: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("account_no") val accountNo: String? = null,
    @SerializedName("ifsc") val ifsc: String? = null,
    @SerializedName("upi_enabled") val upiEnabled: Boolean = false,
    @SerializedName("upi_intent_enabled") val upiIntentEnabled: Boolean = false,
    @SerializedName("qr_enabled") val qrEnabled: Boolean = false,
    @SerializedName("bank_enabled") val bankEnabled: Boolean = false,
    @SerializedName("payment_modes") val paymentModes: List<String>? = null,
    @SerializedName("quick_amounts") val quickAmounts: List<Int>? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
)
