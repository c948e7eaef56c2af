package com.jaltevio.article.ui.wrapper

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [creationExtras] of the lazily resolved [owner], or empty extras
 * if the owner has no defaults.
 * If the caller's [parameter][extrasProducer] `extrasProducer` returns a non-null value,
 * the returned value will be used.
 */
class OwnerExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
