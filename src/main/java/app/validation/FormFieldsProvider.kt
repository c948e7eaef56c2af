/*
 * Builds the field rules for an SSO form. Email and password are always included, each with its
 * own validator. A display-name field is added only when the event origin is Comments.
 * createEmptyFields returns no fields.
 */
package app.validation

import app.res.ids.StringRes
import com.jaltevio.domain.model.auth.SsoEventOrigin
import forms.Validator

class FormFieldsProvider(private val ssoEventOrigin: SsoEventOrigin) {

    fun createFields(): List<ValidationRule> {
        val emailValidator = EmailValidator()
        val passwordValidator = PasswordValidator()
        // Mutable so that the optional username rule can be appended below.
        val fields = mutableListOf(
            ValidationRule(
                "email",
                StringRes.trinity_mirror_field_email,
                ValidationRule.FieldType.EMAIL,
                arrayOf<Validator>(emailValidator)
            ),
            ValidationRule(
                "password",
                StringRes.trinity_mirror_field_password,
                ValidationRule.FieldType.PASSWORD,
                arrayOf<Validator>(passwordValidator)
            )
        )

        // The username rule goes last and passes no validators, so it gets the default empty array
        // and stays enabled.
        if (ssoEventOrigin == SsoEventOrigin.Comments) {
            fields.add(
                ValidationRule(
                    "username",
                    StringRes.trinity_mirror_field_display_name,
                    ValidationRule.FieldType.USERNAME
                )
            )
        }

        return fields
    }

    fun createEmptyFields(): List<ValidationRule> {
        return emptyList()
    }
}
