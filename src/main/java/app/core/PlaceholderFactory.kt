/*
 * Supplies placeholder sizing: an estimator based on the window width, and a provider that pairs a
 * given estimator with a view-width tracker.
 */
package app.core

import placeholder.PlaceholderDrawableFactory
import placeholder.ViewWidthTracker
import placeholder.WindowWidthPlaceholderSize
import view.placeholder.ImageSizeEstimator
import view.placeholder.PlaceholderProvider

object PlaceholderFactory {

    fun createEstimation(): ImageSizeEstimator {
        return WindowWidthPlaceholderSize()
    }

    fun createSizer(placeholderSizeEstimation: ImageSizeEstimator): PlaceholderProvider {
        // Each call creates a new tracker, so providers never share one.
        return PlaceholderDrawableFactory(ViewWidthTracker(), placeholderSizeEstimation)
    }
}
