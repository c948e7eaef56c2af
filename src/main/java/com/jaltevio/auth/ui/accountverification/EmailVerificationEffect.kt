/*
 * Sealed effect type whose single case marks email verification as started.
 */
package com.jaltevio.auth.ui.accountverification

sealed class EmailVerificationEffect {
    object Started : EmailVerificationEffect()
}
