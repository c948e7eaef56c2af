/*
 * Declares what a feed grid adapter supplies: a view holder per view type, each item's span size
 * and its view type integer.
 */
package app.teaser

import android.view.ViewGroup
import app.feed.view.FeedItem
import app.teaser.holder.TeaserViewHolder

interface TeaserAdapterContract {

  fun createViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): TeaserViewHolder

  fun getSpanSize(
      teaserItem: FeedItem
  ): Int

  fun getTeaserViewType(
      teaserItem: FeedItem
  ): Int
}
