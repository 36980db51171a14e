package com.sysatia.app.ui.profile

import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import com.sysatia.app.data.api.ApiService
import com.sysatia.app.data.model.NotificationItem
import com.sysatia.app.ui.content.ApiListActivity

/** Drawer / Home bell: the user's notifications from the API, newest first. */
class NotificationsActivity : ApiListActivity<NotificationItem>() {
    override val layoutRes = R.layout.activity_notifications
    override val titleRes = R.string.notifications
    override val rowLayout = R.layout.item_notice_card

    override suspend fun load(api: ApiService) = api.notifications()

    // created_at is "yyyy-MM-dd HH:mm:ss", so the text order is the time order.
    override fun arrange(items: List<NotificationItem>) = items.sortedByDescending { it.createdAt.orEmpty() }

    override fun bindRow(row: View, item: NotificationItem) {
        row.findViewById<TextView>(R.id.tvTitle).text = item.title.orEmpty()
        row.findViewById<TextView>(R.id.tvBody).text = item.message.orEmpty()
        row.findViewById<TextView>(R.id.tvDate).text = item.createdAt.orEmpty()
    }
}
