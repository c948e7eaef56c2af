/*
 * Adapts a supplier into a ViewModelStoreOwner supplier by casting its result, so a non-owner
 * fails when called.
 */
package com.jaltevio.auth.ui.accountverification

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider<T>(private val provider: () -> T) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
