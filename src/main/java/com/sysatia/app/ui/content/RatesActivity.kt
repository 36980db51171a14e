/*
 * Fills ApiListActivity with the rates from api.rates(), one row per rate showing its name and its
 * bet and win amounts.
 */
package com.sysatia.app.ui.content

import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import com.sysatia.app.data.api.ApiService
import com.sysatia.app.data.model.RateItem

/** Drawer rates entry: what a bet of each type wins, e.g. "10 → 95". */
class RatesActivity : ApiListActivity<RateItem>() {
    override val layoutRes = R.layout.activity_list
    override val titleRes = R.string.menu_rates
    override val rowLayout = R.layout.item_rate_row

    override suspend fun load(api: ApiService) = api.rates()

    override fun bindRow(row: View, item: RateItem) {
        row.findViewById<TextView>(R.id.tvRateName).text = item.name.orEmpty()
        // For example, a bet of 10 and a win of 95 show as "10 → 95".
        row.findViewById<TextView>(R.id.tvRateValue).text = "${item.bet} → ${item.win}"
    }
}
