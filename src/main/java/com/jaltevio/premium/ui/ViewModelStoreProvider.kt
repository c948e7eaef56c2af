/*
 * Exposes a lazily resolved owner's ViewModelStore as a function, resolving the owner only when
 * invoked.
 */
package com.jaltevio.premium.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke() = owner.value.viewModelStore
}
