/*
 * Models each row the home feed can show as a sealed subtype of FeedItem. Data classes carry an
 * article, a topic button or label, string-resource announcements, or an advert in one of three
 * forms, while data objects mark fixed rows such as the footer, empty space and in-feed
 * placements. Companion extensions read a list of rows: two collect values from its Article rows,
 * and two map a zero-based ordinal of Article or topic-label rows to that row's list index.
 */
package app.feed.view

import ad.AdView
import advert.AdvertData
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.config.Audience
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import settings.TextHighlightStyle

sealed class HomeFeedItem : FeedItem() {
    data object HomeFeedFooter : HomeFeedItem()

    data class HomeFeedTopicButton(
        val name: String,
        val topicKey: String,
        @ColorRes val textColorRes: Int
    ) : HomeFeedItem()

    data class Article(
        val articleUi: ArticleUi,
        val style: Int,
        val isSubscriptionActive: Boolean,
        val sectionStyle: ArticleStyle? = null,
    ) : HomeFeedItem()

    data object EmptySpace : HomeFeedItem()

    /**
     * Unlike the other fields, position and pushSection are mutable, and they default to 0 and an
     * empty string.
     */
    data class HomeFeedTopicLabel(
        val name: String,
        val topicKey: String,
        val isFollowed: Boolean,
        val sectionStyle: ArticleStyle = ArticleStyle.None,
        val textHighlightStyle: TextHighlightStyle = TextHighlightStyle.None,
        var position: Int = 0,
        var pushSection: String? = "",
    ) : HomeFeedItem()

    data class HomeFeedAnnouncement(
        @StringRes val titleId: Int,
        @StringRes val descriptionId: Int
    ) : HomeFeedItem()

    /**
     * An advert comes as a ready AdView, as AdvertData, or as a placeholder that holds only style
     * and theme.
     */
    data class MpuAdvert(
        val adView: AdView,
        val style: ArticleStyle = ArticleStyle.None,
        val theme: Audience,
    ) : HomeFeedItem()

    data class Advert(
        val advertData: AdvertData,
        val style: ArticleStyle = ArticleStyle.None,
        val theme: Audience,
    ) : HomeFeedItem()

    data class AdvertPlaceholder(
        val style: ArticleStyle,
        val theme: Audience,
    ) : HomeFeedItem()

    data object LatestNewsLabel : HomeFeedItem()

    data object InFeedPlacementSubscription : HomeFeedItem()
    data object InFeedPlacementWhatsApp : HomeFeedItem()
    data object InFeedPlacementRegister : HomeFeedItem()
    data object InFeedPlacementPushNotification : HomeFeedItem()

    companion object {
        fun List<HomeFeedItem>.getArticleUis() = filterIsInstance<Article>()
            .map { it.articleUi }

        // Yields each Article's articleId, in list order.
        fun List<HomeFeedItem>.getArticleTitles() = filterIsInstance<Article>()
            .map { it.articleUi.articleId }

        // Falls back to the last visited index (0 for an empty list) when no match is found.
        fun List<FeedItem>.indexOfArticle(articlePosition: Int): Int {
            if (articlePosition < 0) return -1
            // The counter only reaches articlePosition + 1 on an Article row, so a hit returns
            // that Article's index: for [Label, Article, Ad, Article] with position 1, it returns
            // 3.
            var counter = 0
            var lastIndex = 0
            forEachIndexed { index, item ->
                if (item is Article) counter++
                if (counter == articlePosition + 1) return index
                lastIndex = index
            }
            return lastIndex
        }

        // Falls back to the last visited index (0 for an empty list) when no match is found.
        fun List<FeedItem>.indexOfTopicLabel(topic: Int): Int {
            // This is the same scan, but it counts HomeFeedTopicLabel rows and has no negative
            // guard.
            var counter = 0
            var lastIndex = 0
            forEachIndexed { index, item ->
                if (item is HomeFeedTopicLabel) counter++
                if (counter == topic + 1) return index
                lastIndex = index
            }
            return lastIndex
        }
    }
}
