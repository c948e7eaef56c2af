/*
 * Forwards every invocation to the wrapped function; no result is kept, so each call repeats the
 * lookup.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class ViewModelStoreOwnerProvider(
    private val provider: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
