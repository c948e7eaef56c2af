/*
 * Supplies the host activity's default view-model factory each time it is invoked; requireActivity
 * throws while the fragment is detached.
 */
package com.jaltevio.savedarticles.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
}
