/*
 * Picks the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner; as a function
 * object, it touches the owner only when a factory is actually requested.
 */
package com.jaltevio.savedarticles.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading owner.value runs the Lazy's initializer on the first call, so invoking this early
    // resolves the owner early.
    val ownerValue = owner.value
    val factoryOwner = ownerValue as? HasDefaultViewModelProviderFactory
    // Falls back to the fragment's factory when the owner has none
    return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
