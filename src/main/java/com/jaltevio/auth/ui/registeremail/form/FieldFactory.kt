package com.jaltevio.auth.ui.registeremail.form

import android.content.Context
import app.validation.ValidationRule
import com.jaltevio.domain.model.auth.SsoEventOrigin

/** Builds the view of a registration field by its type. */
object FieldFactory {
    fun create(context: Context, registerField: ValidationRule, ssoEventOrigin: SsoEventOrigin): RegisterField<*> =
        TextField.create(context, registerField)
}
