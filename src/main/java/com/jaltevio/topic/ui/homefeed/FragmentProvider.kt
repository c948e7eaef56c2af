/*
 * Returns the same fragment instance on every call, exposed as a function.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
