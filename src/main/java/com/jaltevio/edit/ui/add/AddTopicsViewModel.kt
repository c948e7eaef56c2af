/*
 * Connects the add-topics screen to an MVIKotlin store: fragment events become store intents, and
 * store states and labels flow back to the fragment. The store is built once per view model and
 * disposed when it is cleared, while the bindings follow the lifecycle passed to onViewCreated.
 */
package com.jaltevio.edit.ui.add

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

class AddTopicsViewModel(addTopicsExecutor: AddTopicsExecutor) : ViewModel() {

    /**
     * Built once per view model, so its state outlives the fragment's view; LoggingStoreFactory
     * adds logging around the default factory.
     */
    private val store = AddTopicsStoreFactory(storeFactory = LoggingStoreFactory(DefaultStoreFactory()), addTopicsExecutor = addTopicsExecutor).create()
    /**
     * The when is exhaustive over the sealed TopicEvent, so each event maps to exactly one intent
     * and a new event will not compile without a branch.
     */
    private val stateMapper = { event: TopicEvent ->
        val topicAction = when (event) {
            is TopicEvent.TopicClicked -> AddTopicsStore.Intent2.TopicClicked(event.topicItem)
            is TopicEvent.FilterTopic -> AddTopicsStore.Intent2.FilterTopic(event.text)
            TopicEvent.LoadTopic -> AddTopicsStore.Intent2.LoadTopic
            TopicEvent.ResetTopic -> AddTopicsStore.Intent2.ResetTopic
        }
        topicAction
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun loadTopic() {
        store.accept(AddTopicsStore.Intent2.LoadTopic)
    }

    fun onViewCreated(view: AddTopicsFragment, lifecycle: Lifecycle) {
        // Bindings start on create and stop on destroy of this lifecycle, while the store itself
        // keeps running until onCleared.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindViews(view, this)
        }
    }

    private fun bindViews(fragment: AddTopicsFragment, bind: BindingsBuilder) = with(bind) {
        store.states bindTo fragment
        store.labels bindTo { fragment.handleSideEffect(it) }
        // View events are turned into store intents before reaching the store
        val intents = fragment.events
            .map { stateMapper(it) }
        intents bindTo store
    }
}
