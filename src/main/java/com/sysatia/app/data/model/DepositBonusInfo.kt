/*
 * Carries bonus settings mapped by Gson. The amount and both percentages default to 0.0 when their
 * keys are missing, and only note can be null.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

data class DepositBonusInfo(
    @SerializedName("signup_bonus_amount") val signupBonusAmount: Double = 0.0,
    @SerializedName("first_deposit_bonus_percent") val firstDepositBonusPercent: Double = 0.0,
    @SerializedName("every_deposit_bonus_percent") val everyDepositBonusPercent: Double = 0.0,
    @SerializedName("note") val note: String? = null
)
