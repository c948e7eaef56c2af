/*
 * Answers where a date falls relative to today and formats dates and times in fixed English
 * patterns. Every check reads the clock afresh for today in the device's current zone, so calls
 * that straddle midnight can disagree.
 */
package app.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn

/** Dates as the reading history shows them: relative to today in the device's time zone, and their formats. */
object DateFormatting {
    val timeFormatter: DateTimeFormat<LocalTime> = LocalTime.Format {
        hour(); char(':'); minute()
    }

    val dateTimeFormatter: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        // The pattern is day, abbreviated English month, a comma, then hour:minute.
        dayOfMonth(); char(' '); monthName(MonthNames.ENGLISH_ABBREVIATED); chars(", "); hour(); char(':'); minute()
    }

    val shortDateFormatter: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        dayOfMonth(); char(' '); monthName(MonthNames.ENGLISH_ABBREVIATED); char(' '); year()
    }

    private val dateFormatter: DateTimeFormat<LocalDate> = LocalDate.Format {
        // The pattern is full weekday name, a comma, day, full English month name and year.
        dayOfWeek(DayOfWeekNames.ENGLISH_FULL); chars(", "); dayOfMonth(); char(' '); monthName(MonthNames.ENGLISH_FULL); char(' '); year()
    }

    private fun today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

    fun isToday(date: LocalDate): Boolean = date == today()

    fun isYesterday(date: LocalDate): Boolean = date == today().minus(1, DateTimeUnit.DAY)

    /**
     * Today counts as day 0, so this covers today and the six days before it. Future dates give
     * negative counts and fail.
     */
    fun isWithinLastWeek(date: LocalDate): Boolean = daysAgo(date) in 0..6

    fun isThisYear(date: LocalDate): Boolean = date.year == today().year

    /**
     * Positive for past dates: yesterday gives 1, tomorrow gives -1.
     */
    fun daysAgo(date: LocalDate): Int = date.daysUntil(today())

    fun formatDate(date: LocalDate): String = dateFormatter.format(date)
}
