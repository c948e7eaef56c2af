/*
 * Holds the password reset store for the lifetime of the ViewModel and connects it to the
 * fragment: the fragment renders states, labels go to its side-effect handler, and fragment events
 * are mapped into reset intents sent to the store. The store is disposed only when the ViewModel
 * is cleared.
 */
package com.jaltevio.auth.ui.updatepassword

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordIntent
import kotlinx.coroutines.flow.map
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory

class UpdatePasswordViewModel(updatePasswordExecutor: UpdatePasswordExecutor) : ViewModel() {
    /**
     * Built once per ViewModel, with LoggingStoreFactory wrapping DefaultStoreFactory so that
     * store traffic is logged.
     */
    private val store: UpdatePasswordContract =
        UpdatePasswordStoreFactory(
            LoggingStoreFactory(
                DefaultStoreFactory()
            ),
            updatePasswordExecutor
        ).create()

    fun onViewCreated(view: UpdatePasswordFragment, lifecycle: Lifecycle) {
        // With CREATE_DESTROY the bindings start when the given lifecycle is created and stop when
        // it is destroyed, while the store itself survives.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindFragment(view, this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    private fun bindFragment(fragment: UpdatePasswordFragment, bind: BindingsBuilder) {
        with(bind) {

            // render UI states
            store.states bindTo fragment

            // show side effects
            store.labels bindTo {
                fragment.handleSideEffect(it)
            }

            // register callbacks
            val intents = fragment.events.map { e ->
                when (e) {
                    is UpdatePasswordFragment.UpdatePasswordEvent.ResetPasswordClicked -> UpdatePasswordIntent.ResetPassword(
                        token = e.token,
                        password = e.password,
                        confirmPassword = e.confirmPassword,
                        notMatchingErrorText = e.notMatchingErrorText,
                        notEmptyErrorText = e.notEmptyErrorText
                    )
                }
            }
            // Each ResetPasswordClicked event becomes one ResetPassword intent, with its fields
            // passed across unchanged.
            intents bindTo store
        }
    }
}
