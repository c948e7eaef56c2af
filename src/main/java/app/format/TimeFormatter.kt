package app.format

import e50.a_2
import e50.c_2
import e50.d_2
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
            r70.a_2.a.c(e)
        }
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
            r70.a_2.a.c(e)
        }
        return formattedDate
    }

    // At least an hour is formatted as h:mm:ss
    // Otherwise formatted as m:ss
    fun formatDuration(duration: Int): String {
        val seconds = c_2.s(duration, d_2.SECONDS)
        val hours = a_2.q(seconds)
        val minutes = a_2.v(seconds)
        val secs = a_2.x(seconds)
        val mills = a_2.w(seconds)

        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", minutes, secs)
        }
    }

    fun formatMinutes(duration: Int): String {
        return TimeUnit.SECONDS.toMinutes(duration.toLong()).toString() + " min"
    }
}
