package app.teaser.holder

import android.view.View
import app.feed.view.FeedItem

/**
 * Placeholder view holder to serve empty home feed item responses.
 *
 * @param view the view to be displayed.
 */
class EmptyViewHolder(view: View) : TeaserViewHolder(view) {

  /** Bind nothing! */
  override fun bind(
    item: FeedItem,
    position: Int,
    payloads: List<Any>,
  ) {
  }
}
