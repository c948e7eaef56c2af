package app.teaser.factory

import android.content.Context
import dateformat.ArticleTimeFormatter
import dateformat.DateFormatter
import dateformat.ResourceProvider
import resources.R

/**
 * Creates an article date formatter backed by Android string resources.
 */
object TeaserDateFormatterFactory {
    fun createDateFormatter(context: Context): DateFormatter {
        val dateFormat = context.resources.getString(R.string.article_detail_time_format)
        return ArticleTimeFormatter(ResourceProvider(context), dateFormat)
    }
}
