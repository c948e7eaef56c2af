/*
 * Keeps one store with logging for the ViewModel's whole life and links it to the fragment, so
 * store states reach the view and view events become store intents. The links follow the lifecycle
 * passed in, while the store is disposed only when the ViewModel is cleared.
 */
package com.jaltevio.auth.ui.forgotpassword

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class ForgotPasswordViewModel(
    forgotPasswordExecutor: ForgotPasswordExecutor
) : ViewModel() {

    private val store =
        ForgotPasswordStoreFactory(
            LoggingStoreFactory(DefaultStoreFactory()),
            forgotPasswordExecutor
        ).createStore()

    /**
     * This when is the lambda's result, so it must cover every sealed event; a new event will not
     * compile until it is mapped here.
     */
    private val toIntent: ForgotPasswordEvent.() -> ForgotPasswordContract.Intent = {
        when (this) {
            is ForgotPasswordEvent.ResetPasswordClicked -> ForgotPasswordContract.Intent.ResetPassword(email)
            ForgotPasswordEvent.MarkProcedureCompleted -> ForgotPasswordContract.Intent.MarkProcedureCompleted
        }
    }

    fun onViewCreated(
        view: ForgotPasswordFragment,
        lifecycle: Lifecycle
    ) {
        // CREATE_DESTROY starts the links on create and stops them on destroy, so each new view
        // binds again to the same store.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            view.events.map { it.toIntent() } bindTo store
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }
}
