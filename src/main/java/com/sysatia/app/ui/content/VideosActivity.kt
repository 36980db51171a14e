/*
 * Feeds the video list from api.videos() into ApiListActivity. Unlike the notice and rates
 * screens, it also overrides emptyTitle and emptyBody. Each card binds title, category and
 * description, and Play opens the item's link in whichever app handles it.
 */
package com.sysatia.app.ui.content

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.sysatia.app.R
import com.sysatia.app.data.api.ApiService
import com.sysatia.app.data.model.VideoItem
import com.sysatia.app.databinding.ItemVideoCardBinding

/** Drawer "Videos": how-to videos; Play opens the video's link. */
class VideosActivity : ApiListActivity<VideoItem>() {
    override val layoutRes = R.layout.activity_videos
    override val titleRes = R.string.menu_videos
    override val rowLayout = R.layout.item_video_card
    override val emptyTitle = R.string.empty_videos_title
    override val emptyBody = R.string.empty_videos_body

    override suspend fun load(api: ApiService) = api.videos()

    override fun bindRow(row: View, item: VideoItem) {
        val b = ItemVideoCardBinding.bind(row)
        b.tvTitle.text = item.title.orEmpty()
        b.tvCategory.text = item.category.orEmpty()
        b.tvDesc.text = item.description.orEmpty()
        b.btnPlay.setOnClickListener {
            // A null link and a blank link are treated alike, and neither reaches Uri.parse.
            val url = item.url?.takeIf { it.isNotBlank() }
            if (url == null) {
                Toast.makeText(this, "Video link not available", Toast.LENGTH_SHORT).show()
            } else {
                // startActivity throws when no installed app can open the link, and the catch
                // turns that into a message.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: Exception) {
                    Toast.makeText(this, "No app can play this video", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
