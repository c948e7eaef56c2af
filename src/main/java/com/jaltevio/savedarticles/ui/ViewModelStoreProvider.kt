/*
 * Wraps an owner producer as a function object; each call reinvokes the producer without caching.
 */
package com.jaltevio.savedarticles.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
