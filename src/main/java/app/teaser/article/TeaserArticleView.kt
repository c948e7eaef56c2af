package app.teaser.article

import com.jaltevio.domain.model.ArticleStyle
import app.feed.view.LayerLabel
import app.feed.view.LayoutMode
import settings.TextHighlightStyle
import kotlinx.coroutines.flow.Flow

/**
 * View to show an article teaser.
 */
interface TeaserArticleView {
    /**
     * Emits whenever the comments on an article teaser are clicked.
     */
    val commentsClicks: Flow<Unit>

    /**
     * Emits whenever the save icon on an article teaser is clicked.
     */
    val savedArticleClicks: Flow<Unit>

    /**
     * Emits whenever the tag on an article teaser is clicked.
     */
    val tagClicks: Flow<Unit>

    /**
     * Clears the view.
     */
    fun clear()

    /**
     * Renders the article on the view.
     *
     * @param article the article to show.
     */
    fun showArticle(article: TeaserArticleModel)

    /**
     * Shows the comment count on the view.
     *
     * @param isAppCommentingEnabled value of flipper for global commenting enabling/disabling
     * @param areArticleCommentsEnabled value of article's comments enabled flag.
     * @param commentCount the comment count to show on the view.
     */
    fun showCommentCount(
        isAppCommentingEnabled: Boolean,
        areArticleCommentsEnabled: Boolean,
        commentCount: Int
    )

    /**
     * The view model for an article.
     *
     * @param top the top
     * @param body the body
     * @param bottom the bottom.
     */
    class TeaserArticleModel(
        val top: ArticleTop,
        val body: Body,
        val bottom: ArticleBottom,
        val isRead: Boolean,
        val testHashCode: Int
    ) {
        /**
         * The top of the view model for an article.
         *
         * @param imageUrl the URL for the image to show.
         * @param subtype the subtype to show.
         * @param leadMediaType the layout mode for the lead media type "gallery", "image" or "video".
         * @param authorImageUrl URL of the author image.
         */
        class ArticleTop(
            val imageUrl: String,
            val authorImageUrl: String?,
            val subtype: LayerLabel,
            val leadMediaType: LayoutMode
        )

        /**
         * The body of the view model for an article.
         *
         * @param headline the headline of the article.
         * @param leadText the lead text of the article.
         * @param tag the tag on the article.
         * @param megaphone the megaphone text of the article, if any.
         * @param articleStyle the style of the article based on the section style.
         * @param teaserStyle The style of the teaser.
         */
        data class Body(
            val headline: String,
            val leadText: String?,
            val tag: ArticleTagInfo,
            val megaphone: String?,
            val articleStyle: ArticleStyle,
            val teaserStyle: String?,
            val highlight: String?,
            val textHighlightStyle: TextHighlightStyle
        ) {
            /**
             * Container for tag info displayed on the tag box.
             *
             * @param id id of the tag.
             * @param name name of the tag.
             */
            class ArticleTagInfo(val id: Int, val name: String) {
                fun hasId(): Boolean = id != -1
            }
        }

        /**
         * The bottom of the view model for an article.
         *
         * @param timestamp the timestamp of the article.
         * @param comments the comments info of the article.
         * @param savedArticlesEnabled whether saved articles are enabled.
         */
        class ArticleBottom(
            val timestamp: String,
            val comments: Comments,
            val savedArticlesEnabled: Boolean,
            val isSaved: Boolean
        ) {
            /**
             * The comments info of the article.
             *
             * @param isAppCommentingEnabled value of flipper for global commenting enabling/disabling
             * @param areArticleCommentsEnabled value of article's comments enabled flag.
             * @param commentsCount comment count for the article.
             */
            data class Comments(
                val isAppCommentingEnabled: Boolean,
                val areArticleCommentsEnabled: Boolean,
                val commentsCount: Int
            ) {
                fun isCommentingAllowed() = isAppCommentingEnabled && areArticleCommentsEnabled
            }
        }
    }
}
