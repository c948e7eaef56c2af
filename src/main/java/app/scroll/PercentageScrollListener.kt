package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.idling.IdlingResource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Scroll listener to report percentage of content scrolled.
 *
 * @param percentageViewedTracker tracker for percentage viewed.
 * @param idlingResource the idling resource that tracks scrolling.
 */
open class PercentageScrollListener(
  private val percentageViewedTracker: PercentageViewedTracker,
  private val idlingResource: IdlingResource,
) : RecyclerView.OnScrollListener() {

  /** Get the maximum percentage scrolled. */
  val maxPercentage get() = percentageViewedTracker.maxPercentage

  /**
   * Flow of percentage values when increased. For example, if we scroll to 25% and then 50%, then
   * backwards to 40%, the flow will emit 25 and 50 but not 40 since we didn't increase when we
   * scrolled backwards. Returns a publish [SharedFlow] that never conflates values.
   */
  val percentageFlow: SharedFlow<Int> get() = percentageViewedTracker.percentageFlow.asSharedFlow()

  /** Reset the current maxPercentage. */
  fun resetPercentage() {
    percentageViewedTracker.resetMaxPercentage()
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (idlingResource.getCountingIdlingResource().isIdleNow()) {
      idlingResource.increment()
    }

    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        // Estimate the percentage scrolled after the scroll completes.
        percentageViewedTracker.updateMaxPercentage()
        idlingResource.decrement()
      }
    }
  }
}
