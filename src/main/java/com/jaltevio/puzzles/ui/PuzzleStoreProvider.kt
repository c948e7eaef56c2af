/*
 * Creates the puzzle store from the injected factory and executor. It starts in the loading state
 * with no bootstrapper, so no work runs until an intent arrives. The reducer turns each hub
 * message from the executor into the matching UI state.
 */
package com.jaltevio.puzzles.ui

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PuzzleStoreProvider(
    private val storeFactory: StoreFactory,
    private val puzzleExecutor: PuzzleExecutor
) {

    /**
     * The anonymous object delegates every Store member to the created store and only adds the
     * PuzzleStore type. The executor factory hands back the same injected executor instance.
     */
    fun createStore(): PuzzleStore =
        object : PuzzleStore, Store<PuzzlesHubAction, PuzzlesState, PuzzlesUiEvent> by storeFactory.create(
            name = "PuzzleStore",
            initialState = PuzzlesState.LoadingState,
            bootstrapper = null,
            executorFactory = { puzzleExecutor },
            reducer = PuzzleReducer
        ) {}

    private object PuzzleReducer : Reducer<PuzzlesState, PuzzlesHubState> {
        override fun PuzzlesState.reduce(msg: PuzzlesHubState): PuzzlesState = when (msg) {
            is PuzzlesHubState.Ready -> PuzzlesState.ReadyState(
                puzzles = msg.puzzles,
                hasActiveSubscription = msg.hasActiveSubscription
            )
            PuzzlesHubState.Loading -> PuzzlesState.LoadingState
            PuzzlesHubState.Default -> PuzzlesState.DefaultState
        }
    }
}
