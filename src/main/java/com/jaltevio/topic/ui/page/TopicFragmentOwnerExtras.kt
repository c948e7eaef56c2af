/*
 * Resolves creation extras from an optional default producer, falling back to a store owner held
 * behind Lazy.
 */
package com.jaltevio.topic.ui.page

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

class TopicFragmentOwnerExtras(
 private val default: Function0<CreationExtras?>?,
 private val lazyValue: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
 override fun invoke(): CreationExtras {
  val extras: CreationExtras? = default?.invoke()
  extras?.let { return it }
  // Reading value initializes the lazy owner on first use; an owner without default-factory
  // support yields CreationExtras.Empty.
  val owner = lazyValue.value
  return if (owner is HasDefaultViewModelProviderFactory)
   owner.defaultViewModelCreationExtras
  else
   CreationExtras.Empty
 }
}
