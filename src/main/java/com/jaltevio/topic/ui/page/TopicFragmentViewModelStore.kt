/*
 * Returns the hosting activity's ViewModelStore, so ViewModels obtained through it live at
 * activity scope.
 */
package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TopicFragmentViewModelStore(
 private val fragment: Fragment
) : Function0<ViewModelStore> {
 override fun invoke(): ViewModelStore {
  return fragment.requireActivity().viewModelStore
 }
}
