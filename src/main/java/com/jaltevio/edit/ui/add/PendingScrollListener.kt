/*
 * One-shot global-layout listener that applies the scroll queued in the layout manager once layout
 * completes, then clears the queue.
 */
package com.jaltevio.edit.ui.add

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class PendingScrollListener internal constructor(
    private val observer: ViewTreeObserver,
    private val manager: StickyHeadersLinearLayoutManager<*>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters first, so it runs for one layout pass.
        observer.removeOnGlobalLayoutListener(this)

        if (manager.pendingScrollPosition != RecyclerView.NO_POSITION) {
            manager.scrollToPositionWithOffset(
                manager.pendingScrollPosition,
                manager.pendingScrollOffset
            )

            // Clearing the queued position stops later passes from repeating this scroll.
            manager.setPendingScroll(RecyclerView.NO_POSITION, Int.MIN_VALUE)
        }
    }
}
