package com.jaltevio.auth.ui.deleteaccount

import androidx.lifecycle.ViewModel
import ka.d_2
import kotlinx.coroutines.flow.map
import ma.c_2
import qa.n_2
import qa.o_2

/**
 * ViewModel for the delete account dialog.
 */
class DeleteAccountViewModel(
    deleteAccountExecutor: DeleteAccountExecutor,
) : ViewModel() {

    private val store: DeleteAccountStore =
        DeleteAccountStoreFactory(
            storeFactory = sa.d_2(ta.b_2()),
            deleteExecutor = deleteAccountExecutor
        ).createStore()

    private val intentMapper: (DeleteAccountUiEvent) -> DeleteAccountStore.Intent = DeleteAccountUiEvent::toIntent

    override fun onCleared() {
        super.onCleared()

        store.dispose()
    }

    /**
     * Binds store states and labels to the view and view events to the store.
     */
    fun onViewCreated(view: DeleteAccountDialogFragment, lifecycle: d_2) {
        qa.b_2.c(lifecycle, c_2.CREATE_DESTROY) {
            // States -> rendering
            a(n_2.b(store), view)

            // Labels -> view side effects
            c(n_2.a(store)) { label ->
                view.handleSideEffect(label)
            }

            // View events -> store intents
            b(o_2.a(view).map { intentMapper(it) }, store)
        }
    }
}

private fun DeleteAccountUiEvent.toIntent(): DeleteAccountStore.Intent =
    when (this) {
        is DeleteAccountUiEvent.DeleteAccount -> DeleteAccountStore.Intent.DeleteAccount(userInfo)
        DeleteAccountUiEvent.Dismiss -> DeleteAccountStore.Intent.Dismiss
    }
