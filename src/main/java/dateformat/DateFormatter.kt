package dateformat

/** Formats the times of articles for display. */
interface DateFormatter {
    /** The time in the app's article time format. */
    fun format(time: Long): String

    /** The time as a teaser shows it: relative while recent, else the date. */
    fun getTeaserDate(timestamp: Long): String
}
