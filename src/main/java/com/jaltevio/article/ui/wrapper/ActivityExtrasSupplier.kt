package com.jaltevio.article.ui.wrapper

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [creationExtras] from the owning [Activity].
 * If the caller's [parameter][extrasProducer] `extrasProducer` returns a non-null value,
 * the returned value will be used.
 */
class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
