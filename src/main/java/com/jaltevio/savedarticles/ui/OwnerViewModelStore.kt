/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving the Lazy on the first
 * invocation.
 */
package com.jaltevio.savedarticles.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
