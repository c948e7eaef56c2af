package app.ui.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils

object SpanJoiner {

    private fun appendSeparator(builder: SpannableStringBuilder, s: String) {
        builder.append(s)
    }

    private fun runIfNotLast(currentIndex: Int, lastIndex: Int, execute: () -> Unit) = run {
        if (currentIndex < lastIndex) execute()
        currentIndex < lastIndex
    }

    fun join(spannableStrings: List<SpannableString?>?, separator: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (!spannableStrings.isNullOrEmpty()) {
            val lastIndex = spannableStrings.size - 1
            spannableStrings.forEachIndexed { index, string ->
                if (string != null && !TextUtils.isEmpty(string)) {
                    builder.append(string)
                    runIfNotLast(index, lastIndex) { appendSeparator(builder, separator) }
                }
            }
        }
        return builder
    }
}
