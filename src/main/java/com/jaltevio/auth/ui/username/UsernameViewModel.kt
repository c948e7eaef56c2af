/*
 * Sets a user's nickname in steps. update checks the stored access token and asks the auth service
 * whether the nickname is free; if it is, updateProfile saves it and reloads the user info. Each
 * step reports through publish as a UiState on a shared flow that the UI reads from events.
 * Network work runs on the IO dispatcher inside viewModelScope. Failed results and thrown errors
 * both end as Feedback.Failure holding an AuthException.
 */
package com.jaltevio.auth.ui.username

import app.analytics3.AnalyticsEventListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthErrorCode
import auth.FieldValue
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.AuthService
import auth2.SessionManager2
import app.res.ids.StringRes
import result.Failure
import result.Success
import result.Result

class UsernameViewModel(
    private val authRepository: AuthService,
    private val loginRepository: SessionManager2,
    private val analyticsTracker: AnalyticsEventListener,
    private val ioContext: CoroutineDispatcher,
    private val mainContext: CoroutineDispatcher
) : ViewModel() {

    /**
     * No replay or buffer is set, so emit waits for the current collectors, and a state sent while
     * nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<UiState>()
    val events: Flow<UiState>
        get() = mutableEvents

    init {
        viewModelScope.launch {
            // Only collectors that are already subscribed receive this Idle.
            publish(UiState.Idle)
        }
    }

    private fun toAuthException(authExceptionType: AuthErrorCode): AuthException =
        AuthException.AuthExceptionBuilder(authExceptionType).build()

    private suspend fun publish(state: UiState) {
        // Emitting on mainContext gives collectors every state on one dispatcher, whatever context
        // the caller runs on.
        withContext(mainContext) {
            mutableEvents.emit(state)
        }
    }

    private suspend fun publishFailure(authException: AuthException) {
        publish(
            UiState.Feedback.Failure(authException)
        )
    }

    fun update(nickname: String) {
        // Blank input such as "   " returns without publishing any state.
        if (nickname.isBlank()) {
            return
        }
        viewModelScope.launch(ioContext) {
            // This check runs before any network call, so a null or blank token stops here with
            // EMPTY_TOKEN.
            if (loginRepository.accessToken.isNullOrBlank()) {
                publish(UiState.Feedback.Failure(toAuthException(AuthErrorCode.EMPTY_TOKEN)))
                return@launch
            }
            publish(UiState.Loading(StringRes.sso_username_validating))
            // The outer result holds any exception thrown by the call itself
            val result: Result<Result<Boolean, Throwable>, Throwable> = try {
                Success(authRepository.isNicknameAvailable(FieldValue("nickname", nickname).toString()))
            } catch (e: Throwable) {
                Failure(e)
            }
            // Success(Success(true)) moves on to updateProfile, Success(Success(false)) is
            // reported as UNEXPECTED_ERROR, and an inner Failure passes its error on.
            if (result is Success) {
                val isAvailable = result.value
                if (isAvailable is Success) {
                    if (isAvailable.value) {
                        // updateProfile starts its own coroutine, so this one ends at once while
                        // its states arrive later.
                        updateProfile(nickname)
                    } else
                        publish(UiState.Feedback.Failure(toAuthException(AuthErrorCode.UNEXPECTED_ERROR)))
                }
                if (isAvailable is Failure) {
                    publish(UiState.Feedback.Failure(isAvailable.error as AuthException))
                }
            }
            if (result is Failure) {
                // A thrown error that is not an AuthException, such as an IOException, is replaced
                // by UNEXPECTED_ERROR.
                publish(UiState.Feedback.Failure((result.error as? AuthException) ?: toAuthException(AuthErrorCode.UNEXPECTED_ERROR)))
            }
        }
    }

    /**
     * Publishes Loading(update). On success it then publishes Loading(reload) and Feedback.Success
     * with the reload result; otherwise it publishes a Failure for the step that failed.
     */
    private fun updateProfile(nickname: String) {
        viewModelScope.launch(ioContext) {
            publish(UiState.Loading(StringRes.sso_profile_update))
            // The outer result holds any exception thrown while updating and reloading
            val outcome: Result<Result<Boolean, Throwable>, Throwable> = try {
                val result =
                    authRepository.updateUserNickname(loginRepository.accessToken.orEmpty(), nickname)
                if (result is Success) {
                    analyticsTracker.onBookmarkAdded()
                    publish(UiState.Loading(StringRes.sso_profile_reload))
                    // The token is read again here rather than reused from the update call.
                    val reloadResult = loginRepository.fetchUserInfo(loginRepository.accessToken.orEmpty())
                    if (reloadResult is Success) {
                        publish(UiState.Feedback.Success(reloadResult))
                    }
                    if (reloadResult is Failure) {
                        publishFailure(reloadResult.error as AuthException)
                    }
                }
                if (result is Failure) {
                    publishFailure(result.error as AuthException)
                }
                // Nothing reads this wrapped value; only an outer Failure produces more output.
                Success(result)
            } catch (e: Throwable) {
                Failure(e)
            }
            // This covers anything thrown in the try block, including by the publish calls inside
            // it.
            if (outcome is Failure) {
                publish(UiState.Feedback.Failure((outcome.error as? AuthException) ?: toAuthException(AuthErrorCode.UNEXPECTED_ERROR)))
            }
        }
    }

    sealed class UiState {
        object Idle : UiState()
        /**
         * Holds a StringRes id such as sso_username_validating, not display text.
         */
        data class Loading(val loadingMessage: Int) : UiState()
        sealed class Feedback : UiState() {
            data class Success(val result: Result<UserInfo?, Throwable>) : Feedback()
            data class Failure(val authException: AuthException) : Feedback()
        }
    }
}
