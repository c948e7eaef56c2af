/*
 * Keeps the section header of the first visible item drawn at the list's top. After each layout
 * pass and each vertical scroll, pinHeader clears every child's translation, finds the nearest
 * header at or above the first visible position and shifts it down to the top, or up as the next
 * header arrives. The adapter comes from onAttachedToWindow or onAdapterChanged, and headerSpace,
 * set by pinHeader, feeds calculateExtraLayoutSpace.
 */
package com.jaltevio.edit.ui.add

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose headers (as the adapter's [StickyHeaderProvider] says) stay on top while their items scroll. */
class StickyHeadersLinearLayoutManager<T>(context: Context?) : LinearLayoutManager(context)
        where T : RecyclerView.Adapter<*>, T : StickyHeaderProvider {

    /**
     * Stored only by setPendingScroll; NO_POSITION and Int.MIN_VALUE mean nothing is pending.
     */
    var pendingScrollPosition = RecyclerView.NO_POSITION
        private set
    var pendingScrollOffset = Int.MIN_VALUE
        private set

    private var adapter: T? = null

    /** How far above the list's top the pinned header lies, and a screen more: laid out beyond the top, so that neither a scroll step nor a new layout recycles it. */
    private var headerSpace = 0

    fun setPendingScroll(position: Int, offset: Int) {
        pendingScrollPosition = position
        pendingScrollOffset = offset
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // A failed cast leaves adapter null, and pinHeader then pins nothing.
        adapter = view.adapter as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        adapter = newAdapter as? T
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        pinHeader()
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        extraLayoutSpace[0] = maxOf(extraLayoutSpace[0], headerSpace)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        super.scrollVerticallyBy(dy, recycler, state).also { pinHeader() }

    private fun pinHeader() {
        val provider = adapter ?: return
        val first = findFirstVisibleItemPosition()
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            // Resets every child first, so a header that is no longer pinned, or a view reused
            // from one, is drawn at its own place.
            child.translationY = 0f
            child.translationZ = 0f
        }
        if (first == RecyclerView.NO_POSITION) return
        // Searches back from the first visible position, so the header found is the one whose
        // section starts at or above the top.
        val header = (first downTo 0).firstOrNull { provider.isStickyHeader(it) } ?: return
        val headerView: View = findViewByPosition(header) ?: return
        // Example: a header whose top is at -30 in an 800-pixel list gives 830; a header at or
        // below the top gives 800.
        headerSpace = maxOf(0, -getDecoratedTop(headerView)) + height
        val next = (first + 1 until itemCount).firstOrNull { provider.isStickyHeader(it) }?.let(::findViewByPosition)
        val top = if (next != null) minOf(0, next.top - headerView.height) else 0
        // Example: header top -30, height 40, next header top 25 gives top = min(0, 25 - 40) = -15
        // and translationY = -15 + 30 = 15, so the header is drawn at -15, pushed up. With no next
        // header in view it would get 30 and sit at 0. A header below the top gets 0.
        headerView.translationY = (top - headerView.top).toFloat().coerceAtLeast(0f)
        headerView.translationZ = 1f
    }
}
