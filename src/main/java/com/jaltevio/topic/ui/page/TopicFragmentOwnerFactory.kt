package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.s0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.lazy.LazyValue

class TopicFragmentOwnerFactory(
 private val fragment: Fragment,
 private val lazyValue: LazyValue
) : Function0<ViewModelProvider.Factory> {
 override fun invoke(): ViewModelProvider.Factory {
  val owner = s0_2.a(lazyValue)
  return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
   ?: fragment.defaultViewModelProviderFactory
 }
}
