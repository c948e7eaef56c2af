/*
 * Builds a scroll listener that tracks how far an article list has been seen.
 */
package article.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.idling.IdlingResource
import app.scroll.PercentageScrollListener
import app.scroll.PercentageViewedTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Position and count are read through lambdas, so the tracker sees current values. A non-linear
 * layout manager or a missing adapter gives 0.
 */
internal fun PercentageScrollListener(
    scope: CoroutineScope,
    recyclerView: RecyclerView,
    idlingResource: IdlingResource
) = PercentageScrollListener(
    PercentageViewedTracker(
        scope,
        { (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0 },
        { recyclerView.adapter?.itemCount ?: 0 }
    ),
    idlingResource
)
