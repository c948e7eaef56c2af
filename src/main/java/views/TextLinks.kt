/*
 * Copies the view's current text into a SpannableString and puts a clickable span over each link
 * text. It then sets the text back with link movement, so taps reach the spans.
 */
package views

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.applyLinks(links: Array<Pair<String, () -> Unit>>, underline: Boolean) {
    val spannable = SpannableString(text)
    for ((linkText, onClick) in links) {
        // Only the first occurrence is linked; a link text that is not in the text is skipped.
        val start = text.indexOf(linkText)
        if (start < 0) continue
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            },
            start, start + linkText.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
