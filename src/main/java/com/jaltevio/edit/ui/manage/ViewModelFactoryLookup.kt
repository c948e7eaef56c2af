/*
 * Acts as a callable that produces a ViewModelProvider.Factory, resolving the owner lazily and
 * falling back to the fragment's default factory.
 */
package com.jaltevio.edit.ui.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when invoke runs, not at construction.
        val owner: ViewModelStoreOwner = ownerLazy.value
        // This is null when the owner does not provide a default factory.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        val factory = factoryOwner?.defaultViewModelProviderFactory
        if (factory != null) {
            return factory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
