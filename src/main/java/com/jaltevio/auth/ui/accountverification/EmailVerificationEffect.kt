package com.jaltevio.auth.ui.accountverification

sealed class EmailVerificationEffect {
    object Dismissed : EmailVerificationEffect()
}
