/*
 * Supplies the CreationExtras used to build a view model, as a plain function object, falling back
 * from an explicit producer to the owner's defaults.
 */
package com.jaltevio.premium.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  // Explicit extras first, then the owner's defaults, otherwise empty extras.
  override fun invoke(): CreationExtras {
    // The lazy owner is resolved only when no producer was given, because a producer's result is
    // never null.
    return extrasProducer?.invoke() ?: owner.value
      .let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
      ?: CreationExtras.Empty

  }
}
