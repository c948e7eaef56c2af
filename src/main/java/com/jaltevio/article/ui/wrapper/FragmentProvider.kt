/*
 * Wraps a fragment as a zero-argument function that returns that same instance on each call.
 */
package com.jaltevio.article.ui.wrapper

import androidx.fragment.app.Fragment

/**
 * Returns the fragment instance used.
 */
class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
