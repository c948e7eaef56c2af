package app.ui.views

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Turns parts of a text view's text into links that run an action. */
object ClickableSpans {

    /** Makes each of [links]' texts found in [textView]'s text a link running its action, underlined if [underline]. */
    fun linkify(textView: TextView, links: Array<Pair<String, () -> Unit>>, underline: Boolean) {
        val text = SpannableString(textView.text)
        links.forEach { (part, action) ->
            val start = text.indexOf(part)
            if (start < 0) return@forEach
            text.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = action()

                    override fun updateDrawState(paint: TextPaint) {
                        super.updateDrawState(paint)
                        paint.isUnderlineText = underline
                    }
                },
                start,
                start + part.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
