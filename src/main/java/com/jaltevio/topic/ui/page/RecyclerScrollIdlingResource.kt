/*
 * Adapts a RecyclerView to a percentage scroll listener. The tracker reads the last visible
 * position and total item count through lambdas, and the listener reports to the given idling
 * resource.
 */
package com.jaltevio.topic.ui.page

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.idling.IdlingResource
import app.scroll.PercentageScrollListener
import app.scroll.PercentageViewedTracker

class RecyclerScrollIdlingResource(
    recyclerView: RecyclerView,
    idlingResource: IdlingResource,
) : PercentageScrollListener(
    PercentageViewedTracker(
        lifecycleScope = null,
        findLastVisibleItemPosition = { recyclerView.lastVisibleItemPosition() },
        getTotalItemCount = { recyclerView.itemCount() }
    ),
    idlingResource
)

/**
 * Returns 0 when no layout manager is set or it is not a LinearLayoutManager.
 */
private fun RecyclerView.lastVisibleItemPosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

/**
 * Returns 0 when no layout manager is attached.
 */
private fun RecyclerView.itemCount(): Int = layoutManager?.itemCount ?: 0
