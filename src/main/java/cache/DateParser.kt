package cache

import kotlinx.datetime.Instant

/** Reads the API's ISO-8601 dates as epoch milliseconds. */
class DateParser {
    fun parse(date: String): Long = Instant.parse(date).toEpochMilliseconds()
}
