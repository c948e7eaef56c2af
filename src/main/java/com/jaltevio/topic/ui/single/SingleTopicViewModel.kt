/*
 * Holds the single-topic store for as long as the view model lives and connects it to a fragment.
 * onViewCreated binds the store to the fragment's lifecycle. States flow to the fragment, labels
 * go to handleSideEffect, and view events become intents fed back into the store. onCleared
 * disposes the store.
 */
package com.jaltevio.topic.ui.single

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class SingleTopicViewModel constructor(
    singleTopicExecutor: SingleTopicExecutor,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    private val intentMapper: (ViewEvent) -> SingleTopicStore.SingleTopicIntent = ::mapViewEvent

    /**
     * The store is built on first access, through a factory that logs store activity. A missing
     * "topicKey" entry does not fail; it falls back to an empty key.
     */
    private val store: SingleTopicStore by lazy {
        SingleTopicStoreFactory(
            storeFactory = com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
            singleTopicExecutor = singleTopicExecutor
        ).createStore(savedStateHandle.get<String>("topicKey") ?: "")
    }

    private fun SingleTopicFragment.bindView(bindingScope: com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder) {
        with(bindingScope) { store.states bindTo this@bindView }
        with(bindingScope) { store.labels bindTo { label -> handleSideEffect(label) } }
        with(bindingScope) { this@bindView.events.map { intentMapper(it) } bindTo store }
    }

    /**
     * Each view event maps to the intent of the same name. The when is exhaustive, so any new
     * ViewEvent needs a branch here.
     */
    private fun mapViewEvent(s: ViewEvent) = when (s) {
        ViewEvent.OnSwipeToRefresh -> SingleTopicStore.SingleTopicIntent.OnSwipeToRefresh
        is ViewEvent.TrackShortcuts -> SingleTopicStore.SingleTopicIntent.TrackShortcuts(s.shortcutEvent)
        ViewEvent.OnOptionAddRemoveTopic -> SingleTopicStore.SingleTopicIntent.OnOptionAddRemoveTopic
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(view: SingleTopicFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // With CREATE_DESTROY, the bindings start when the lifecycle is created and stop when it
        // is destroyed, while the store itself lives on until onCleared.
        com.arkivanov.mvikotlin.extensions.coroutines.bind(lifecycle, com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY) {
            view.bindView(this)
        }
    }
}
