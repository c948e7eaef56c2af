/*
 * Sealed set of puzzles screen states; only ReadyState carries data, the puzzle list and a
 * subscription flag.
 */
package com.jaltevio.puzzles.ui

import app.feed.Puzzle

sealed class PuzzlesState {
    data object LoadingState : PuzzlesState()
    data object DefaultState : PuzzlesState()
    data class ReadyState(val puzzles: List<Puzzle>, val hasActiveSubscription: Boolean) : PuzzlesState()
}
