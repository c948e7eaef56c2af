/*
 * Runs the delete-account store's side effects: it loads the user info when the store starts and
 * deletes the account on request. Repository calls run on ioContext. Every dispatch of a
 * DeleteAccountMessage to the reducer is switched back to mainContext, the dispatcher the executor
 * was built with. Loading and error notices go out as DeleteAccountState labels through publish,
 * while cancelling only dispatches Idle and starts no background work.
 */
package com.jaltevio.auth.ui.deleteaccount

import app.analytics3.AnalyticsEventListener
import auth.AuthErrorCode
import auth2.AuthService
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import result.Result
import result.getError
import result.onFailure
import result.onSuccess
import kotlin.runCatching
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountEffect
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountIntent
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountIntent.CancelClicked
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountIntent.DeleteAccountClicked
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountState
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountState.ErrorState
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountState.LoadingState
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteAccountExecutor(
    private val authRepository: AuthService,
    private val loginRepository: SessionManager2,
    private val analyticsTracker: AnalyticsEventListener,
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher

) : CoroutineExecutor<DeleteAccountIntent, DeleteAccountUiState, DeleteAccountEffect, DeleteAccountMessage, DeleteAccountState>(mainContext) {
    /**
     * Initial is the only action handled, and it starts the user-info load that fills the store's
     * state.
     */
    override fun executeAction(action: DeleteAccountUiState, getState: () -> DeleteAccountEffect) = when (action) {
        is DeleteAccountUiState.Initial -> loadUserInfo()
    }

    override fun executeIntent(intent: DeleteAccountIntent, getState: () -> DeleteAccountEffect) = when (intent) {
        CancelClicked -> onCancelClicked()
        is DeleteAccountClicked -> deleteAccount(intent.userInfo)
    }

    private fun onCancelClicked() {
        dispatch(DeleteAccountMessage.Idle)
    }

    private fun deleteAccount(userInfo: UserInfo) {
        // Published synchronously on the main dispatcher before the coroutine launches, so the
        // loading label always precedes any result message.
        publish(LoadingState)
        scope.launch(ioContext) {
            val result = authRepository.deleteAccount(userInfo)
            result.onSuccess {
                // Runs on ioContext before the switch, so only the dispatch itself waits for the
                // main dispatcher.
                analyticsTracker.onSessionStarted()
                withContext(mainContext) {
                    dispatch(DeleteAccountMessage.Success(userInfo, it))
                }
            }
            result.onFailure {
                withContext(mainContext) {
                    // The failure is passed on as an AuthException together with the userInfo that
                    // was submitted, so the reducer can keep the account on screen.
                    dispatch(DeleteAccountMessage.Error(userInfo, it as AuthException))
                }
            }
        }

    }

    private fun loadUserInfo() {
        scope.launch(ioContext) {
            // There are two failure layers here. An exception thrown while reading userInfoResult
            // becomes the generic unexpected error. A failed Result that is read normally goes to
            // handleUserInfoResult and keeps its own AuthException.
            val result = runCatching { loginRepository.userInfoResult }
            result.onSuccess { userInfoResult ->
                withContext(mainContext) { handleUserInfoResult(userInfoResult) }
            }
            result.onFailure {
                withContext(mainContext) { showUnexpectedError() }
            }
        }
    }

    private fun showUnexpectedError() {
        // No userInfo is passed, so the label's userInfo stays null.
        publish(
            ErrorState(
                authException = AuthException.AuthExceptionBuilder(AuthErrorCode.UNEXPECTED_ERROR).build(),
            )
        )
    }

    /**
     * Called on mainContext only. Success dispatches Initialized into the state, and failure
     * publishes an error label instead.
     */
    private fun handleUserInfoResult(userInfoResult: Result<UserInfo, Throwable>) {
        userInfoResult.onSuccess { userInfo ->
            dispatch(DeleteAccountMessage.Initialized(userInfo))
        }
        userInfoResult.onFailure {
            // The error is read again through getError instead of the lambda argument and cast to
            // AuthException before it is published.
            val authException = userInfoResult.getError() as AuthException
            publish(
                ErrorState(
                    authException = authException,
                )
            )
        }
    }
}
