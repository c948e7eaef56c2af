/*
 * Runs the registration form's logic as a coroutine executor. It builds the field rules for the
 * sign-on origin, keeps the entered values, validates them and calls the auth service. The values
 * live in one insertion-ordered map shared by every intent, and each Show message carries a copy
 * of it. FillFields has to come before a register request that passes validation, because that
 * request reads the origin FillFields sets.
 */
package com.jaltevio.auth.ui.registeremail

import app.account2.ErrorMessage
import app.validation.FormFieldsProvider
import app.validation.ValidationRule
import auth.FieldState
import auth.FieldValue
import auth2.AuthService
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.solrodor.news.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

/** The registration form's executor: its fields for the origin, their validation, and the account's creation. */
class LoginAccessor(
    private val authService: AuthService,
    mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
) : CoroutineExecutor<RegisterEmailContract.Intent2, Nothing, RegisterEmailContract.State, RegisterEmailMessage, RegisterEmailContract.Effect>(mainContext) {
    private var fields: List<ValidationRule> = emptyList()
    /**
     * Keyed by field id, so storing a value for an existing field replaces it while keeping the
     * field's original position.
     */
    private val values = LinkedHashMap<String, FieldValue>()
    private lateinit var ssoEventOrigin: SsoEventOrigin

    override fun executeIntent(intent: RegisterEmailContract.Intent2, getState: () -> RegisterEmailContract.State) {
        when (intent) {
            is RegisterEmailContract.Intent2.InitPage -> publish(RegisterEmailContract.Effect.NavigateToPage(intent.page))
            is RegisterEmailContract.Intent2.InitValues ->
                intent.initValues?.getString("email")?.let { values["email"] = FieldValue("email", it) }
            is RegisterEmailContract.Intent2.FillFields -> {
                ssoEventOrigin = intent.ssoEventOrigin
                fields = FormFieldsProvider(intent.ssoEventOrigin).createFields()
                show()
            }
            is RegisterEmailContract.Intent2.StoreValues -> store(intent.values)
            is RegisterEmailContract.Intent2.RegisterClicked -> register(intent.values)
        }
    }

    private fun store(list: List<FieldValue>) = list.forEach { values[it.field] = it }

    /**
     * Every field gets the same enabled flag, so show(enabled = false) locks the whole form while
     * the request runs.
     */
    private fun show(enabled: Boolean = true) = dispatch(
        RegisterEmailMessage.Show(fields, values.toMap(), fields.associate { it.fieldId to FieldState(enabled) }, R.string.registration_create_account)
    )

    private fun register(list: List<FieldValue>) {
        store(list)
        // For each rule, only the first validator returning a non-zero code counts. A field
        // failing two validators reports only the first one's message, and fields with no failure
        // are left out of the map.
        val errors = fields.mapNotNull { rule ->
            rule.getValidators().asSequence()
                .map { it to it.validate(values[rule.fieldId]?.value, list) }
                .firstOrNull { it.second != 0 }
                ?.let { (validator, code) -> rule.fieldId to ErrorMessage(validator.getErrorResId(code)) }
        }.toMap()
        if (errors.isNotEmpty()) {
            publish(RegisterEmailContract.Effect.ShowErrorValidation(errors))
            return
        }
        publish(RegisterEmailContract.Effect.ShowLoading)
        show(enabled = false)
        // The service call runs on the IO dispatcher, and its result is dispatched back on the
        // executor's main context.
        scope.launch {
            when (val result = withContext(ioContext) { authService.registerUser(values.toMap(), ssoEventOrigin) }) {
                is Success -> dispatch(RegisterEmailMessage.Registered(result.value.email))
                is Failure -> {
                    // The form is re-enabled first, and then the error message becomes the latest
                    // state.
                    show()
                    dispatch(RegisterEmailMessage.Error(result.error as AuthException))
                }
            }
        }
    }
}
