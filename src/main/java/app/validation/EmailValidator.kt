/*
 * Validator that returns 0 when the text matches Android's email address pattern and -1 otherwise,
 * with null checked as an empty string.
 */
package app.validation

import android.util.Patterns
import auth.FieldValue
import app.res.ids.StringRes
import forms.Validator

class EmailValidator : Validator {
    override fun validate(text: String?, values: List<FieldValue>): Int {
        return if (Patterns.EMAIL_ADDRESS.matcher(text.orEmpty()).matches()) 0 else -1
    }

    override fun getErrorResId(validatorResult: Int): Int {
        // The same message is returned whatever the result code.
        return StringRes.trinity_mirror_error_invalid_email_address
    }
}
