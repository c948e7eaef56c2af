/*
 * Builds a system chooser for sharing an article as plain text. createShareChooser creates an
 * ACTION_SEND intent, sets the headline as its subject and the composed message as its body, and
 * then wraps it in a chooser titled with shareArticleTitle.
 */
package app.article.webclient

import android.content.Intent

object ShareIntentHelper {

    fun createShareChooser(
        shareArticleTitle: String,
        shareIdType: String,
        articleExtUrl: String?,
        socialHeadLine: String
    ): Intent {
        val sendIntent = createShareIntent()
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, socialHeadLine)
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            buildShareText(shareIdType, socialHeadLine, articleExtUrl)
        )
        return Intent.createChooser(sendIntent, shareArticleTitle)
    }

    private fun createShareIntent(): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        return sendIntent
    }

    private fun buildShareText(
        shareIdType: String,
        headLine: String,
        articleUrl: String?
    ): String {
        // The text is the headline, a blank line, and then the URL with shareIdType joined
        // directly to its end. For example, "Hi", "u" and "x" give "Hi\n\nux". A null articleUrl
        // is written out as the text null.
        return "$headLine\n\n$articleUrl$shareIdType"
    }
}
