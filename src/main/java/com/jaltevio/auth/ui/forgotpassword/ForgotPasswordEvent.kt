/*
 * User actions on the forgot-password screen, later turned into store intents.
 */
package com.jaltevio.auth.ui.forgotpassword

sealed class ForgotPasswordEvent {
    data class ResetPasswordClicked(val email: String) : ForgotPasswordEvent()
    data object MarkProcedureCompleted : ForgotPasswordEvent()
}
