/*
 * Wraps a fragment as a no-argument producer returning that same instance.
 */
package com.jaltevio.auth.ui.base

import androidx.fragment.app.Fragment

class EntryFragmentProvider(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
