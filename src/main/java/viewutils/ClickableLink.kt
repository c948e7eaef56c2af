/*
 * Spans each given part where it first appears in the current text, using a ClickableSpan whose
 * underline follows the flag, then puts the spanned text back.
 */
package viewutils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes each text of [links] inside the view's text clickable, running its action. */
fun TextView.createClickableLink(vararg links: Pair<String, () -> Unit>, underline: Boolean = true) {
    val spannable = SpannableString(text)
    links.forEach { (part, action) ->
        val start = text.indexOf(part)
        if (start < 0) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(paint: TextPaint) {
                // super sets the link colour and underline; only the underline is then overridden.
                super.updateDrawState(paint)
                paint.isUnderlineText = underline
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without this movement method, the TextView would not pass taps to the spans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
