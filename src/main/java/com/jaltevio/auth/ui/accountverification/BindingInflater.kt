/*
 * Exposes the generated binding's bind function as a plain function that maps a root view to its
 * binding.
 */
package com.jaltevio.auth.ui.accountverification

import android.view.View
import app.binding.EmailVerificationBinding as FragmentEmailVerificationBinding

internal object BindingInflater :
    (View) -> FragmentEmailVerificationBinding by FragmentEmailVerificationBinding::bind
