/*
 * Adds each vertical scroll delta to the owning view's scrollOffset.
 */
package com.jaltevio.topic.view

import androidx.recyclerview.widget.RecyclerView

class TopicCardScrollListener(
  private val recyclerView: TopicCardContentRecyclerView
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Writes to the view given at construction, because the callback parameter's type has no
    // scrollOffset.
    this.recyclerView.scrollOffset += dy
  }

}
