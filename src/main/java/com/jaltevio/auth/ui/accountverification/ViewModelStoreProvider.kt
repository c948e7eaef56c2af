/*
 * Adapts a lazily resolved ViewModelStoreOwner into a function returning its ViewModelStore; the
 * owner is resolved on the first call.
 */
package com.jaltevio.auth.ui.accountverification

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
