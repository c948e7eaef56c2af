/*
 * Connects an EmailVerificationFragment to an MVIKotlin store that is created once per ViewModel.
 * onViewCreated binds the store's states to the view, and the view's mapped events to the store,
 * for the create-to-destroy span of the given lifecycle, and it starts the store on create.
 * onCleared disposes the store when the ViewModel ends.
 */
package com.jaltevio.auth.ui.accountverification

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnCreate
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.auth.ui.accountverification.AuthEntryStore.Intent2 as Intent
import kotlinx.coroutines.flow.map

class EmailVerificationViewModel(emailVerificationExecutor: EmailVerificationExecutor) : ViewModel() {

    private val presenter = EmailVerificationComponent(
        LoggingStoreFactory(DefaultStoreFactory()),
        emailVerificationExecutor
    ).createStore()

    fun onViewCreated(view: EmailVerificationFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) { bindFragment(view) }
        lifecycle.doOnCreate(presenter::init)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ties the store's life to the ViewModel, so the store outlives fragment
        // view re-creation while the bindings are rebuilt for each lifecycle.
        presenter.dispose()
    }

    // Maps view actions to store intents
    private val actionMapper: (EmailVerificationAction) -> Intent = { action ->
        when (action) {
            is EmailVerificationAction.VerifyEmail -> Intent.VerifyEmail(action.token)
        }
    }

    /**
     * Each VerifyEmail action becomes a store VerifyEmail intent with the same token before it
     * reaches the store.
     */
    private fun BindingsBuilder.bindFragment(
        receiver: EmailVerificationFragment
    ) {
        presenter.states bindTo receiver
        receiver.events.let { viewActions ->
            viewActions.map { actionMapper(it) } bindTo presenter
        }
    }
}
