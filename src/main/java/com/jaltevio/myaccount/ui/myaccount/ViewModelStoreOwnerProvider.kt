/*
 * Wraps an owner producer as a function object that calls it anew on every invoke.
 */
package com.jaltevio.myaccount.ui.myaccount

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
