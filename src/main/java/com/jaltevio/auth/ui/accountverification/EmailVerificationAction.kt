/*
 * Lists the actions a view can send; verifying an email carries its token.
 */
package com.jaltevio.auth.ui.accountverification

public sealed class EmailVerificationAction {
    data class VerifyEmail(val token: String) : EmailVerificationAction()
}
