/*
 * Turns each reset intent into store results: it publishes a reset side effect, marks the state as
 * submitting, checks the two password entries locally and only then calls the auth service on the
 * IO dispatcher. Validation failures are dispatched at once on the calling thread, while service
 * outcomes are switched back to the main dispatcher before dispatch. Failures reach the reducer as
 * AuthException instances built with an error code, labels and related field names.
 */
package com.jaltevio.auth.ui.updatepassword

import app.analytics3.AnalyticsEventListener
import auth.AuthErrorCode
import auth2.AuthService
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordIntent
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordModel
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordSideEffect
import com.jaltevio.domain.model.auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Failure
import result.Result
import result.Success

class UpdatePasswordExecutor(
    private val authRepository: AuthService,
    private val analyticsTracker: AnalyticsEventListener,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<UpdatePasswordIntent, Unit, UpdatePasswordModel, UpdatePasswordResult, UpdatePasswordSideEffect>(
    mainContext
) {
    override fun executeIntent(
        intent: UpdatePasswordIntent,
        getState: () -> UpdatePasswordModel
    ) {
        when (intent) {
            is UpdatePasswordIntent.ResetPassword -> {
                // The reset label is published before any validation, so it goes out on every
                // click, even when validation then fails.
                publish(UpdatePasswordSideEffect.Reset)
                updatePassword(
                    intent.token,
                    intent.password,
                    intent.confirmPassword,
                    intent.notMatchingErrorText,
                    intent.notEmptyErrorText
                )
            }
        }
    }

    private fun updatePassword(
        token: String,
        password: String,
        confirmPassword: String,
        notMatchingErrorText: String,
        notEmptyErrorText: String
    ) {
        // Submitting is dispatched before validation, and a local failure replaces it straight
        // away with a Failure outcome.
        dispatch(UpdatePasswordResult.Submitting)
        when (val validation = validate(password, confirmPassword, notMatchingErrorText, notEmptyErrorText)) {
            is Success -> {
                // The service call runs on ioContext inside the executor scope, so it is cancelled
                // along with the store, and its results come back through dispatchOnMainContext.
                scope.launch(ioContext) {
                    when (val response = authRepository.resetPassword(token, password, confirmPassword)) {
                        is Success -> {
                            analyticsTracker.onCommentPosted()
                            dispatchOnMainContext(UpdatePasswordResult.Outcome.Success)
                        }

                        is Failure -> {
                            dispatchOnMainContext(UpdatePasswordResult.Outcome.Failure(response.error as AuthException))
                        }
                    }
                }
            }

            is Failure -> {
                dispatch(UpdatePasswordResult.Outcome.Failure(validation.error as AuthException))
            }
        }
    }

    private fun validate(
        password: CharSequence,
        confirmPassword: CharSequence,
        notMatchingErrorText: String,
        notEmptyErrorText: String
    ): Result<Boolean, Throwable> {
        return when {
            // Checks run in order: both entries non-empty and equal passes, and any empty entry
            // fails next, so an empty password against a non-empty confirmation reports emptiness,
            // not a mismatch. For example, "abc" and "abd" reach the mismatch branch with
            // notMatchingErrorText as the label.
            password.isNotEmpty() && confirmPassword.isNotEmpty() && password == confirmPassword -> Success(
                true
            )

            password.isEmpty() || confirmPassword.isEmpty() -> {
                val throwable = emptyFieldsError(
                    password,
                    confirmPassword,
                    notEmptyErrorText
                )
                Failure(throwable)
            }

            password != confirmPassword -> {
                val throwable = AuthException.AuthExceptionBuilder(AuthErrorCode.FIELDS_MUT_BE_EQUAL)
                    .addLabel(notMatchingErrorText).build()
                Failure(throwable)
            }

            else -> {
                val throwable = AuthException.AuthExceptionBuilder(AuthErrorCode.UNEXPECTED_ERROR).build()
                Failure(throwable)
            }
        }
    }

    private fun emptyFieldsError(
        password: CharSequence,
        confirmPassword: CharSequence,
        notEmptyErrorText: String
    ): AuthException {
        // Labels and field names are filled in parallel, one pair per empty entry. With both
        // entries empty, the result holds notEmptyErrorText twice and the fields password and
        // confirm_password in that order.
        val labels = mutableListOf<String>()
        val fieldsRelated = mutableListOf<String>()

        if (password.isEmpty()) {
            labels.add(notEmptyErrorText)
            fieldsRelated.add("password")
        }

        if (confirmPassword.isEmpty()) {
            labels.add(notEmptyErrorText)
            fieldsRelated.add("confirm_password")
        }

        return AuthException.AuthExceptionBuilder(AuthErrorCode.FIELD_MUST_BE_NON_EMPTY)
            .addLabels(labels)
            .addFieldsRelated(fieldsRelated)
            .build()
    }

    /**
     * Switches from the IO dispatcher to mainContext so that dispatch runs on the main thread, as
     * MVIKotlin stores expect.
     */
    private suspend fun dispatchOnMainContext(result: UpdatePasswordResult) {
        withContext(mainContext) { dispatch(result) }
    }
}
