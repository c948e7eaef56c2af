/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TopicFragmentViewModelFactory(
 private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
 override fun invoke(): ViewModelProvider.Factory {
  return fragment.requireActivity().defaultViewModelProviderFactory
 }
}
