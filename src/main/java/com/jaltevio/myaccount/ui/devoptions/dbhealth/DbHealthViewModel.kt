/*
 * Builds a logging MVIKotlin store from the given executor and wires it to a DbHealthFragment.
 * Store states are sent to the fragment, and store labels go to the fragment's side-effect
 * handler. Fragment UI events are mapped to intents and fed back into the store. The store is
 * created with the view model and disposed only in onCleared, so it outlives each bindLifecycle
 * call, which must be made with the lifecycle the bindings should follow.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.map

class DbHealthViewModel(dbHealthExecutor: DbHealthExecutor) : ViewModel() {

    private val subscription = DbHealthStoreFactory(
        LoggingStoreFactory(DefaultStoreFactory()),
        dbHealthExecutor
    ).createStore()

    private val stateMapper: (DbHealthFragment.UiEvent) -> DbHealthContract.DbHealthIntent = ::toViewState

    override fun onCleared() {
        super.onCleared()
        // Disposing here ties the store's lifetime to the view model, not to any single fragment
        // binding.
        subscription.dispose()
    }

    fun bindLifecycle(
        view: DbHealthFragment,
        lifecycle: Lifecycle
    ) {
        // With CREATE_DESTROY, the bindings are active from the lifecycle's create to its destroy,
        // and are rebuilt if that lifecycle is created again.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) { bindFragment(view, this) }
    }

    private fun bindFragment(fragment: DbHealthFragment, bind: BindingsBuilder) {
        with(bind) {
            subscription.states bindTo fragment
            subscription.labels bindTo {
                fragment.handleSideEffect(it)
            }
            // Events go through stateMapper before reaching the store, so each fragment event
            // arrives as exactly one intent.
            fragment.events.map { stateMapper(it) } bindTo subscription
        }
    }

    /**
     * A one-to-one mapping: each UI event becomes one intent, and ShareClicked passes its rows
     * through unchanged.
     */
    private fun toViewState(event: DbHealthFragment.UiEvent): DbHealthContract.DbHealthIntent = when (event) {
        DbHealthFragment.UiEvent.CleanDbClicked -> DbHealthContract.DbHealthIntent.CleanDbIntent
        DbHealthFragment.UiEvent.RefreshClicked -> DbHealthContract.DbHealthIntent.RefreshIntent
        is DbHealthFragment.UiEvent.ShareClicked -> DbHealthContract.DbHealthIntent.ShareClicked(event.dbHealthRows)
    }

}
