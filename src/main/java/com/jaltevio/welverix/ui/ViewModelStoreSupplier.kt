/*
 * Supplies the ViewModelStore of a lazily resolved owner. The owner is created on the first
 * invoke, not at construction.
 */
package com.jaltevio.welverix.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
