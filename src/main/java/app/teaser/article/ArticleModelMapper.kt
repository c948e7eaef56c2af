package app.teaser.article

import app.teaser.article.TeaserArticleView.TeaserArticleModel
import app.teaser.article.TeaserArticleView.TeaserArticleModel.ArticleBottom
import app.teaser.article.TeaserArticleView.TeaserArticleModel.ArticleTop
import app.teaser.article.TeaserArticleView.TeaserArticleModel.Body
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.isTendendoAnalyticsTag
import app.feed.view.ArticleTextResolver
import app.feed.view.LayerLabel
import app.feed.view.LayerLabel.Breaking
import app.feed.view.LayerLabel.Default
import app.feed.view.LayerLabel.Exclusive
import app.feed.view.LayerLabel.Live
import app.feed.view.LayerLabel.Opinion
import app.feed.view.LayerLabel.Premium
import app.feed.view.LayerLabel.Tagged
import app.feed.view.LayoutMode
import app.feed.view.LayoutMode.Compact
import app.feed.view.LayoutMode.Narrow
import app.feed.view.LayoutMode.Standard
import app.feed.view.LayoutMode.Wide
import settings.TextHighlightStyle
import imagecrop.CropCalculator
import java.util.Locale
import java.util.Objects
import text.decode

/**
 * Maps domain article objects to the article view model.
 */
interface ArticleModelMapper {
    /**
     * Maps an article to the view model shown by the teaser article view.
     *
     * @param articleUi the article to map.
     * @param sectionStyle the optional style, used instead of the article's own style when not null.
     * @return the view model for the article.
     */
    fun map(articleUi: ArticleUi, sectionStyle: ArticleStyle?): TeaserArticleModel

    /**
     * Maps article tag to tag info.
     *
     * @return the tag info.
     */
    fun mapTag(articleUi: ArticleUi): Body.ArticleTagInfo

    /**
     * Maps UI article objects to the article view model.
     *
     * @param viewType the teaser view type used to resolve the image url and lead text.
     * @param isCommentingEnabled determines if commenting is allowed on comment count enabled articles.
     * @param isSubscriptionEnabled determines whether the subscription/paywall features are enabled.
     * @param getTeaserDate returns the formatted date and/or time of the article.
     * @param imageRatioResolver resolves the crop for the image template url.
     */
    class ArticleModelMapperImpl(
        private val viewType: Int,
        private val isCommentingEnabled: Boolean,
        private val isSubscriptionEnabled: Boolean,
        private val getTeaserDate: (Long) -> String,
        private val imageRatioResolver: CropCalculator,
        private val publicationName: String,
        private val textHighlightStyle: TextHighlightStyle
    ) :
        ArticleModelMapper {

        /**
         * Maps an article to the view model shown by the teaser article view.
         *
         * @param articleUi the article to map.
         * @return the view model for the article.
         */
        override fun map(articleUi: ArticleUi, sectionStyle: ArticleStyle?): TeaserArticleModel {
            return TeaserArticleModel(
                ArticleTop(
                    resolveLeadText(articleUi),
                    authorName(articleUi),
                    resolveSubtype(articleUi),
                    resolveLayoutMode(articleUi)
                ),
                TeaserArticleModel.Body(
                    articleUi.summaryText.trim { it <= ' ' }.toString(),
                    articleUi.leadText,
                    mapTag(articleUi),
                    getHeadline(articleUi),
                    sectionStyle ?: articleUi.articleStyle,
                    articleUi.teaserStyle,
                    articleUi.highlight,
                    textHighlightStyle
                ),
                TeaserArticleModel.ArticleBottom(
                    formatTeaserDate(articleUi),
                    createCommentsInfo(
                        isCommentingEnabled,
                        articleUi.isCommentsEnabled,
                        if (!isCommentingEnabled || !articleUi.isCommentsEnabled) -1 else articleUi.commentsCount
                    ),
                    !articleUi.isPuzzle,
                    articleUi.isBookmarked
                ),
                articleUi.isAlreadyRead,
                Objects.hash(articleUi.articleId)
            )
        }

        override fun mapTag(articleUi: ArticleUi): Body.ArticleTagInfo {
            return articleUi.primaryOrFirstTag?.takeUnless { it.isTendendoAnalyticsTag() }?.let { tag ->
                Body.ArticleTagInfo(tag.id, tag.name.takeIf { it.isNotEmpty() }?.decode() ?: "News")
            } ?: articleUi.primaryOrFirstTag?.let {
                Body.ArticleTagInfo(-1, publicationName.decode())
            } ?: Body.ArticleTagInfo(-1, "News")
        }

        private fun resolveLeadText(articleUi: ArticleUi): String {
            val templateUrl = articleUi.imageTemplateUrl
            if (!templateUrl.isNullOrEmpty()) {
                // A template url without a crop for this view type yields no image url.
                val cropSize = ArticleTextResolver.cropSizeFor(imageRatioResolver, viewType) ?: return ""
                return templateUrl.format(cropSize.value)
            }
            return ArticleTextResolver.leadTextFor(articleUi, viewType)
        }

        /**
         * Resolves the layout mode for the article.
         *
         * @param article the article to resolve the layout mode for.
         * @return the layout mode for the article.
         */
        private fun resolveLayoutMode(article: ArticleUi): LayoutMode {
            return if (article.isLive) Wide
            else mapMediaType(article.leadMediaType)
        }

        /**
         * Resolves the megaphone text for the article.
         *
         * @param articleUi the article to resolve the megaphone text for.
         * @return the megaphone text for the article.
         */
        private fun getHeadline(articleUi: ArticleUi): String? = articleUi.megaphone

        private fun authorName(articleUi: ArticleUi): String? {
            return if (articleUi.authors.isNotEmpty() && articleUi.authors.size <= 1) {
                articleUi.authors.first().authorImageUrl
            } else {
                null
            }
        }

        /**
         * Resolves the subtype for the article.
         *
         * @param articleUi the article to resolve the subtype for.
         * @return the subtype for the article.
         */
        private fun resolveSubtype(articleUi: ArticleUi): LayerLabel {
            return when {
                articleUi.isAdvertising -> Default("ad feature")
                articleUi.isSponsored -> Default("sponsored")
                articleUi.isAdvertorial -> Default("advertorial")
                articleUi.isSubscriptionRequired && isSubscriptionEnabled -> Premium("premium")
                articleUi.isOpinion -> Opinion("opinion")
                articleUi.isLive -> Live("live | updates")
                articleUi.isBreaking -> Breaking("breaking")
                articleUi.isExclusive -> Exclusive("exclusive")
                articleUi.subType?.isNotEmpty() == true && !articleUi.isAffiliate ->
                    Default(articleUi.subType ?: "")

                else -> Tagged(mapTag(articleUi))
            }
        }

        /**
         * Creates the comments info for the article.
         *
         * @param isAppCommentingEnabled value of flipper for global commenting enabling/disabling
         * @param areArticleCommentsEnabled value of article's comments enabled flag.
         * @param commentsCount comment count for the article,
         * @return the comments info for the article.
         */
        private fun createCommentsInfo(
            isAppCommentingEnabled: Boolean,
            areArticleCommentsEnabled: Boolean,
            commentsCount: Int
        ): ArticleBottom.Comments {
            return ArticleBottom.Comments(
                isAppCommentingEnabled,
                areArticleCommentsEnabled,
                commentsCount
            )
        }

        /**
         * Formats the teaser date for the article.
         *
         * @param article the article to get the formatted date for.
         * @return the formatted date for the article.
         */
        private fun formatTeaserDate(article: ArticleUi): String {
            return getTeaserDate(article.displayDate).lowercase(Locale.UK)
        }

        /**
         * Maps the lead media type of an article to its layout mode.
         */
        private fun mapMediaType(type: String): LayoutMode {
            return when (type) {
                "gallery" -> Standard
                "image" -> Compact
                "video" -> Narrow
                else -> Wide
            }
        }
    }
}
