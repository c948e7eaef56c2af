/*
 * Supplies the ViewModelStore of an owner held behind Lazy, deferring owner creation until a store
 * is requested.
 */
package com.jaltevio.topic.ui.page

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TopicFragmentOwnerStore(
 private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
 override fun invoke(): ViewModelStore {
  // Resolves the lazily produced store owner
  return ownerProducer.value.viewModelStore
 }
}
