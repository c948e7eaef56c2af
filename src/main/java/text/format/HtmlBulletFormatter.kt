package text.format

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import timber.log.Timber

/**
 * Formats the Html string and handles bullet text by adding our custom margin span.
 */
object HtmlBulletFormatter {
    /**
     * Adds the BulletMarginSpan to the supplied Spanned.
     *
     * @param spanned        The Spanned to add bullets span to.
     * @param bulletRadius   The radius of the bullet.
     * @param bulletGapWidth The width of the gap between the bullet and the text.
     * @return The modified Spannable.
     */
    private fun addBulletSpans(
            spanned: Spanned,
            bulletRadius: Int,
            bulletGapWidth: Int
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(spanned)

        val bulletSpans = spannable.getSpans(
                0,
                spannable.length,
                BulletSpan::class.java
        )
        bulletSpans.forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            spannable.also { builder ->
                builder.removeSpan(it)
                builder.setSpan(
                    BulletMarginSpan(bulletRadius, bulletGapWidth),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    /**
     * Parses the string and produces a Spannable of all the styles.
     *
     * @param htmlString The string to parse.
     * @return The processed Spanned.
     */
    private fun fromHtml(htmlString: String): Spanned {
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Replaces the URLSpan with our URLSpanBoldAndNoUnderline.
     *
     * @param strBuilder The string builder to operate on.
     * @return The formatted string builder.
     */
    private fun replaceUrlSpans(strBuilder: Spannable): Spannable {
        val urlSpans = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        if (urlSpans.isEmpty()) {
            return strBuilder
        }
        urlSpans.forEach {
            val url = it.url
            replaceSpan(strBuilder, it, URLSpanBoldAndNoUnderline(url))
        }
        return strBuilder
    }

    /**
     * Replaces the old span with the new span at the same index.
     */
    private fun replaceSpan(
            spannable: Spannable,
            oldSpan: Any,
            newSpan: Any
    ) {
        spannable.also {
            val start = it.getSpanStart(oldSpan)
            val end = it.getSpanEnd(oldSpan)
            it.removeSpan(oldSpan)
            it.setSpan(newSpan, start, end, 0)
        }
    }

    /**
     * Trims any unwanted newlines from the string.
     */
    private fun trimNewlines(strBuilder: SpannableStringBuilder): SpannableStringBuilder {
        var newStrBuilder = SpannableStringBuilder(strBuilder)

        if (newStrBuilder.startsWith("\n\n")) {
            //remove the top two \n if they are present
            newStrBuilder = newStrBuilder.delete(0, 2)
        }
        return newStrBuilder.let {
            if (it.endsWith("\n\n")) {
                //remove the bottom two \n if they are present
                it.delete(it.length - 2, it.length)
            } else it
        }
    }

    /**
     * Formats the supplied text with bullet margin spans.
     * @param text The string to format.
     * @param bulletTextSizePx The radius of the bullet.
     * @param bulletGapPx The width of the gap between the bullet and the text.
     * @return The formatted spannable.
     */
    fun format(
            text: String,
            bulletTextSizePx: Int,
            bulletGapPx: Int
    ): Spannable {
        return try {
            val spanned = fromHtml(text)
            replaceUrlSpans(
                trimNewlines(
                    addBulletSpans(
                        spanned as SpannableStringBuilder,
                        bulletTextSizePx,
                        bulletGapPx
                    )
                )
            )
        } catch (notanumber: NumberFormatException) {
            // fall back to the unformatted text
            Timber.d(notanumber, "Failed to format text: $text")
            SpannableString(text)
        }
    }
}
