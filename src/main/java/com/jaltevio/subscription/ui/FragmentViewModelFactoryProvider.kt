package com.jaltevio.subscription.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.s0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import w10.LazyValue

public class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: LazyValue<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = (s0_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return factory
            ?: fragment.defaultViewModelProviderFactory
    }
}
