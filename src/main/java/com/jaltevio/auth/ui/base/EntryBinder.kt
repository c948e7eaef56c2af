/*
 * Binds an existing view through FragmentAuthEntryBinding.bind, usable wherever a View-to-binding
 * function is expected.
 */
package com.jaltevio.auth.ui.base

import android.view.View
import app.binding.OnboardingBinding as FragmentAuthEntryBinding

internal object EntryBinder : (View) -> FragmentAuthEntryBinding {
  override fun invoke(v: View): FragmentAuthEntryBinding {
    return FragmentAuthEntryBinding.bind(v)
  }
}
