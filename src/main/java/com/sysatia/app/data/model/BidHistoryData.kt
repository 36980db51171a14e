package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** Bid history of one day and tab, with the wallet balance. */
data class BidHistoryData(
    @SerializedName("bids") val bids: List<BidModel> = emptyList(),
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
)
