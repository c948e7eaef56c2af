/*
 * Fixes the store's types: hub actions as intents, puzzle states as state, and UI events as
 * labels.
 */
package com.jaltevio.puzzles.ui

import com.arkivanov.mvikotlin.core.store.Store

interface PuzzleStore : Store<PuzzlesHubAction, PuzzlesState, PuzzlesUiEvent>
