/*
 * Converts engagements into reading-history items and derives two labels from each `updatedAt` in
 * the device's current system time zone. One is a group label, which the view model uses as the
 * `groupBy` key. The other is a per-item timestamp.
 */
package com.jaltevio.ixtetro.ui

import app.article.ArticleEngagement
import app.utils.DateFormatting
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun ArticleEngagement.toIxteTroItem(): ArticleReadingHistoryState.ArticleItem =
  ArticleReadingHistoryState.ArticleItem(
      articleId = this.articleId,
      articleHeadline = this.headline,
      updateAtGroupFormatted = formatDateRange(this.updatedAt),
      updateAtFormatted = formatPublishedDate(this.updatedAt)
    )

fun List<ArticleEngagement>.toIxteTroItems(): List<ArticleReadingHistoryState.ArticleItem> =
  map { it.toIxteTroItem() }

private fun formatPublishedDate(instant: Instant): String {
  // The system time zone is read on each call, so the same instant can produce different labels if
  // the device time zone changes.
  val zonedDateTime = instant.toLocalDateTime(TimeZone.Companion.currentSystemDefault())
  val localDate = zonedDateTime.date

  // The first matching branch wins: today gives only the time, yesterday gives the date and time,
  // and a date within the last week but not in this year gives "<days>d • <short date>". Anything
  // else, including a date three days ago in the current year, gives just the short date.
  return when {
    DateFormatting.run {
      isToday(
        localDate
      )
    } -> DateFormatting.timeFormatter.format(zonedDateTime.time)
    DateFormatting.run {
      isYesterday(
        localDate
      )
    } -> DateFormatting.dateTimeFormatter.format(zonedDateTime)
    DateFormatting.run {
      isWithinLastWeek(
        localDate
      )
    } && !DateFormatting.run {
      isThisYear(
        localDate
      )
    } ->
      "${DateFormatting.run {
        daysAgo(
          localDate
        )
      }}d • ${DateFormatting.shortDateFormatter.format(zonedDateTime)}"
    else -> DateFormatting.shortDateFormatter.format(zonedDateTime)
  }
}

/**
 * "Today" and "Yesterday" are fixed English strings, not resources. Every item that produces the
 * same label falls into one section.
 */
private fun formatDateRange(instant: Instant): String {
  val localDate = instant.toLocalDateTime(timeZone = TimeZone.Companion.currentSystemDefault()).date
  return when {
    DateFormatting.run { isToday(localDate) } -> "Today"
    DateFormatting.run { isYesterday(localDate) } -> "Yesterday"
    else -> DateFormatting.formatDate(localDate)
  }
}
