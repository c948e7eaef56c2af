/*
 * Keeps a store that drives a web content screen for as long as this Android ViewModel lives, and
 * connects it to the fragment. The store is built through a logging factory that wraps the default
 * one. onViewCreated binds store states to the view, store labels to the fragment's side-effect
 * handler, and view events, mapped to intents, back into the store. onCleared disposes the store.
 */
package com.jaltevio.myaccount.ui.webcontent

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

internal class WebContentViewModel(
    webContentExecutor: WebContentStore
) : ViewModel(
) {
    private val store = WebContentStoreProvider(LoggingStoreFactory(DefaultStoreFactory()), webContentExecutor).createStore()
    private val intent: (WebContentEvent) -> WebContentContract.Intent2 = ::mapEventToIntent

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(
        view: WebContentFragment,
        lifecycle: Lifecycle
    ) {
        // In CREATE_DESTROY mode the bindings start at the lifecycle's create and stop at its
        // destroy, so each new view gets fresh bindings while the same store remains.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            view.events.map(intent) bindTo store
        }
    }

    /**
     * The event names differ from the intent names only for refresh: RefreshRequested becomes
     * Intent2.Reload, and the other events keep their names.
     */
    private fun mapEventToIntent(webContentEvent: WebContentEvent) = when (webContentEvent) {
        is WebContentEvent.SetupScreen ->
            WebContentContract.Intent2.SetupScreen(webContentEvent.policyType)
        WebContentEvent.RefreshRequested ->
            WebContentContract.Intent2.Reload
        WebContentEvent.PageLoaded ->
            WebContentContract.Intent2.PageLoaded
        WebContentEvent.LoadFailed ->
            WebContentContract.Intent2.LoadFailed
    }
}
