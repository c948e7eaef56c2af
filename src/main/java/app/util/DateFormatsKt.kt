/*
 * Extension helpers that turn date-times, booleans and strings into display text.
 */
package app.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.formatDate(): String =
    format(
        DateTimeFormatter.ofPattern("yyyy-MM-dd"),
    )

fun Boolean.toYesNo(): String =
    if (this) "yes" else "no"

/**
 * kk is clock-hour 1 to 24, so midnight prints as 24:00:00.
 */
fun LocalDateTime.formatTime(): String =
    format(
        DateTimeFormatter.ofPattern("kk:mm:ss"),
    )

fun String.substringBeforeQuery(): String {
    // split always yields at least one element, so first never throws; with no ? the whole string
    // returns.
    return split("?").first()
}
