/*
 * Exposes view binding as a (View) -> binding function, so invoking this object binds a given root
 * view.
 */
package com.jaltevio.topic.ui.page

import android.view.View
import app.viewbinding.TopicFragmentBinding as FragmentTopicBinding

internal object TopicFragmentBinder : (View) -> FragmentTopicBinding {
 override fun invoke(view: View): FragmentTopicBinding {
  return FragmentTopicBinding.bind(view)
 }
}
