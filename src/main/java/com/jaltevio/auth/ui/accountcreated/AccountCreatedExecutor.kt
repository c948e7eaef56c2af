/*
 * Handles the intents of the account-created screen: a reset intent dispatches an empty result at
 * once, and a resend intent shows a loading label, calls the auth service on the IO dispatcher,
 * then dispatches success or error back on the main dispatcher.
 */
package com.jaltevio.auth.ui.accountcreated

import auth2.AuthService
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.auth.ui.accountcreated.AccountCreatedStore.Intent
import com.jaltevio.auth.ui.accountcreated.AccountCreatedStore.State
import com.jaltevio.domain.model.auth.AuthException
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

internal class AccountCreatedExecutor(
    private val authRepository: AuthService,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<Intent, Unit, State, AccountCreatedResult, AccountCreatedStore.Label>(
    mainContext
) {

    override fun executeIntent(intent: Intent, getState: () -> State) = when (intent) {
        is Intent.ResendIntent -> resendVerificationEmail(intent.email)
        Intent.ResetStateIntent -> dispatch(AccountCreatedResult.Empty)
    }

    private fun resendVerificationEmail(email: String) {
        // Published before the coroutine starts, so the loading label is out before any network
        // result can arrive.
        publish(AccountCreatedStore.Label.ShowLoadingLabel)
        scope.launch(ioContext) {
            // Runs on ioContext, so its outcome cannot be dispatched directly from here.
            when (val result = authRepository.resendVerificationEmail(email)) {
                is Success -> dispatchOnMainContext(AccountCreatedResult.Success)
                is Failure -> dispatchOnMainContext(
                    AccountCreatedResult.Error(result.error as AuthException)
                )
            }
        }
    }

    /**
     * Switches back to mainContext so results reach the store's reducer on the same dispatcher the
     * executor was built with.
     */
    private suspend fun dispatchOnMainContext(result: AccountCreatedResult) =
        withContext(mainContext) { dispatch(result) }
}
