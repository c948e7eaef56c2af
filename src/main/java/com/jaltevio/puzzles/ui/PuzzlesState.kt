package com.jaltevio.puzzles.ui

import app.feed.Puzzle

sealed class PuzzlesState {
    data object Loading : PuzzlesState()
    data object Default : PuzzlesState()
    data class Ready(val puzzles: List<Puzzle>, val hasActiveSubscription: Boolean) : PuzzlesState()
}
