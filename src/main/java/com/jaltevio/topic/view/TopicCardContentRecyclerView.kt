/*
 * Counts vertical scrolling since the last scrollBy call. An attached listener adds each dy to
 * scrollOffset.
 */
package com.jaltevio.topic.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class TopicCardContentRecyclerView
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : RecyclerView(context, attrs) {

  internal var scrollOffset = 0

  init {
    addOnScrollListener(TopicCardScrollListener(this))
  }

  override fun scrollBy(x: Int, y: Int) {
    // Reset before scrolling, so the count restarts from this call.
    scrollOffset = 0
    super.scrollBy(x, y)
  }

}
