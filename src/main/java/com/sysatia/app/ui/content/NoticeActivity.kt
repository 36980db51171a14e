/*
 * Plugs the notice board into ApiListActivity by naming the screen layout, title and card layout.
 * It loads notices through api.notices() and fills each card's title, body and date.
 */
package com.sysatia.app.ui.content

import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import com.sysatia.app.data.api.ApiService
import com.sysatia.app.data.model.NoticeItem

/** Header bell / drawer "Notice": the notice board from the API. */
class NoticeActivity : ApiListActivity<NoticeItem>() {
    override val layoutRes = R.layout.activity_notice
    override val titleRes = R.string.notice_board_title
    override val rowLayout = R.layout.item_notice_card

    override suspend fun load(api: ApiService) = api.notices()

    /**
     * Null fields show as empty text.
     */
    override fun bindRow(row: View, item: NoticeItem) {
        row.findViewById<TextView>(R.id.tvTitle).text = item.title.orEmpty()
        row.findViewById<TextView>(R.id.tvBody).text = item.body.orEmpty()
        row.findViewById<TextView>(R.id.tvDate).text = item.date.orEmpty()
    }
}
