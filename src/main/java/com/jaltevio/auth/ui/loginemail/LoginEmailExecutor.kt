/*
 * Turns login-screen intents into messages and labels for an MVIKotlin store. A setup intent
 * stores prefilled login params and dispatches them for display. A login click validates email and
 * password and publishes field errors; if any field fails it stops there, otherwise it publishes a
 * loading label and runs the login on the IO dispatcher. A successful token result is saved and
 * exchanged for user info, and the outcome goes to analytics and the session manager before a
 * Logged or Error message is dispatched on the main dispatcher. The loginParams field links both
 * paths: a flag set during setup carries into later login attempts.
 */
package com.jaltevio.auth.ui.loginemail

import app.analytics3.AnalyticsEventListener
import app.analytics3.LoginProvider
import app.analytics3.toPlacementSection
import auth.logAuthException
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.LoginParams
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import app.account2.ErrorMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import auth2.LoginService
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import result.Failure
import result.Result
import result.Success
import app.validation.EmailValidator
import app.validation.PasswordValidator

class LoginEmailExecutor(
    private val analyticsTracker: AnalyticsEventListener,
    private val loginRepository: SessionManager2,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    private val emailValidator: EmailValidator
) : CoroutineExecutor<LoginEmailComponent.LoginEmailIntent, Unit, LoginEmailComponent.LoginEmailState, LoginEmailMsg, LoginEmailComponent.LoginEmailLabel>(mainContext) {

    /**
     * Assigned either by a setup intent or by a login attempt; before either happens it is read
     * only behind the isInitialized check in createLoginParams.
     */
    private lateinit var loginParams: LoginParams

    override fun executeIntent(
        intent: LoginEmailComponent.LoginEmailIntent,
        getState: () -> LoginEmailComponent.LoginEmailState
    ) {
        when (intent) {
            is LoginEmailComponent.LoginEmailIntent.SetupLoginParameters -> {
                applyLoginParams(intent.loginParams)
            }
            is LoginEmailComponent.LoginEmailIntent.LoginClicked -> {
                login(intent.email, intent.password, intent.ssoEventOrigin, intent.loginActivityRepository)
            }
          
        }
    }

    /**
     * Carries the redirectFromLinking flag over from earlier params and falls back to false if
     * none were applied yet. E.g. setup with redirectFromLinking=true followed by a click gives
     * the typed email and password with the flag still true.
     */
    private fun createLoginParams(email: String, password: String) =
        LoginParams(
            email = email,
            password = password,
            redirectFromLinking = ::loginParams.isInitialized && loginParams.redirectFromLinking
        )

    private fun login(
        email: String,
        password: String,
        ssoEventOrigin: SsoEventOrigin,
        loginActivityRepository: LoginService
    ) {
        // The callback runs even when nothing failed, so a FieldValidationError label with an
        // empty list is published on every click, valid or not.
        val isValidInput = validateInput(email, password) {
            reportValidationErrors(it)
        }
        if (isValidInput) {
            publish(LoginEmailComponent.LoginEmailLabel.ShowLoading)
            // Assigned before the coroutine starts, so the coroutine sends this attempt's email
            // and password.
            loginParams = createLoginParams(email, password)
            // Network and token calls run on ioContext; onSuccess and onError move back to
            // mainContext before dispatching.
            scope.launch(ioContext){
                val tokensResult = loginActivityRepository.login2(loginParams)

                val userResult = when (tokensResult) {
                    is Success -> {
                        val tokens = tokensResult.value
                        // Tokens are stored before the user-info request, which is made with the
                        // same access token.
                        loginRepository.saveTokens(tokens.accessToken.value, tokens.refreshToken.value)
                        loginRepository.fetchUserInfoByAccessToken(tokens.accessToken.value)
                    }
                    is Failure -> Failure(tokensResult.error)
                }
                // Analytics runs first, then the session manager, then the store message.
                handleLoginResult(ssoEventOrigin, userResult)
                loginRepository.handleUserInfoResult(userResult, ssoEventOrigin)
                if(userResult is Success) onSuccess(userResult.value)
                if(userResult is Failure) onError(userResult.error as AuthException)
            }
        }
    }

    private fun reportValidationErrors(errors: List<Pair<String, ErrorMessage>>) {
        publish(LoginEmailComponent.LoginEmailLabel.FieldValidationError(errors))
    }

    /**
     * Dispatch is moved to mainContext because this is called from the IO coroutine; the exception
     * is logged at once on the calling thread.
     */
    private fun onError(authException: AuthException) {
        scope.launch(mainContext) {
            dispatch(LoginEmailMsg.Error(authException))
        }
        (authException).logAuthException()

    }

    private fun onSuccess(userInfo: UserInfo) {
        scope.launch(mainContext) {
            dispatch(LoginEmailMsg.Logged(userInfo))
        }
    }

    /**
     * Reached directly from executeIntent, so dispatch needs no context switch here.
     */
    private fun applyLoginParams(loginParams: LoginParams) {
        this.loginParams = loginParams
        dispatch(LoginEmailMsg.Show(loginParams.email, loginParams.redirectFromLinking))
    }

    /**
     * Success reports a sign-up start and failure reports a sign-up failure with the server error
     * code, both tagged with the EMAIL provider and the placement taken from the origin.
     */
    private fun handleLoginResult(ssoEventOrigin: SsoEventOrigin, loginResponse: Result<UserInfo, Throwable>) {
        when (loginResponse) {
            is Success -> {
                val userInfo = loginResponse.value
                analyticsTracker.onSignUpStarted(ssoEventOrigin.toPlacementSection(), LoginProvider.EMAIL)
            }
            is Failure -> {
                val error = loginResponse.error as AuthException
                analyticsTracker.onSignUpFailed(
                    ssoEventOrigin.toPlacementSection(),
                    LoginProvider.EMAIL,
                    error.serverErrorCode
                )
            }
        }
    }

    /**
     * Gathers errors keyed by field name so that both fields can be flagged in one pass, and
     * returns true only if nothing was added. E.g. an invalid email with an empty password gives
     * two entries and false.
     */
    private fun validateInput(
        email: String, password: String,
        errors: (List<Pair<String, ErrorMessage>>) -> Unit
    ): Boolean {
        val errorList = mutableListOf<Pair<String, ErrorMessage>>()

        // A non-zero code means the email failed validation
        val emailValidation = emailValidator.validate(email, emptyList())
        if (emailValidation != 0) {
            errorList.add("email" to ErrorMessage(emailValidator.getErrorResId(emailValidation)))
        }

        // Validation code reported for an empty password
        if (password.isEmpty()) {
            // Only emptiness is checked for the password here; its content is not validated.
            errorList.add("password" to ErrorMessage(PasswordValidator().getErrorResId(-6)))
        }

        errors(errorList)
        return errorList.isEmpty()
    }
}
