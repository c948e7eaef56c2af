/*
 * Adapts a DateFormatter into a (Long) -> String function, so invoking it formats a timestamp as a
 * teaser date.
 */
package com.jaltevio.topic.ui.page

import dateformat.DateFormatter

internal class TeaserDateFunction(
 private val dateFormatter: DateFormatter
) :
 Function1<Long, String> {

 fun formatTeaserDate(timestamp: Long): String {
  return dateFormatter.getTeaserDate(timestamp)
 }

 override fun invoke(timestamp: Long): String {
  return formatTeaserDate(timestamp)
 }
}
