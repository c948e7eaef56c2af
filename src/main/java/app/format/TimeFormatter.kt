/*
 * Turns ISO-8601 instant strings into localized date or date-time text in the device's zone, and
 * second counts into clock-style or whole-minute text. For the two date methods, text that fails
 * to parse is logged and yields an empty string, while an empty argument throws
 * IllegalArgumentException.
 */
package app.format

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeFormatter {

    fun formatDate(dateString: String): String {
        require(dateString.isNotEmpty()) { "Can not format empty date string" }
        var formattedDate = ""
        try {
            val dateTime = Instant.parse(dateString)
            val dateFormatter = DateTimeFormatter
                .ofLocalizedDate(FormatStyle.SHORT)
                .withZone(ZoneId.systemDefault())
            formattedDate = dateFormatter.format(dateTime)
        } catch (e: DateTimeException) {
            Timber.e(e)
        }
        // Stays empty when Instant.parse rejects the text, because DateTimeParseException is a
        // DateTimeException and is caught above.
        return formattedDate
    }

    fun formatDateTime(dateString: String): String {
        require(dateString.isNotEmpty()) { "Can not format empty date string" }
        var formattedDate = ""
        try {
            val dateTime = Instant.parse(dateString)
            val dateFormatter = DateTimeFormatter
                .ofLocalizedDateTime(FormatStyle.LONG)
                .withZone(ZoneId.systemDefault())
            formattedDate = dateFormatter.format(dateTime)
        } catch (e: DateTimeException) {
            Timber.e(e)
        }
        return formattedDate
    }

    // At least an hour is formatted as h:mm:ss
    // Otherwise formatted as m:ss
    fun formatDuration(duration: Int): String {
        val seconds = duration.toDuration(DurationUnit.SECONDS)
        val hours = seconds.inWholeHours
        val minutes = seconds.inWholeMinutes % 60
        val secs = seconds.inWholeSeconds % 60
        val mills = seconds.inWholeMilliseconds % 1000

        // For 3725 seconds, hours is 1, minutes 2 and secs 5, giving 1:02:05; 125 seconds gives
        // 2:05.
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", minutes, secs)
        }
    }

    fun formatMinutes(duration: Int): String {
        // Truncates toward zero, so 119 seconds gives 1 min.
        return TimeUnit.SECONDS.toMinutes(duration.toLong()).toString() + " min"
    }
}
