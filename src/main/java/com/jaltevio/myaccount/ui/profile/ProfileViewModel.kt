/*
 * Owns the profile store for the ViewModel's lifetime, built on a logging store factory. When the
 * view is created, the store's states and labels are bound to the fragment. The fragment's events
 * are turned into intents and fed back to the store, and the store is disposed when the ViewModel
 * is cleared.
 */
package com.jaltevio.myaccount.ui.profile

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.map

class ProfileViewModel(
    profileExecutor: ProfileExecutor
) : ViewModel() {
    private val store = ProfileStoreProvider(
        storeFactory = LoggingStoreFactory(DefaultStoreFactory()),
        profileExecutor = profileExecutor
    ).createStore()

    /**
     * Maps view events one to one onto intents; note that a Dismissed event becomes Initialise.
     */
    private val mapEvent: DeleteAccountEvent.() -> ProfileContract.Intent = {
        when (this) {
            is DeleteAccountEvent.EmailUsButtonClicked -> ProfileContract.Intent.EmailUsButtonClicked(
                emailContent
            )
            DeleteAccountEvent.Dismissed -> ProfileContract.Intent.Initialise
            is DeleteAccountEvent.AccountDeleted -> ProfileContract.Intent.AccountDeleted(userInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The store outlives each view binding, so it is disposed only here, when the ViewModel
        // itself goes away.
        store.dispose()
    }

    fun onViewCreated(view: ProfileFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts these bindings on the given lifecycle's create and stops them on
        // its destroy, so a recreated view binds afresh to the same store.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            view.events.map { mapEvent(it) } bindTo store
        }
    }
}
