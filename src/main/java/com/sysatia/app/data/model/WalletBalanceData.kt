/*
 * Balance answer: the raw amount plus the server's display string for it.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

data class WalletBalanceData(
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
)
