/*
 * Chooses the factory used to build ViewModels. The owner's default factory is preferred, and the
 * fragment's own default factory is used when the owner supplies none.
 */
package com.jaltevio.subscription.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner. An owner lacking
        // HasDefaultViewModelProviderFactory gives null here.
        val factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return factory
            ?: fragment.defaultViewModelProviderFactory
    }
}
