/*
 * Turns a lambda into a Function0 that calls it again to get the owner on each invoke.
 */
package com.jaltevio.article.ui.wrapper

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = supplier()
}
