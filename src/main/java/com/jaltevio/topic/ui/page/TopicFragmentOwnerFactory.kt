/*
 * Picks a ViewModel factory: the lazy owner's default factory when it provides one, otherwise the
 * fragment's own default factory.
 */
package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TopicFragmentOwnerFactory(
 private val fragment: Fragment,
 private val lazyValue: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
 override fun invoke(): ViewModelProvider.Factory {
  // Reading the lazy value initializes the owner on the first call.
  val owner = lazyValue.value
  return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
   ?: fragment.defaultViewModelProviderFactory
 }
}
