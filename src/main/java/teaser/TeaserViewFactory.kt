package teaser

import android.content.Context
import android.graphics.drawable.Drawable
import app.feed.view.FeedSpacer

/** Makes the article teaser views of the teaser lists; a flagged teaser shows its label as a flag. */
object TeaserViewFactory {
    /** A teaser in a narrow column: the image above the text. */
    fun defaultTeaser(context: Context, placeholder: Drawable, isFlagged: Boolean): FlavorTeaserArticleView =
        create(context, AccountCreatedActions(FeedSpacer.TrailingSpacer, false, false, isFlagged, 0.5f, placeholder))

    /** A teaser across the list: a large image above the text. */
    fun verticalTeaser(context: Context, placeholder: Drawable, isFlagged: Boolean): FlavorTeaserArticleView =
        create(context, AccountCreatedActions(FeedSpacer.TrailingSpacer, true, false, isFlagged, 1f, placeholder))

    /** A teaser across the list: the image beside the text. */
    fun horizontalTeaser(context: Context, placeholder: Drawable, isFlagged: Boolean): FlavorTeaserArticleView =
        create(context, AccountCreatedActions(FeedSpacer.LeadingSpacer, true, false, isFlagged, 0.33f, placeholder))

    /** A small teaser in a narrow column: a small image beside the text. */
    fun compactTeaser(context: Context, placeholder: Drawable, isFlagged: Boolean): FlavorTeaserArticleView =
        create(context, AccountCreatedActions(FeedSpacer.LeadingSpacer, false, true, isFlagged, 0.2f, placeholder))

    private fun create(context: Context, config: AccountCreatedActions) = FlavorTeaserArticleView(context, null, config)
}
