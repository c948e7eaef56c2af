package com.jaltevio.main.ui.splash.initialization

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import ka.ViewLifecycle
import ma.LifecycleEvent
import qa.bind
import qa.labels
import qa.states
import qa.viewEvents
import sa.DefaultStoreFactory
import ta.ReduxStoreFactory

internal class InitializationViewModel(
    initializationExecutor: InitializationExecutor
) : ViewModel() {

    private val store: InitializationStore = InitializationFeature(
        storeFactory = DefaultStoreFactory(ReduxStoreFactory()),
        initializationExecutor = initializationExecutor
    ).createStore()

    private val stateMapper = ::mapViewEvent

    fun onViewCreated(
        view: InitializationFragment,
        lifecycle: ViewLifecycle
    ) {
        lifecycle.bind(LifecycleEvent.CREATE_DESTROY) {
            bindTo(store.states, view)
            observe(store.labels) { label -> view.handleSideEffect(label) }
            dispatchTo(view.viewEvents().map { stateMapper(it) }, store)
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    private fun mapViewEvent(viewEvent: ViewEvent): InitializationStore.Intent2 {
        return when (viewEvent) {
            is ViewEvent.Refresh -> InitializationStore.Intent2.Refresh
            is ViewEvent.OnBackPressed -> InitializationStore.Intent2.OnBackPressed
        }
    }
}
