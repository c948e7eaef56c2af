/*
 * Defines the MVI store contract for the email registration screen: the view sends Intent2 values
 * in, observes State, and receives one-off Effect values as store labels. State starts as
 * Initializing and is replaced by Show, Registered or Error as the store reports messages.
 */
package com.jaltevio.auth.ui.registeremail

import android.os.Bundle
import auth.FieldState
import auth.FieldValue
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import app.validation.ValidationRule as RegisterField
import com.arkivanov.mvikotlin.core.store.Store
import app.account2.ErrorMessage

interface RegisterEmailContract : Store<RegisterEmailContract.Intent2, RegisterEmailContract.State, RegisterEmailContract.Effect> {

    sealed class Effect {

        /**
         * One-off effect carrying validation error messages, each keyed by a string.
         */
        data class ShowErrorValidation(
                val errorValidator: Map<String, ErrorMessage>
        ) : Effect()

        data object ShowLoading : Effect()

        /**
         * Not a data class, so two NavigateToPage effects with the same page are not equal by
         * value.
         */
        class NavigateToPage(val page: Int) : Effect()
    }

    sealed class Intent2 {

        data class InitPage(val page: Int) : Intent2()

        data class StoreValues(val values: List<FieldValue>) : Intent2()

        data class RegisterClicked(val values: List<FieldValue>) : Intent2()

        data class FillFields(val ssoEventOrigin: SsoEventOrigin) : Intent2()

        /**
         * initValues may be null, so handlers must cope with there being no initial bundle.
         */
        data class InitValues(val initValues: Bundle?) : Intent2()

    }

    sealed class State {
        /**
         * values and states are maps keyed by string, so each key holds at most one FieldValue and
         * one FieldState.
         */
        data class Show(
            val registerFields: List<RegisterField>,
            val values: Map<String, FieldValue>,
            val states: Map<String, FieldState>,
            val buttonLabel: Int,
        ) : State()

        data class Registered(val email: String) : State()

        data class Error(val authException: AuthException) : State()

        data object Initializing : State()
    }
}
