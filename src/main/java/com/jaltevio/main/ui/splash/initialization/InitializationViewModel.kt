/*
 * Holds the initialization store across view recreation and wires it to the fragment: states go to
 * the view, labels go to its side-effect handler, and view events are mapped to intents. The store
 * is disposed only when the ViewModel is cleared.
 */
package com.jaltevio.main.ui.splash.initialization

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

internal class InitializationViewModel(
    initializationExecutor: InitializationExecutor
) : ViewModel() {

    /**
     * LoggingStoreFactory wraps the default factory so that store events are logged.
     */
    private val store: InitializationStore = InitializationFeature(
        storeFactory = LoggingStoreFactory(DefaultStoreFactory()),
        initializationExecutor = initializationExecutor
    ).createStore()

    private val stateMapper = ::mapViewEvent

    fun onViewCreated(
        view: InitializationFragment,
        lifecycle: Lifecycle
    ) {
        // CREATE_DESTROY starts these bindings when the lifecycle is created and stops them when
        // it is destroyed, so each new view gets fresh bindings while the store lives on.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { label -> view.handleSideEffect(label) }
            view.events.map { stateMapper(it) } bindTo store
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
