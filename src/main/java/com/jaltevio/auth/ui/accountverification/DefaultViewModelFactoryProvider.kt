/*
 * Acts as a function that produces a ViewModelProvider.Factory, preferring the owner's default
 * factory when the owner offers one and falling back to the fragment's.
 */
package com.jaltevio.auth.ui.accountverification

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner only when a factory is first requested, not
        // at construction.
        val lifecycleOwner = owner.value
        val defaultFactory = (lifecycleOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory

        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
