package app.ui.views

import android.widget.TextView
import views.applyLinks

/** Turns parts of a text view's text into links that run an action. */
object ClickableSpans {

    /** Makes each of [links]' texts found in [textView]'s text a link running its action, underlined if [underline]. */
    fun linkify(textView: TextView, links: Array<Pair<String, () -> Unit>>, underline: Boolean) = textView.applyLinks(links, underline)
}
