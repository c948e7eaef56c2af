/*
 * Runs the email verification for the store, starting on the main dispatcher. The Started action
 * only reports Loading. A VerifyEmail intent starts one token lookup on the IO dispatcher and then
 * switches back to the main dispatcher to dispatch the outcome. A flag blocks a second lookup
 * while one is running or after one has succeeded.
 */
package com.jaltevio.auth.ui.accountverification

import com.jaltevio.domain.model.auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.onFailure
import result.onSuccess
import app.analytics3.AnalyticsEventListener
import auth2.AuthService
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class EmailVerificationExecutor(
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
    private val authRepository: AuthService,
    private val analyticsTracker: AnalyticsEventListener,
) : CoroutineExecutor<AuthEntryStore.Intent2, EmailVerificationEffect, AuthEntryStore.State, EmailVerificationResult, Nothing>(
    mainContext
) {

    /**
     * Only ever read and written on mainContext, since verify runs from executeIntent and the
     * reset happens inside withContext(mainContext).
     */
    private var isVerifying: Boolean = false

    override fun executeAction(
        action: EmailVerificationEffect,
        getState: () -> AuthEntryStore.State
    ) = when (action) {
        // The state therefore becomes LoadingState as soon as init runs, before any token is sent.
        EmailVerificationEffect.Started -> dispatch(EmailVerificationResult.Loading)
    }

    override fun executeIntent(
        intent: AuthEntryStore.Intent2,
        getState: () -> AuthEntryStore.State
    ) = when (intent) {
        is AuthEntryStore.Intent2.VerifyEmail -> verify(intent.token)
    }

    private fun verify(token: String) {
        // Only one verification request is processed at a time.
        if (isVerifying) return
        isVerifying = true

        // The launched coroutine starts on mainContext, the dispatcher passed to the executor's
        // base class, and only the lookup itself runs on ioContext.
        scope.launch {
            withContext(ioContext) {
                authRepository.fetchUserByVerifyToken(token).onSuccess {
                    analyticsTracker.onPremiumViewed()
                    withContext(mainContext) {
                        // The flag is left set here, so later VerifyEmail intents are ignored
                        // after a success.
                        dispatch(EmailVerificationResult.Error.Cancelled)
                    }
                }.onFailure {
                    withContext(mainContext) {
                        // Clearing the flag before dispatch lets the next VerifyEmail intent retry
                        // after a failure.
                        isVerifying = false
                        dispatch(EmailVerificationResult.Error.Failure(it as AuthException))
                    }
                }
            }
        }
    }
}
