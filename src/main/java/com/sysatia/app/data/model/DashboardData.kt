/*
 * Holds the dashboard data that Gson maps to and from the JSON keys named in each SerializedName
 * annotation, and any of those keys may be absent.
 */
package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * missing starline_enabled or gali_enabled key then leaves that flag true, while missing strings,
 * lists and balance stay null.
 */
data class DashboardData(
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("whatsapp_number") val whatsappNumber: String? = null,
    @SerializedName("call_number") val callNumber: String? = null,
    @SerializedName("banners") val banners: List<BannerModel>? = null,
    @SerializedName("markets") val markets: List<MarketModel>? = null,
    @SerializedName("starline_enabled") val starlineEnabled: Boolean = true,
    @SerializedName("gali_enabled") val galiEnabled: Boolean = true,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("balance") val balance: Double? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
)
