/*
 * Wraps a text input layout, inflated from a shared field layout, as one registration form field
 * that reads and writes its text and error. The companion inflates the view, sets its hint from
 * the rule's title and its input type from the field type, and then wraps it.
 */
package com.jaltevio.auth.ui.registeremail.form

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.validation.ValidationRule
import com.google.android.material.textfield.TextInputLayout
import resources.R

/** A text field of the registration form: e-mail, password, user name or postal code. */
class TextField(fieldView: RelativeLayout, fieldId: String) : RegisterField<RelativeLayout>(fieldView, fieldId) {
    private val inputLayout: TextInputLayout = fieldView.findViewById(R.id.tilRegisterField)

    /**
     * Throws if the layout has no edit text, as setValue also does.
     */
    override val value: String
        get() = inputLayout.editText!!.text.toString()

    override fun setValue(value: String) {
        inputLayout.editText!!.setText(value)
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Only the edit text is disabled; the layout around it is left unchanged.
        inputLayout.editText?.isEnabled = isEnabled
    }

    override fun showError(errorMessage: String) {
        inputLayout.error = errorMessage
        inputLayout.isErrorEnabled = true
    }

    override fun hideError() {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    companion object {
        fun create(context: Context, registerField: ValidationRule): RegisterField<*> {
            // Inflated with no parent, so no layout params are attached to the root until a caller
            // adds it to a container.
            val fieldView = LayoutInflater.from(context).inflate(R.layout.view_register_field_def, null, false) as RelativeLayout
            val inputLayout = fieldView.findViewById<TextInputLayout>(R.id.tilRegisterField)
            inputLayout.hint = context.getString(registerField.titleResId)
            inputLayout.editText!!.inputType = when (registerField.fieldType) {
                // Field types other than e-mail and password, such as a user name, get plain text
                // input.
                ValidationRule.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                ValidationRule.FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                else -> InputType.TYPE_CLASS_TEXT
            }
            return TextField(fieldView, registerField.fieldId)
        }
    }
}
