/*
 * Forwards to the given owner producer on every call, without caching its result.
 */
package com.jaltevio.auth.ui.base

import androidx.lifecycle.ViewModelStoreOwner

class EntryOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
