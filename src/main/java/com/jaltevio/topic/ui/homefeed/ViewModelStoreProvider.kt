/*
 * Forwards each call to the wrapped producer without caching, returning whatever owner it yields.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
