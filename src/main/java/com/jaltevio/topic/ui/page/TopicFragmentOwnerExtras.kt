package com.jaltevio.topic.ui.page

import androidx.fragment.app.s0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.lazy.LazyValue

class TopicFragmentOwnerExtras(
 private val default: Function0<CreationExtras?>?,
 private val lazyValue: LazyValue
) : Function0<CreationExtras> {
 override fun invoke(): CreationExtras {
  val extras: CreationExtras? = default?.invoke()
  extras?.let { return it }
  val owner = s0_2.a(lazyValue)
  return if (owner is HasDefaultViewModelProviderFactory)
   owner.defaultViewModelCreationExtras
  else
   CreationExtras.Empty
 }
}
