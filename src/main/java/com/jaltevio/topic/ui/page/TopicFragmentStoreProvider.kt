/*
 * Forwards each invocation to the given producer and returns whatever store owner it yields, with
 * no caching.
 */
package com.jaltevio.topic.ui.page

import androidx.lifecycle.ViewModelStoreOwner

class TopicFragmentStoreProvider(
 private val storeProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
 override fun invoke(): ViewModelStoreOwner {
  return storeProducer.invoke()
 }
}
