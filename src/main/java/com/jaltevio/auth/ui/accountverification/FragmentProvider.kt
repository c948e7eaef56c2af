/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.jaltevio.auth.ui.accountverification

import androidx.fragment.app.Fragment

class FragmentProvider<F : Fragment>(private val fragment: F) : () -> F {
    override fun invoke(): F {
        return fragment
    }
}
