/*
 * Wraps a lambda as a named function type, calling it again on every invoke.
 */
package com.jaltevio.premium.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  override fun invoke() = provider()
}
