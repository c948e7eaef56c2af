package app.teaser.holder

import advert2.InHouseAdvertListItem
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.colors.AppTheme

/**
 * View holder for AdvertPlaceholder.
 *
 * @param view The view to be bound.
 */
class AdvertPlaceholderViewHolder(
  private val view: ComposeView,
  private val subscriptionEnabled: Boolean,
  private val arePushSectionsAvailable: Boolean,
) :
  TeaserViewHolder(view), ActionListenerHost {

  /** The listener notified when the advert is clicked. */
  private var listener : (() -> Unit)? = null

  override fun setActionListener(listener: () -> Unit) {
    this.listener = listener
  }

  override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
    val advert = item as HomeFeedItem.AdvertPlaceholder

    view.setContent {
      AppTheme {
        InHouseAdvertListItem(
          theme = advert.theme,
          style = advert.style,
          onClick = remember(this) { { notifyListener() } },
          isFullWidth = true,
        )
      }
    }
  }

  /**
   * Notify the action listener of a click.
   */
  private fun notifyListener() {
    listener?.invoke()
  }
}
