/*
 * Holds withdrawal settings read from JSON through Gson, mapping snake_case keys to fields; the
 * amount limits have defaults, and every other field is nullable.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which keeps
 * these defaults for absent keys.
 */
data class WithdrawMeta(
    @SerializedName("min_withdraw") val minWithdraw: Double = 1000.0,
    @SerializedName("max_withdraw") val maxWithdraw: Double = 100000.0,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
    @SerializedName("banks") val banks: List<BankModel>? = null,
    @SerializedName("processing_time") val processingTime: String? = null,
    @SerializedName("timing") val timing: String? = null,
    @SerializedName("availability") val availability: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("important") val important: String? = null,
    @SerializedName("quick_amounts") val quickAmounts: List<Int>? = null,
)
