/*
 * Holds any refresh request made before the first measure pass and applies it once measuring has
 * run. After that, each call passes straight to the base layout.
 */
package com.jaltevio.topic.view

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Defers applying the refreshing state until the layout has been measured for the first time.
 */
class CustomSwipeRefreshLayout
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {
  // Set to true on the first onMeasure and never reset, so the deferred value is applied only
  // once.
  private var measured = false
  private var pendingRefreshing = false

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    if (!measured) {
      measured = true
      // Goes through the overridden setter, which now reaches super because measured is true. If
      // nothing was requested, false is applied.
      isRefreshing = pendingRefreshing
    }
  }

  override fun setRefreshing(refreshing: Boolean) {
    if (measured) {
      super.setRefreshing(refreshing)
    } else {
      // Only the latest value survives, so refreshing true then false before measuring leaves
      // false.
      pendingRefreshing = refreshing
    }
  }
}
