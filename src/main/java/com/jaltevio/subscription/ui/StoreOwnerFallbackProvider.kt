/*
 * Delegates each call to the wrapped function and returns its owner unchanged, storing nothing
 * between calls.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class StoreOwnerFallbackProvider(
    private val provider: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
