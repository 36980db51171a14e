package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Answer of the passbook and the deposit / withdraw history lists. */
data class TxListData(
    @SerializedName("transactions") val transactions: List<TxModel>? = null,
)
