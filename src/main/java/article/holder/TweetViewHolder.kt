/*
 * Builds a tweet's two text rows in code, author above text, and refills them on each bind.
 */
package article.holder

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.domain.Availability
import app.resources2.TextStyles
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.tweet.Tweet

/** Holder for an embedded tweet: its author and text. */
class TweetViewHolder(
    private val container: LinearLayout,
    private val networkChecker: Availability
) : ArticleBaseHolder(container) {

    private val authorView = TextView(container.context).apply { setTextAppearance(TextStyles.Text_TypographyCaption2Bold) }
    private val textView = TextView(container.context).apply { setTextAppearance(TextStyles.Text_TypographyBodyRegular) }

    /**
     * Rows are added once, when the holder is created; bind only rewrites their text, so a
     * recycled holder keeps the same views.
     */
    init {
        container.orientation = LinearLayout.VERTICAL
        container.addView(authorView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        // Unchecked cast: content must be a Tweet, or bind throws ClassCastException.
        val tweet = content as Tweet
        // Joins the parts that are present with a space: name "News" and screen name "news" give
        // "News @news"; with no user the line is empty.
        authorView.text = listOfNotNull(tweet.user?.name, tweet.user?.screenName?.let { "@$it" }).joinToString(" ")
        textView.text = tweet.text.orEmpty()
    }
}
