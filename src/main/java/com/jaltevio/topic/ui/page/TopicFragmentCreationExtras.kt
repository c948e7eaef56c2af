/*
 * Supplies ViewModel creation extras, preferring the optional default producer over the hosting
 * activity's extras.
 */
package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class TopicFragmentCreationExtras(
 private val defaultCreationExtras: Function0<CreationExtras?>?,
 private val fragment: Fragment
) : Function0<CreationExtras> {
 override fun invoke(): CreationExtras {
  // A null producer or a null result falls through; requireActivity throws if the fragment is
  // detached.
  defaultCreationExtras?.invoke()?.let { return it }
  return fragment.requireActivity().defaultViewModelCreationExtras
 }
}
