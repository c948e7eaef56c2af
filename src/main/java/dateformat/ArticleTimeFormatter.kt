package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import resources.R

/**
 * Formats article times with [dateFormat]; a teaser tells the time of an article of the last day as minutes or hours
 * ago.
 */
class ArticleTimeFormatter(
    private val resourceProvider: ResourceProvider,
    private val dateFormat: String,
    private val now: () -> Long = System::currentTimeMillis,
) : DateFormatter {

    override fun format(time: Long): String = SimpleDateFormat(dateFormat, Locale.UK).format(Date(time))

    override fun getTeaserDate(timestamp: Long): String {
        val age = now() - timestamp
        return when {
            age < 0 || age >= TimeUnit.DAYS.toMillis(1) -> format(timestamp)
            age < TimeUnit.HOURS.toMillis(1) ->
                resourceProvider.getQuantityString(R.plurals.teaser_minutes_ago, TimeUnit.MILLISECONDS.toMinutes(age).toInt())
            else -> resourceProvider.getQuantityString(R.plurals.teaser_hours_ago, TimeUnit.MILLISECONDS.toHours(age).toInt())
        }
    }
}
