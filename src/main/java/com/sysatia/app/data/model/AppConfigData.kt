package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** App config: the support numbers screens offer for WhatsApp and calls. */
data class AppConfigData(
    @SerializedName("support") val support: SupportContact? = null,
)

data class SupportContact(
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("call") val call: String? = null,
)
