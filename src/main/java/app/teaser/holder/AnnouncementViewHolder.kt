package app.teaser.holder

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.feed.view.AnnouncementClick
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import teaser.R
import ui.HomeFeedAnnouncement

/**
 * View holder for Announcements.
 *
 * @param view The view to be bound.
 */
class AnnouncementViewHolder(private val view: ComposeView) :
  TeaserViewHolder(view) {

  /** The currently bound announcement to help generate click events. */
  private lateinit var announcementItem: HomeFeedItem.HomeFeedAnnouncement

  // Local click listeners to generate valid events for the view.
  var onClick: ((AnnouncementClick) -> Unit)? = null

  init {
    view.id = R.id.lblTopicName
  }

  override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
    announcementItem = item as HomeFeedItem.HomeFeedAnnouncement

    view.setContent {
      HomeFeedAnnouncement(
        item = announcementItem,
        onClick = remember(this) { { notifyClick() } },
      )
    }
  }

  /**
   * Notify on click listener with button details.
   */
  private fun notifyClick() {
    onClick?.invoke(AnnouncementClick(itemView, bindingAdapterPosition))
  }
}
