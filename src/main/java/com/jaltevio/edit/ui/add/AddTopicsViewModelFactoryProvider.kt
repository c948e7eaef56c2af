package com.jaltevio.edit.ui.add

import androidx.fragment.app.Fragment
import androidx.fragment.app.s0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import lazy.LazyValue

class AddTopicsViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerProducer: LazyValue
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = s0_2.a(ownerProducer)
        // Prefer the owner's own factory, falling back to the fragment's
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
