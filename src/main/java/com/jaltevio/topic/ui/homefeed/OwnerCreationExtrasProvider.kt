/*
 * Resolves creation extras in three steps: the explicit producer, then the owner's defaults if it
 * offers a default factory, else the empty extras.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val explicit: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The elvis chain stops at the first non-null result, so the lazy owner is only resolved when
     * no explicit producer is given.
     */
    override fun invoke(): CreationExtras =
        explicit?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
