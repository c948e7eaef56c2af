/*
 * Stateless singleton function object that turns an inflated saved-articles view into its
 * generated view binding.
 */
package com.jaltevio.savedarticles.ui

import android.view.View
import databinding.FragmentSavedArticlesBinding

internal object SavedArticlesFragmentBinder : (View) -> FragmentSavedArticlesBinding {
  override fun invoke(view: View): FragmentSavedArticlesBinding = FragmentSavedArticlesBinding.bind(view)
}
