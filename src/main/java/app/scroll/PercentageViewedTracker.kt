package app.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Tracker to report the percentage of content viewed.
 *
 * @param lifecycleScope scope to emit new percentage values, if any.
 * @param findLastVisibleItemPosition function to obtain the last visible item position.
 * @param getTotalItemCount function to obtain the total item count.
 */
class PercentageViewedTracker(
  private val lifecycleScope: CoroutineScope?,
  private val findLastVisibleItemPosition: () -> Int,
  private val getTotalItemCount: () -> Int,
) {

  /** Get the maximum percentage scrolled. */
  var maxPercentage = 0
    private set

  /**
   * Flow of percentage values when increased. For example, if we scroll to 25% and then 50%, then
   * backwards to 40%, the flow will emit 25 and 50 but not 40 since we didn't increase when we
   * scrolled backwards.
   */
  val percentageFlow = MutableSharedFlow<Int>()

  /**
   * Calculate the percentage of content viewed from the last visible item position and the total
   * item count.
   */
  private fun computePercentage(): Int {
    // The percentage is the last visible view scaled to a percentage of the item count.
    val lastVisibleAdapterPosition = findLastVisibleItemPosition().toFloat()
    val itemCount = getTotalItemCount().toFloat()

    return if (lastVisibleAdapterPosition == RecyclerView.NO_POSITION.toFloat() || itemCount == 0f) {
      0
    } else {
      // The position is zero-index so add 1 since we want to count the last view.
      ((lastVisibleAdapterPosition + 1) / itemCount * 100).toInt()
    }
  }

  /** Update the max percentage stored by this listener. */
  fun updateMaxPercentage() {
    val percentageScrolled = computePercentage()

    // Only keep the farthest we've scrolled.
    if (percentageScrolled > maxPercentage) {
      maxPercentage = percentageScrolled

      // Notify any listeners of the new percentage scrolled.
      lifecycleScope?.launch { percentageFlow.emit(percentageScrolled) }

      Logger.log("Percentage max scrolled: %s", maxPercentage)
    }
  }

  /** Reset the current maxPercentage. */
  fun resetMaxPercentage() {
    maxPercentage = 0
  }
}
