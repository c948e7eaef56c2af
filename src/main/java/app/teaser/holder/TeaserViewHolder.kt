package app.teaser.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.FeedItem

/**
 * Abstract view holder for teaser view types.
 *
 * @param view the view to be displayed.
 */
abstract class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  /** Handle any cleanup when a holder is recycled. */
  open fun onRecycled() {}

  /** Handle any setup when a holder is attached. */
  open fun onAttached() {}

  /** Handle any cleanup when a holder is detached. */
  open fun onDetached() {}

  /**
   * Bind given item to the holder.
   *
   * @param item The feed item to bind.
   * @param position The item's adapter position.
   * @param payloads Any partial binding information.
   */
  abstract fun bind(item: FeedItem, position: Int, payloads: List<Any>)
}
