package com.jaltevio.auth.ui.registeremail.form

import android.view.View

/** A field of the registration form: its view and the value that it holds. */
abstract class RegisterField<V : View>(val view: V, val fieldId: String) {
    abstract val value: String?

    abstract fun setValue(value: String)

    abstract fun setEnabled(isEnabled: Boolean)

    abstract fun showError(errorMessage: String)

    abstract fun hideError()
}
