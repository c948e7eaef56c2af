package com.jaltevio.topic.view

import android.content.Context
import android.graphics.PointF

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom implementation of GridLayoutManager that allows snapped smooth scrolling.
 */
class SnappedGridLayoutManager
/**
 * Creates a vertical GridLayoutManager
 *
 * @param context Current context, will be used to access resources.
 * @param spanCount The number of columns in the grid.
 */
constructor(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

  /**
   * @param recyclerView The RecyclerView to scroll.
   * @param position The position of the item to scroll to.
   */
  fun scrollToPositionSmoothly(recyclerView: RecyclerView, position: Int) {
    val scroller = SnapSmoothScroller(recyclerView.context)
    scroller.setTargetPosition(position)
    startSmoothScroll(scroller)
  }

  private inner class SnapSmoothScroller internal constructor(
    context: Context?
  ) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
      return this@SnappedGridLayoutManager.computeScrollVectorForPosition(targetPosition)
    }

    override fun getVerticalSnapPreference(): Int {
      // Aligns the top of the target item with the top of the list when scrolling.
      return SNAP_TO_START
    }
  }
}
