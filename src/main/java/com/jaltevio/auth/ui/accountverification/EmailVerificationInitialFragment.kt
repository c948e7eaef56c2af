/*
 * Supplies the initial email verification layout resource to its base class and adds no behaviour
 * of its own.
 */
package com.jaltevio.auth.ui.accountverification

import auth.R

class EmailVerificationInitialFragment : EmailVerificationInitialFragmentBase(
    R.layout.fragment_email_verification_initial
)
