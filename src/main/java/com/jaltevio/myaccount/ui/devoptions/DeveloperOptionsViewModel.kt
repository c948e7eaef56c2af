/*
 * Connects DeveloperOptionsFragment to an MVIKotlin store built by DeveloperOptionsStoreFactory,
 * and also reads and writes a flag through AppSettings. The store is created with the ViewModel
 * and disposed when it is cleared. bindToLifecycle wires three flows: store states go to the
 * fragment, store labels go to handleSideEffect, and fragment events pass through mapAction into
 * the store as intents.
 */
package com.jaltevio.myaccount.ui.devoptions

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
import auth2.AppSettings
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragment.DeveloperOptionsEvent
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2 as Intent

class DeveloperOptionsViewModel(
    developerOptionsExecutor: DeveloperOptionsExecutor,
    private val userPrefs: AppSettings
) : ViewModel() {

    /**
     * Wrapping DefaultStoreFactory in LoggingStoreFactory logs the store's traffic, and the store
     * is shared by every binding made from this ViewModel.
     */
    private val stateHolder = DeveloperOptionsStoreFactory(
        LoggingStoreFactory(DefaultStoreFactory()),
        developerOptionsExecutor
    ).create()

    private val actionMapper: (DeveloperOptionsEvent) -> Intent = { event ->
        mapAction(event)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the store together with the ViewModel, so it must not be used after
        // onCleared.
        stateHolder.dispose()
    }

    fun setEnabled(enabled: Boolean) {
        if (userPrefs.isDebugMode() != enabled) {
            userPrefs.setNotificationsEnabled(enabled)
        }
    }

    fun isEnabled(): Boolean {
        return userPrefs.isDebugMode()
    }

    fun bindToLifecycle(
        view: DeveloperOptionsFragment,
        lifecycle: Lifecycle
    ) {
        // With CREATE_DESTROY the bindings start when the given lifecycle is created and stop when
        // it is destroyed, so each call should pass the fragment's own lifecycle.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindFragment(view, this)
        }
    }

    private fun bindFragment(
        view: DeveloperOptionsFragment,
        scope: BindingsBuilder
    ) {
        with(scope) {
            stateHolder.states.bindTo(view)
            stateHolder.labels.bindTo { view.handleSideEffect(it) }
            // Each fragment event becomes exactly one intent before it reaches the store.
            view.events.map { event -> actionMapper(event) }
                .bindTo(stateHolder)
        }
    }

    /**
     * The when has no else branch, so adding a DeveloperOptionsEvent subtype will not compile
     * until it is mapped here; events carrying a URL, or a URL and title, pass those values on.
     */
    private fun mapAction(event: DeveloperOptionsEvent): Intent {
        return when (event) {
            DeveloperOptionsEvent.AddTestUrlClicked -> Intent.ClearHistoryClicked
            DeveloperOptionsEvent.DbHealthClicked -> Intent.RefreshClicked
            DeveloperOptionsEvent.ShareChannelIdClicked -> Intent.ShareChannelIdClicked
            DeveloperOptionsEvent.RemoteConfigsClicked -> Intent.ScreenLoaded
            is DeveloperOptionsEvent.TestUrlClicked -> {
                Intent.TestUrlClicked(event.url)
            }
            is DeveloperOptionsEvent.AddIxteTro -> {
                Intent.AddIxteTro(event.url, event.title)
            }
            is DeveloperOptionsEvent.RemoveTestUrlClicked -> Intent.RemoveTestUrlClicked(event.url, event.title)
        }
    }
}
