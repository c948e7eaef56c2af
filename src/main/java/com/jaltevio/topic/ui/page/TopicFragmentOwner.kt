/*
 * Wraps a fragment as a zero-argument producer that always returns that same fragment.
 */
package com.jaltevio.topic.ui.page

import androidx.fragment.app.Fragment

class TopicFragmentOwner(
 private val fragment: Fragment
) : Function0<Fragment> {
 override fun invoke(): Fragment {
  return fragment
 }
}
