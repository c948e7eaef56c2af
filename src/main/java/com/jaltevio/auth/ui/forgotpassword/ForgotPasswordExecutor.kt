/*
 * Runs the forgot password intents for the store. A reset request first marks the state as
 * loading, then calls the auth service on the IO dispatcher and maps the outcome to a
 * ForgotPasswordResult, which is dispatched back on the main dispatcher. MarkProcedureCompleted
 * returns the screen to idle. The reducer in ForgotPasswordStoreFactory turns these results into
 * State.
 */
package com.jaltevio.auth.ui.forgotpassword

import app.analytics3.AnalyticsEventListener
import auth.AuthErrorCode
import auth.logAuthException
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.AuthService
import result.Failure
import result.Success

class ForgotPasswordExecutor(
    private val authRepository: AuthService,
    private val analyticsTracker: AnalyticsEventListener,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<ForgotPasswordContract.Intent, Nothing, ForgotPasswordContract.State,
    ForgotPasswordResult, Nothing>(mainContext) {

    override fun executeIntent(intent: ForgotPasswordContract.Intent, getState: () -> ForgotPasswordContract.State) {
        when (intent) {
            is ForgotPasswordContract.Intent.ResetPassword ->
                resetPassword(intent.email)
            ForgotPasswordContract.Intent.MarkProcedureCompleted ->
                dispatch(ForgotPasswordResult.Idle)
        }
    }

    private fun resetPassword(email: String) {
        analyticsTracker.onArticleRead()
        // Loading is dispatched on the caller's thread before the coroutine is launched, so it
        // always comes before Success or an error result.
        dispatch(ForgotPasswordResult.Loading)
        // The request runs on ioContext, and each handler below switches back to mainContext
        // before it dispatches.
        scope.launch(ioContext) {
            val resetRequest = authRepository.emailExists(email)
            when (resetRequest) {
                is Success -> onSuccess()
                is Failure -> onError(resetRequest.error as AuthException)
            }
        }
    }

    private suspend fun onSuccess() {
        analyticsTracker.onSessionEnded()
        withContext(mainContext) {
            dispatch(ForgotPasswordResult.Success)
        }
    }

    private suspend fun onError(authException: AuthException) {
        withContext(mainContext) {
            // The three listed codes end as Cancelled, which the reducer turns into the Specific
            // error. Every other code becomes a GenericError and is also logged.
            when (authException.exceptionType) {
                AuthErrorCode.ERROR_EMAIL_NOT_EXIST,
                AuthErrorCode.ACCOUNT_DOES_NOT_EXIST,
                AuthErrorCode.MISSED_REQUIRED_PARAM ->
                    dispatch(ForgotPasswordResult.Cancelled)
                else -> {
                    dispatch(ForgotPasswordResult.GenericError(authException))
                    authException.logAuthException()
                }
            }
        }
    }
}
