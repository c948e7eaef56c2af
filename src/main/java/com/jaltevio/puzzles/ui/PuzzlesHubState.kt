/*
 * Puzzles hub screen states, where only Ready carries data: the puzzles and the subscription
 * status.
 */
package com.jaltevio.puzzles.ui

import app.feed.Puzzle

sealed class PuzzlesHubState {
    data object Loading : PuzzlesHubState()
    data object Default : PuzzlesHubState()
    data class Ready(
        val puzzles: List<Puzzle>,
        val hasActiveSubscription: Boolean
    ) : PuzzlesHubState()
}
