/*
 * Events for the registration form: setting up a page, seeding values from a Bundle, filling
 * fields for an SSO origin, and storing or submitting field values.
 */
package com.jaltevio.auth.ui.registeremail

import android.os.Bundle
import com.jaltevio.domain.model.auth.SsoEventOrigin
import auth.FieldValue

sealed class FormEvent {
    data class InitPage(val page: Int) : FormEvent()
    data class InitValues(val initValues: Bundle?) : FormEvent()
    data class FillFields(val ssoEventOrigin: SsoEventOrigin) : FormEvent()
    data class StoreValues(val values: List<FieldValue>) : FormEvent()
    data class RegisterClicked(val values: List<FieldValue>) : FormEvent()
}
