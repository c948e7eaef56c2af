package app.teaser

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.ArticleTextResolver.*

class TeaserSpacingDecoration(private val spaceBetweenItems: Int) : RecyclerView.ItemDecoration() {
  private val teaserViewTypes = listOf(
      MPU_ADVERT,
      ADVERT_PLACEHOLDER,
      ADVERT
  )
      .map { it.ordinal }

  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
  ) {
    // Apply bottom and top padding first
    outRect.top = spaceBetweenItems / 2
    outRect.bottom = spaceBetweenItems / 2

    // Set full width for advert types
    if (teaserViewTypes.contains(parent.getChildViewHolder(view).itemViewType)) {
      return
    }

    // Work out padding for the left and right of a view
    val layoutManager = parent.layoutManager as GridLayoutManager
    val spanSizeLookup = layoutManager.spanSizeLookup
    val adapterPosition = parent.getChildAdapterPosition(view)
    val spanCount = layoutManager.spanCount
    val spanSize = spanSizeLookup.getSpanSize(adapterPosition)
    val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)

    // Set left padding (is view on start of new line?)
    if (spanIndex == 0) {
      outRect.left = spaceBetweenItems
    } else {
      outRect.left = spaceBetweenItems / 2
    }

    // Set right padding (is view on end of line?)
    if ((spanIndex + spanSize) == spanCount) {
      outRect.right = spaceBetweenItems
    } else {
      outRect.right = spaceBetweenItems / 2
    }
  }
}
