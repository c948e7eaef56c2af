/*
 * Supplies ViewModel creation extras. The optional provider's result wins when it is non-null;
 * otherwise the owner's default extras are used, or CreationExtras.Empty when the owner has no
 * default factory.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasFallbackProvider(
    private val provider: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = provider?.invoke()
        return when {
            extras != null -> extras
            else -> {
                // The lazy owner is resolved only on this fallback path.
                val storeOwner = owner.value
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
