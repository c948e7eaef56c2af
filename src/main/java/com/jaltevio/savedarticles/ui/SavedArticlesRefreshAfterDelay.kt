/*
 * Suspending handler that ignores its AppEvent and, after a pause, tells the fragment that login
 * status changed.
 */
package com.jaltevio.savedarticles.ui

import analytics.AppEvent
import kotlinx.coroutines.delay

internal class SavedArticlesRefreshAfterDelay(
    private val fragment: SavedArticlesFragment
) : suspend (AppEvent) -> Unit {
  override suspend fun invoke(event: AppEvent) {
    // delay is cancellable, so a coroutine cancelled during the pause never dispatches.
    delay(500)
    fragment.dispatchEvent(SavedArticlesEvent.LoginStatusUpdated)
  }
}
