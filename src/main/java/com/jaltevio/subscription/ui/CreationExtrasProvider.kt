package com.jaltevio.subscription.ui

import androidx.fragment.app.s0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import o4.a_2
import w10.LazyValue

public class CreationExtrasProvider(
    private val provider: (() -> a_2?)?,
    private val owner: LazyValue<ViewModelStoreOwner>,
) : Function0<a_2> {
    override fun invoke(): a_2 {
        val providedExtras = provider?.invoke()
        return when {
            providedExtras != null -> providedExtras
            else -> {
                val storeOwner = s0_2.a(owner)
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.a_3
            }
        }
    }
}
