package com.jaltevio.edit.ui.add

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import ka.ViewLifecycle
import ma.LifecycleEvent
import qa.Binding
import qa.BindingScope
import qa.FragmentScopeProvider
import qa.StoreBindings
import sa.AuthApiClient
import ta.AuthApi

class AddTopicsViewModel(addTopicsExecutor: AddTopicsExecutor) : ViewModel() {

    private val store = AddTopicsStoreFactory(apiClient = AuthApiClient(AuthApi()), executor = addTopicsExecutor).createStore()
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

    fun onViewCreated(view: AddTopicsFragment, lifecycle: ViewLifecycle) {
        Binding.bind(lifecycle, LifecycleEvent.CREATE_DESTROY) {
            bindViews(view, this)
        }
    }

    private fun bindViews(fragment: AddTopicsFragment, bind: BindingScope) {
        bind.render(StoreBindings.states(store), fragment)
        bind.effect(StoreBindings.effects(store)) { fragment.handleSideEffect(it) }
        // View events are turned into store intents before reaching the store
        val intents = FragmentScopeProvider.events(fragment)
            .map { stateMapper(it) }
        bind.events(intents, store)
    }
}
