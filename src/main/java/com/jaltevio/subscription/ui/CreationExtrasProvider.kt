/*
 * Resolves creation extras in two steps. First it asks the optional provider; a missing provider
 * or a null result falls through to the owner's default extras. CreationExtras.Empty is used when
 * the owner has no default factory.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val providedExtras = provider?.invoke()
        return when {
            providedExtras != null -> providedExtras
            else -> {
                // The owner is resolved here, so it stays uninitialized whenever the provider
                // returns extras.
                val storeOwner = owner.value
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
