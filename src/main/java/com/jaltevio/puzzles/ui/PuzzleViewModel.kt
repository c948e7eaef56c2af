/*
 * Owns the puzzle store for the ViewModel's whole life and connects it to a PuzzleFragment each
 * time that fragment's view is created. States, buffered labels and view events are bound from
 * create to destroy of the given lifecycle. The store and the label channel outlive each view.
 */
package com.jaltevio.puzzles.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

class PuzzleViewModel(
    puzzleExecutor: PuzzleExecutor
) : ViewModel() {
    private val store: PuzzleStore = PuzzleStoreProvider(
        LoggingStoreFactory(DefaultStoreFactory()),
        puzzleExecutor
    ).createStore()
    // Labels wait here while the view is gone (the sign-in flow on top), and reach it when it is back.
    private val labels = store.labels.produceIn(viewModelScope)

    /**
     * Maps each view action one to one onto the matching store intent. The when is exhaustive, so
     * a new PuzzlesAction needs a branch here.
     */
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
            // distinctUntilChanged stops equal consecutive states from re-rendering the view.
            store.states.distinctUntilChanged() bindTo view
            // receiveAsFlow hands each label to a single receiver, so a label already taken is not
            // replayed to a later view.
            labels.receiveAsFlow() bindTo { view.handleSideEffect(it) }
            view.events.map { it.toHubAction() } bindTo store
        }
    }
}
