/*
 * Wraps a Fragment as a no-argument function that returns the same instance on every call.
 */
package com.jaltevio.premium.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
