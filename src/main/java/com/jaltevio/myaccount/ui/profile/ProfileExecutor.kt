/*
 * Drives a profile screen in MVIKotlin style. The Dismissed action loads user info from the
 * session manager on the IO dispatcher, then returns to the main dispatcher to show it or to
 * report an error label. Intents record an account deletion and handle initialisation.
 */
package com.jaltevio.myaccount.ui.profile

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import result.Failure
import result.Success
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.SessionManager2

class ProfileExecutor(
    private val loginRepository: SessionManager2,
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<ProfileContract.Intent, ProfileAction, ProfileContract.State, ProfileViewState, ProfileContract.Label>(
        mainContext
    ) {

    override fun executeAction(action: ProfileAction, getState: () -> ProfileContract.State) {
        when (action) {
            is ProfileAction.Dismissed -> getUserInfo()
        }
    }

    override fun executeIntent(
        intent: ProfileContract.Intent,
        getState: () -> ProfileContract.State
    ) {
        when (intent) {
            is ProfileContract.Intent.AccountDeleted -> accountDeleted(intent.userInfo)
            is ProfileContract.Intent.EmailUsButtonClicked -> emailUs(intent.emailContent)
            // Initialise changes no state and only publishes NoLabel.
            ProfileContract.Intent.Initialise -> publish(ProfileContract.Label.NoLabel)
        }
    }

    private fun getUserInfo() {
        // The session manager is read on ioContext, and dispatch and publish are then wrapped in
        // withContext(mainContext) so they run on the main dispatcher.
        scope.launch(ioContext) {
            val result = loginRepository.userInfoResult
            if (result is Success) {
                val authResponse = result.value
                withContext(mainContext) {
                    dispatch(ProfileViewState.Initialized(authResponse))
                }
            }
            if (result is Failure) {
                // The error is cast to AuthException to get the exceptionType carried by the
                // label.
                val authException = result.error as AuthException
                withContext(mainContext) {
                    publish(ProfileContract.Label.DisplayUserFetchingError(authException.exceptionType))
                }
            }
        }
    }

    private fun emailUs(content: ProfileDefaults) {
    }

    private fun accountDeleted(userInfo: UserInfo) {
        // This coroutine runs on the executor's main scope, so the Empty state below is dispatched
        // at once, before updateUserInfo finishes.
        scope.launch {
            loginRepository.updateUserInfo(userInfo)
        }
        dispatch(ProfileViewState.Empty)
    }
}
