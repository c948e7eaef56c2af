package forms

import auth.FieldValue

/** Checks a form field's text: 0 when valid, else a code that [getErrorResId] turns into the error's string. */
interface Validator {
    fun validate(text: String?, values: List<FieldValue>): Int

    fun getErrorResId(validatorResult: Int): Int
}
