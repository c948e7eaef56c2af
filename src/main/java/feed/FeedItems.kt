package feed

import app.config.Audience
import app.config.DeviceConfig
import app.feed.view.ArticleTextResolver
import app.feed.view.HomeFeedItem
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import config.FlavorConfig

private const val ADVERT_INTERVAL = 5

/**
 * Maps the articles of a topic to the items of its teaser list: the first article as the lead teaser, the others in
 * the teaser style of the device, and an advert slot after every [ADVERT_INTERVAL] articles unless the reader's
 * subscription removes the adverts.
 */
fun toFeedItems(
    articles: List<ArticleUi>,
    flavorConfig: FlavorConfig,
    deviceConfig: DeviceConfig,
    isSubscriptionActive: Boolean,
    topicType: Topic.Type,
    showLatestNewsLabel: Boolean,
    sectionStyle: ArticleStyle?,
    theme: Audience,
): List<HomeFeedItem> {
    val showAdverts = !(flavorConfig.isSubscriptionEnabled && isSubscriptionActive)
    val teaserStyle = when {
        topicType is Topic.Type.Podcasts -> ArticleTextResolver.TEASER_COMPACT
        deviceConfig.isTablet -> ArticleTextResolver.TEASER_TYPE_DEFAULT
        else -> ArticleTextResolver.HORIZ_TEASER_DEFAULT
    }
    val items = mutableListOf<HomeFeedItem>()
    if (showLatestNewsLabel) items += HomeFeedItem.LatestNewsLabel
    articles.forEachIndexed { index, articleUi ->
        val style = if (index == 0) ArticleTextResolver.TEASER_VERTICAL else teaserStyle
        items += HomeFeedItem.Article(articleUi, style.ordinal, isSubscriptionActive, sectionStyle)
        if (showAdverts && (index + 1) % ADVERT_INTERVAL == 0 && index < articles.lastIndex) {
            items += HomeFeedItem.AdvertPlaceholder(sectionStyle ?: ArticleStyle.None, theme)
        }
    }
    return items
}
