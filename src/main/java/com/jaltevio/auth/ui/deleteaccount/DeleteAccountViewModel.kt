/*
 * Holds the delete-account store in an AndroidX ViewModel, so the store outlives view recreation
 * and is disposed in onCleared. onViewCreated sends store states to rendering and labels to
 * side-effect handling, and feeds view events back to the store as intents.
 */
package com.jaltevio.auth.ui.deleteaccount

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountIntent
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * ViewModel for the delete account dialog.
 */
internal class DeleteAccountViewModel(
    deleteAccountExecutor: DeleteAccountExecutor,
) : ViewModel() {

    /**
     * Created eagerly at construction, with a logging wrapper around the default factory.
     */
    private val store: DeleteAccountContract =
        DeleteAccountStoreFactory(
            storeFactory = LoggingStoreFactory(DefaultStoreFactory()),
            deleteExecutor = deleteAccountExecutor
        ).createStore()

    private val intentMapper: (DeleteAccountUiEvent) -> DeleteAccountIntent = DeleteAccountUiEvent::toIntent

    override fun onCleared() {
        super.onCleared()

        store.dispose()
    }

    /**
     * Binds store states and labels to the view and view events to the store.
     */
    fun onViewCreated(view: DeleteAccountDialogFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY keeps these bindings active from the lifecycle's create to its destroy.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            // States -> rendering
            store.states bindTo view

            // Labels -> view side effects
            store.labels bindTo { label ->
                view.handleSideEffect(label)
            }

            // View events -> store intents
            view.events.map { intentMapper(it) } bindTo store
        }
    }
}

/**
 * Dismiss becomes CancelClicked and DeleteAccount becomes DeleteAccountClicked with the same user
 * info.
 */
private fun DeleteAccountUiEvent.toIntent(): DeleteAccountIntent =
    when (this) {
        is DeleteAccountUiEvent.DeleteAccount -> DeleteAccountIntent.DeleteAccountClicked(userInfo)
        DeleteAccountUiEvent.Dismiss -> DeleteAccountIntent.CancelClicked
    }
