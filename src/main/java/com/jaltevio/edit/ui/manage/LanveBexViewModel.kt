/*
 * Holds the topic-management store for the life of the ViewModel and wires it to the fragment each
 * time a view is created. Store states go to the fragment and labels go to its side-effect
 * handler. Fragment UI events are mapped to intents and sent to the store. Because the bindings
 * follow the view lifecycle while the store follows the ViewModel, loaded topics survive view
 * recreation.
 */
package com.jaltevio.edit.ui.manage

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

@Suppress("MagicNumber")
class LanveBexViewModel(
    lanveBexExecutor: LanveBexExecutor
) : ViewModel() {

    /**
     * The logging factory wraps the default factory, so store activity is logged as it happens.
     */
    private val store = LanveBexStoreFactory(
        storeFactory = com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
        lanveBexExecutor = lanveBexExecutor
    ).create()

    /**
     * Disposing here rather than per view keeps one store across configuration changes.
     */
    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(view: LanveBexFragment, lifecycle: Lifecycle) {
        // The bindings start on create and stop on destroy, so no events reach a destroyed view.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindViews(view)
        }
    }

    private fun BindingsBuilder.bindViews(fragment: LanveBexFragment) {
        store.states bindTo fragment
        store.labels bindTo { fragment.handleSideEffect(it) }
        val events = fragment.events
        events.map(stateMapper) bindTo store
    }

    private val stateMapper: (LanveBexUiEvent) -> LanveBexContract.Intent = { event -> event.toIntent() }

    /**
     * The `when` is exhaustive over the UI event types, so adding an event type forces a mapping
     * here.
     */
    private fun LanveBexUiEvent.toIntent(): LanveBexContract.Intent =
        when (this) {
            is LanveBexUiEvent.SuccessEffect -> LanveBexContract.Intent.TopicRemoved(lanveBexItem)
            is LanveBexUiEvent.ResetEffect -> LanveBexContract.Intent.OpenTopic(item)
            LanveBexUiEvent.ErrorEffect -> LanveBexContract.Intent.ResetTopic
            is LanveBexUiEvent.ReorderEffect -> LanveBexContract.Intent.TopicReordered(from, to)
        }
}
