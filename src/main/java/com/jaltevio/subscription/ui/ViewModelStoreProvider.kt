/*
 * Exposes the owner's ViewModelStore as a function; the lazy owner is resolved on first
 * invocation, not at construction.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
