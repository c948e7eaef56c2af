/*
 * Wraps a ViewModelStoreOwner supplier as a function type and calls it again on every invoke, with
 * no caching.
 */
package com.jaltevio.welverix.ui

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
