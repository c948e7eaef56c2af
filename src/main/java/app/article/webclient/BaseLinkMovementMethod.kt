/*
 * Handles taps on links in a TextView. Touch coordinates are mapped to a text offset, a press
 * highlights the clickable span under the finger, and a release hands that span's URL to the
 * subclass's openLink. The companion routes URLs by emitting app events on EventBus rather than
 * opening anything itself: accepted-domain URLs with an article id become article deep-link
 * events, other accepted-domain URLs go to the internal browser as non-external, and all remaining
 * URLs go as external. Touches outside any span clear the selection and fall back to standard
 * Touch handling.
 */
package app.article.webclient

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import analytics.AppEvent
import analytics.EventBus
import app.article3.ArticleUrl
import app.domain.DomainChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseLinkMovementMethod(
    private val domainChecker: DomainChecker
) : LinkMovementMethod() {

    companion object {
        fun openExternalLink(linkUrl: String) {
            openInInternalBrowser(linkUrl, isExternalSource = true)
        }

        /** Opens article links of accepted domains as deep links, everything else in the browser. */
        fun routeLink(domainChecker: DomainChecker, urlProcessor: ArticleUrl, linkUrl: String, referrer: String) {
            // The domain is checked with includeDefault = true, and a null domain is passed as an
            // empty string. Example: a URL on an accepted domain without an article id reaches
            // openInInternalBrowser with isExternalSource = false.
            if (domainChecker.isAcceptableDomain(urlProcessor.domain.orEmpty(), includeDefault = true)) {
                when {
                    urlProcessor.hasArticleId() -> openDeepLink(linkUrl, urlProcessor, referrer)
                    else -> openInInternalBrowser(linkUrl, isExternalSource = false)
                }
            } else {
                openInInternalBrowser(linkUrl, isExternalSource = true)
            }
        }

        private fun openDeepLink(linkUrl: String, urlProcessor: ArticleUrl, referrer: String) {
            // Each call creates a new scope on the main dispatcher and returns at once, without
            // waiting for the emit to finish.
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.emit(AppEvent.ArticleDeepLinkClickedEvent(linkUrl, urlProcessor.articleId, referrer))
            }
        }

        private fun openInInternalBrowser(linkUrl: String, isExternalSource: Boolean) {
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.emit(AppEvent.ExternalDeepLinkClickedEvent(linkUrl, isExternalSource))
            }
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_DOWN -> {
                // Map the touch point to a character offset in the text layout
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Padding is subtracted and scroll added to move the point into layout
                // coordinates. For example, a touch at y=50 with paddingTop 10 and scrollY 200
                // becomes y=240.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val toOffset = layout.getOffsetForHorizontal(line, x.toFloat())
                // Spans are looked up at exactly that offset, and only the first match is used
                // below.
                val getSpans = buffer.getSpans(toOffset, toOffset, ClickableSpan::class.java)
                if (getSpans != null && getSpans.isNotEmpty()) {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // The URL is read from the first span by treating it as a URLSpan.
                            val urlSpan = getSpans[0] as URLSpan
                            val url = urlSpan.url
                            val articleUrl = ArticleUrl(url)
                            openLink(domainChecker, articleUrl, url)
                        }
                        MotionEvent.ACTION_DOWN -> {
                            // On press, the span's whole range is selected as feedback; opening
                            // waits for the release.
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(getSpans[0]), buffer.getSpanEnd(getSpans[0])
                            )
                        }
                        else -> {}
                    }
                } else {
                    Selection.removeSelection(buffer)
                    Touch.onTouchEvent(widget, buffer, event)
                }
            }
        }
        // Every action is reported as handled, including moves and cancels that match no branch
        // above.
        return true
    }

    abstract fun openLink(domainChecker: DomainChecker, urlProcessor: ArticleUrl, linkUrl: String)
}
