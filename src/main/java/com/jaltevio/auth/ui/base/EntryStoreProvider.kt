/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on first call.
 */
package com.jaltevio.auth.ui.base

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EntryStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
