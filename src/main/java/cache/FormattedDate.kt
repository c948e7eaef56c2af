/*
 * Renders an instant as its short age before now, in minutes, hours, days, months or years. It
 * falls back to an absolute day, abbreviated month, year and hour:minute string. That string comes
 * from a kotlinx-datetime formatter assembled from separate date and time parts.
 */
package cache

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.periodUntil

/**
 * The formatter is created on first use and then reused by every absolute formatting call.
 */
private val formatter by lazy { createFormatter() }

private fun formatAbsolute(instant: Instant) = instant.format(formatter)

private fun createFormatter(): DateTimeFormat<DateTimeComponents> {
    val dateFormat = LocalDate.Format { buildDatePart(this) }
    val timeFormat = LocalTime.Format { buildTimePart(this) }
    return DateTimeComponents.Format { buildFormat(dateFormat, timeFormat, this) }
}

private fun buildDatePart(builder: DateTimeFormatBuilder.WithDate) {
    builder.dayOfMonth()
    builder.char(' ')
    builder.monthName(MonthNames.ENGLISH_ABBREVIATED)
    builder.char(' ')
    builder.year()
}

private fun buildTimePart(builder: DateTimeFormatBuilder.WithTime) {
    builder.hour()
    builder.char(':')
    builder.minute(Padding.ZERO)
}

private fun buildFormat(
    date: DateTimeFormat<LocalDate>,
    time: DateTimeFormat<LocalTime>,
    builder: DateTimeFormatBuilder.WithDateTimeComponents,
) {
    builder.date(date)
    builder.char(' ')
    builder.time(time)
}

internal fun Instant.formattedDate(): String {
    val now = Clock.System.now()
    val timeSince = now - this

    // Buckets are tested from smallest upward and each unit is truncated, so 90 seconds gives "1
    // min". A future instant gives a negative duration and lands in "Just now".
    return when {
        timeSince.isInfinite() -> formatAbsolute(this)
        timeSince.inWholeSeconds < 60 -> "Just now"
        timeSince.inWholeMinutes < 60 -> "${timeSince.inWholeMinutes} min"
        timeSince.inWholeHours < 24 -> "${timeSince.inWholeHours} hr"
        timeSince.inWholeDays < 30 -> "${timeSince.inWholeDays} dy"
        else -> {
            // Beyond 30 days, calendar months and years in the system time zone replace fixed
            // durations. If no whole month has elapsed yet, the absolute form is used.
            val period = periodUntil(Clock.System.now(), TimeZone.currentSystemDefault())
            when {
                period.years == 0 && period.months > 0 -> "${period.months} mn"
                period.years > 0 -> "${period.years} yr"
                else -> formatAbsolute(this)
            }
        }
    }
}
