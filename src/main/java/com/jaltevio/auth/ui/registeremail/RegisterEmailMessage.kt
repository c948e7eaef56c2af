/*
 * Messages from the registration executor to its reducer. Each is one of three: a full form
 * snapshot (rules, values, per-field enabled flags and the button's string resource id), the
 * registered e-mail, or an auth error.
 */
package com.jaltevio.auth.ui.registeremail

import app.validation.ValidationRule
import auth.FieldState
import auth.FieldValue
import com.jaltevio.domain.model.auth.AuthException

sealed class RegisterEmailMessage {
    data class Show(
        val registerFields: List<ValidationRule>,
        val values: Map<String, FieldValue>,
        val states: Map<String, FieldState>,
        val buttonLabel: Int,
    ) : RegisterEmailMessage()

    data class Registered(val email: String) : RegisterEmailMessage()

    data class Error(val authException: AuthException) : RegisterEmailMessage()
}
