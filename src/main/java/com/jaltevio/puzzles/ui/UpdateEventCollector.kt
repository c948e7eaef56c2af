package com.jaltevio.puzzles.ui

import analytics.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateEventCollector(
    private val puzzleExecutor: PuzzleExecutor
) : FlowCollector<AppEvent> {

    // Reloads the puzzles after a sync and publishes them when any are available, else the error state.
    override suspend fun emit(value: AppEvent) {
        val key = puzzleExecutor.configRepository.key()
        val puzzles = puzzleExecutor.fetchPuzzles(key)
        if (puzzles.isNotEmpty()) {
            puzzleExecutor.dispatchOnMainContext(
                PuzzlesHubState.Ready(
                    puzzles = puzzles,
                    hasActiveSubscription = puzzleExecutor.subscriptionRepository.isSignedIn()
                )
            )
        } else puzzleExecutor.dispatchOnMainContext(PuzzlesHubState.Default)
    }
}
