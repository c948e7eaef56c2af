/*
 * Drives an MVIKotlin store for the sign-in entry screen by turning each incoming Action into
 * one-shot Events (via publish) or state messages (via dispatch). An email is validated locally,
 * then checked against the auth service to decide between the login and registration screens.
 * Social login registers the SSO origin with the session manager, collects login results from the
 * global EventBus, reports analytics and dispatches Logged or Error, then loads the social network
 * list for the buttons. Work that runs on ioContext reaches the store only through
 * dispatchOnMainContext, which switches back to mainContext first.
 */
package com.jaltevio.auth.ui.base

import com.jaltevio.auth.ui.base.AuthEntryStore as EmailAuthContract
import com.jaltevio.auth.ui.base.AuthEntryState as AuthEntryMessage
import app.account2.ErrorMessage
import analytics.AppEvent
import analytics.EventBus
import auth.SocialNetwork
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.AuthService
import auth2.LoginService
import auth2.SessionManager2
import auth2.SocialNetworkProvider
import result.Failure
import result.Success
import app.analytics3.AnalyticsEventListener
import app.analytics3.LoginProvider
import app.analytics3.toPlacementSection
import app.validation.EmailValidator

/**
 * Intents are the store's Action type and bootstrapper actions are typed Any; only executeIntent
 * is overridden, so those actions are not handled here. The executor's scope runs on mainContext,
 * which is passed to the superclass.
 */
class AuthEntryExecutor(
    private val socialProvidersRepository: SocialNetworkProvider,
    private val loginRepository: SessionManager2,
    private val authRepository: AuthService,
    private val analyticsTracker: AnalyticsEventListener,
    private val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher
) : CoroutineExecutor<EmailAuthContract.Action, Any, EmailAuthContract.State, AuthEntryMessage, EmailAuthContract.Event>(
    mainContext
) {
    override fun executeIntent(
        intent: EmailAuthContract.Action,
        getState: () -> EmailAuthContract.State
    ) {
        when (intent) {
            is EmailAuthContract.Action.GoogleLogin -> reportGoogleLoginActivity(intent.loginActivityRepository)
            is EmailAuthContract.Action.ObserveSocialLogin -> observeSocialLogin(intent.ssoEventOrigin)
            // Privacy policy and terms only emit navigation events and leave state unchanged.
            EmailAuthContract.Action.OpenPrivacyPolicy -> publish(EmailAuthContract.Event.OpenPrivacyPolicy)
            EmailAuthContract.Action.OpenTerms -> publish(EmailAuthContract.Event.OpenTerms)
            EmailAuthContract.Action.OnEmailRegisterResult -> onEmailRegisterResult()
            is EmailAuthContract.Action.CheckEmailAddress -> checkEmailAvailability(intent.address)
        }
    }

    private fun checkEmailAvailability(email: String) {
        // A new validator is created on every check.
        val validator = EmailValidator()
        val error = validator.validate(email, emptyList())
        // validate returns an int code where 0 means valid; any other code is mapped to a string
        // resource through getErrorResId.
        if (error != 0) {
            publish(
                EmailAuthContract.Event.InvalidEmailAddress(
                    ErrorMessage(
                        errorRes = validator.getErrorResId(error)
                    )
                )
            )
        } else {
            // Progress is switched on before the request starts, and both result branches switch
            // it off before their outcome event, so the indicator is cleared on success and on
            // failure.
            publish(EmailAuthContract.Event.EmailAvailabilityCheckProgressState(true))
            scope.launch {
                // The request runs on the executor's scope (mainContext), not on ioContext.
                when (val result = authRepository.isEmailRegistered(email)) {
                    is Success -> {
                        val isEmailRegistered = result.value
                        publish(EmailAuthContract.Event.EmailAvailabilityCheckProgressState(false))
                        // For example, a known address opens OpenEmailLogin(email) and an unknown
                        // one opens OpenRegistration(email), each with the same email that was
                        // checked.
                        if (isEmailRegistered) {
                            publish(EmailAuthContract.Event.OpenEmailLogin(email))
                        } else {
                            publish(EmailAuthContract.Event.OpenRegistration(email))
                        }
                    }
                    is Failure -> {
                        val error = result.error
                        publish(EmailAuthContract.Event.EmailAvailabilityCheckProgressState(false))
                        publish(
                            EmailAuthContract.Event.EmailAvailabilityCheckFail(
                                error as AuthException
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * dispatch has to run on mainContext; withContext switches back even when the caller is inside
     * an ioContext block.
     */
    private suspend fun dispatchOnMainContext(message: AuthEntryMessage) {
        withContext(mainContext) {
            this@AuthEntryExecutor.run {
                dispatch(
                    message
                )
            }
        }
    }

    private fun observeSocialLogin(ssoEventOrigin: SsoEventOrigin) {
        // The SSO origin is passed to the session manager synchronously, before the collector is
        // launched.
        loginRepository.onSsoEvent(ssoEventOrigin)
        // Each call launches its own collector, so repeating this action adds another collector
        // instead of replacing the first.
        scope.launch {
            // Only login results from the event stream are handled here
            EventBus.events
                .filter { (it is AppEvent.LoginResult) }
                .collectLatest {
                    when (it) {
                        is AppEvent.LoginResult.SuccessResult -> {
                            onSocialLoginSuccess(
                                it.userInfo,
                                ssoEventOrigin
                            )
                        }

                        is AppEvent.LoginResult.ErrorResult -> {
                            onSocialLoginError(
                                it.error as AuthException,
                                ssoEventOrigin
                            )
                        }

                        else -> Unit
                    }
                }
        }
        // The social buttons are loaded after the collector has been launched, on a separate
        // coroutine.
        setupSocialButtons()
    }

    /**
     * Reads the session manager's userInfoResult on ioContext; a Failure is ignored, so nothing is
     * dispatched.
     */
    private fun onEmailRegisterResult() {
        scope.launch {
            withContext(ioContext) {
                loginRepository.userInfoResult.run {
                    when (this) {
                        is Success -> {
                            // Unlike a social login success, this Logged message keeps the back
                            // stack (shouldPopBackstack = false).
                            dispatchOnMainContext(
                                AuthEntryMessage.Logged(
                                    userInfo = this.value,
                                    shouldPopBackstack = false
                                )
                            )
                        }
                        is Failure -> Unit
                    }
                }
            }
        }
    }

    private suspend fun onSocialLoginError(
        error: AuthException,
        ssoEventOrigin: SsoEventOrigin
    ) {
        // The provider is always reported as GOOGLE, along with the server error code from the
        // exception.
        analyticsTracker.onSignInFailed(
            ssoEventOrigin.toPlacementSection(),
            LoginProvider.GOOGLE,
            error.serverErrorCode
        )
        dispatchOnMainContext(AuthEntryMessage.Error(error, false))
    }

    private suspend fun onSocialLoginSuccess(
        result: UserInfo?,
        ssoEventOrigin: SsoEventOrigin
    ) {
        // A successful social login is reported as a sign-up start with provider GOOGLE, and the
        // Logged message then pops the back stack.
        analyticsTracker.onSignUpStarted(
            ssoEventOrigin.toPlacementSection(),
            LoginProvider.GOOGLE
        )
        dispatchOnMainContext(
            AuthEntryMessage.Logged(
                result,
                true
            )
        )
    }


    private fun reportGoogleLoginActivity(loginActivityRepository: LoginService) {
        // Only records Google as the selected network on the supplied LoginService; no login is
        // started here.
        loginActivityRepository.selectSocialNetwork(SocialNetwork.GOOGLE)
    }

    private fun setupSocialButtons() {
        scope.launch {
            withContext(ioContext) {
                // Null entries are dropped on success, and a failure dispatches an empty list, so
                // the state always gets a fresh list instead of keeping the old one.
                when (val result = socialProvidersRepository.fetchSocialNetworks()) {
                    is Success -> dispatchOnMainContext(
                        AuthEntryMessage.SocialNetworks(
                            result.value.filterNotNull()
                        )
                    )
                    is Failure -> dispatchOnMainContext(
                        AuthEntryMessage.SocialNetworks(
                            emptyList()
                        )
                    )
                }
            }
        }
    }
}
