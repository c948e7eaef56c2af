/*
 * Describes one form field by id, title resource and type, with its validators and an enabled
 * flag.
 */
package app.validation

import forms.Validator

open class ValidationRule(
    open val fieldId: String,
    open val titleResId: Int,
    open val fieldType: FieldType,
    private val fieldValidators: Array<Validator> = arrayOf(),
    private val enabled: Boolean = true
) {

    enum class FieldType {
        USERNAME,
        POSTAL_CODE,
        EMAIL,
        PASSWORD,
        COMBO,
        DATE
    }

    fun getValidators(): Array<Validator> {
        // Returns a copy, so callers cannot replace entries in the rule's own array.
        return fieldValidators.copyOf()
    }
}
