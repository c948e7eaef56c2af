package com.jaltevio.topic.ui.page

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.views.DeviceUtils

// On tablets every teaser takes a single span; on phones valid items use the adapter's span size.
class TopicSpanSizeLookup internal constructor(
 private val activity: Activity,
 private val topicFragment: TopicFragment
) : GridLayoutManager.SpanSizeLookup() {
 override fun getSpanSize(position: Int): Int {
  if (!DeviceUtils.isTablet(activity)) {
   val adapter = topicFragment.teaserListAdapter
   if (adapter.isValidPosition(position)) {
    val internalItem = adapter.getTeaserItem(position)
    return adapter.getSpanSize(internalItem)
   }
  }
  return 1
 }
}
