/*
 * Supplies CreationExtras for building a ViewModel, preferring a caller-given producer, then the
 * lazily resolved owner's defaults, with CreationExtras.Empty as the last resort.
 */
package com.jaltevio.savedarticles.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val producedExtras = extrasProducer?.invoke()
    if (producedExtras != null) {
      return producedExtras
    }
    // The owner is resolved only when the producer is absent or returns null, so a producer that
    // returns extras never touches the Lazy.
    val ownerValue = owner.value
    return if (ownerValue is HasDefaultViewModelProviderFactory) {
      ownerValue.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
