package app.feed.view

import com.jaltevio.domain.model.ArticleUi
import imagecrop.CropCalculator
import imagecrop.CropSize

/** The view types of a teaser list; an item's view type is its ordinal. */
enum class ArticleTextResolver {
    TEASER_TYPE_DEFAULT,
    TEASER_TYPE_FLAG_LARGE,
    TEASER_VERTICAL,
    TEASER_TYPE_FLAG_SMALL,
    HORIZ_TEASER_DEFAULT,
    HORIZ_TEASER_FLAG_LARGE,
    TEASER_COMPACT,
    HORIZ_TEASER_FLAG_SMALL,
    ADVERT,
    MPU_ADVERT,
    ADVERT_PLACEHOLDER,
    EMPTY_SPACE,
    IN_FEED_PLACEMENT_PUSH_NOTIFICATION,
    IN_FEED_PLACEMENT_SUBSCRIPTION,
    IN_FEED_PLACEMENT_REGISTER,
    IN_FEED_PLACEMENT_WHATSAPP,
    HOME_FEED_FOOTER,
    HOME_FEED_TOPIC_LABEL,
    HOME_FEED_TOPIC_BUTTON,
    LATEST_NEWS_LABEL,
    HOME_FEED_ANNOUNCEMENT;

    companion object {
        private val articleTypes = listOf(
            TEASER_TYPE_DEFAULT, TEASER_TYPE_FLAG_LARGE, TEASER_VERTICAL, TEASER_TYPE_FLAG_SMALL,
            HORIZ_TEASER_DEFAULT, HORIZ_TEASER_FLAG_LARGE, TEASER_COMPACT, HORIZ_TEASER_FLAG_SMALL,
        )

        /** How many views of each article type the shared pool of the teaser lists keeps. */
        val viewHolders: List<RecycledViewPoolConfig> = articleTypes.map { RecycledViewPoolConfig(it, 12) }

        fun fromOrdinal(ordinal: Int): ArticleTextResolver = entries[ordinal]

        /** The crop of the teaser image for [viewType]: wide teasers take the larger crops. */
        fun cropSizeFor(imageRatioResolver: CropCalculator, viewType: Int): CropSize? = when (fromOrdinal(viewType)) {
            TEASER_VERTICAL, TEASER_TYPE_FLAG_SMALL -> imageRatioResolver.ratio32PrimaryCrop
            TEASER_TYPE_DEFAULT, TEASER_TYPE_FLAG_LARGE -> imageRatioResolver.ratio32SecondaryCrop
            HORIZ_TEASER_DEFAULT, HORIZ_TEASER_FLAG_LARGE -> imageRatioResolver.ratio32TertiaryCrop
            TEASER_COMPACT, HORIZ_TEASER_FLAG_SMALL -> imageRatioResolver.selectedCrop
            else -> null
        }

        /** The image url of an article without an image template: the small image for the small teasers. */
        fun leadTextFor(articleUi: ArticleUi, viewType: Int): String = when (fromOrdinal(viewType)) {
            TEASER_COMPACT, HORIZ_TEASER_FLAG_SMALL, HORIZ_TEASER_DEFAULT, HORIZ_TEASER_FLAG_LARGE ->
                articleUi.smallImageUrl ?: articleUi.largeImageUrl
            else -> articleUi.largeImageUrl ?: articleUi.smallImageUrl
        }.orEmpty()
    }
}
