package text

import androidx.core.text.HtmlCompat

/** The text with its HTML entities and markup resolved to plain characters. */
fun String.decode(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
