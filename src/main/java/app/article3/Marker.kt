/*
 * Declares conversions between time strings, Date objects and strings, where parsing may yield
 * null.
 */
package app.article3

import java.util.Date

interface Marker {
    fun timeToString(value: String): String

    fun timeToDate(value: String): Date?

    fun dateToString(date: Date): String
}
