package com.jaltevio.topic.ui.page

import androidx.fragment.app.s0_2
import androidx.lifecycle.ViewModelStore
import app.lazy.LazyValue

class TopicFragmentOwnerStore(
 private val ownerProducer: LazyValue
) : Function0<ViewModelStore> {
 override fun invoke(): ViewModelStore {
  // Resolves the lazily produced store owner
  return s0_2.a(ownerProducer).viewModelStore
 }
}
