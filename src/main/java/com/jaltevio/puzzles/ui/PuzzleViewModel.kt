package com.jaltevio.puzzles.ui

import androidx.lifecycle.ViewModel
import j50.map
import ka.Lifecycle
import ma.BinderLifecycleMode
import qa.bind
import qa.events
import qa.labels
import qa.states
import sa.LoggingStoreFactory
import ta.DefaultStoreFactory

class PuzzleViewModel(
    puzzleExecutor: PuzzleExecutor
) : ViewModel() {
    private val store: PuzzleStore = PuzzleStoreProvider(
        LoggingStoreFactory(DefaultStoreFactory()),
        puzzleExecutor
    ).createStore()

    private val toHubAction: PuzzlesAction.() -> PuzzlesHubAction = {
        when (this) {
            PuzzlesAction.LoadContentAction -> PuzzlesHubAction.LoadContent
            PuzzlesAction.OpenManageAction -> PuzzlesHubAction.OpenManage
            is PuzzlesAction.OpenPuzzlesAction -> PuzzlesHubAction.OpenPuzzles(item = item)
            is PuzzlesAction.OpenSubscriptionAction -> PuzzlesHubAction.OpenSubscription(trigger)
        }
    }

    fun onViewCreated(
        view: PuzzleFragment,
        lifecycle: Lifecycle
    ) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            view.events.map { it.toHubAction() } bindTo store
        }
    }
}
