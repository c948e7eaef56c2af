/*
 * Parcelable UI model of one article. Every field has a default, so empty() is just the
 * no-argument instance. The derived flags compare free-text type fields case-insensitively, and
 * the title, headline and date getters fall back to other fields when the first choice is empty.
 * The var fields (bookmark, comment count, speech state, removal selection) can change on an
 * instance, and because they are constructor properties they take part in equals and hashCode.
 */
package com.jaltevio.domain.model

import android.os.Parcelable
import app.feed.TopicArticleKey
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleUi(
    val articleId: String = "",
    val id: String = "",
    val socialHeadline: String? = null,
    val largeImageUrl: String? = null,
    val smallImageUrl: String? = null,
    val imageTemplateUrl: String? = null,
    val lastModifiedDate: Long = 0,
    val publishedDate: Long = 0,
    val authors: List<Author> = emptyList(),
    val summaryText: String = "",
    val leadText: String? = null,
    val image: String? = null,
    val leadMediaType: String = "image",
    val title: String? = null,
    val onlineContentUrl: String? = null,
    val shareUrl: String = "",
    val subType: String? = null,
    val topicKey: String = "",
    val primaryTag: Tag? = null,
    val tagsList: List<Tag> = emptyList(),
    val tags: String = "",
    val isCommentsEnabled: Boolean = false,
    var isBookmarked: Boolean = false,
    val isAlreadyRead: Boolean = false,
    val articleStyle: ArticleStyle = ArticleStyle.None,
    val megaphoneValue: String? = null,
    val highlight: String? = null,
    val emoji: String? = null,
    val volumeValue: String? = null,
    val channelValue: String? = null,
    val teaserStyle: String? = null,
    val isRegistrationWall: Boolean = false,
    val isSubscriptionRequired: Boolean = false,
    val commercial: Commercial? = null,
    val articleType: String = "news",
    var commentsCount: Int = 0,
    var textToSpeechState: TextToSpeechState = TextToSpeechState.Init,
    var isSelectedToRemove: Boolean = false,
    val checksum: String? = null,
) : Parcelable {

    val isNews: Boolean get() = articleType.equals("news", ignoreCase = true)
    val isOpinion: Boolean get() = articleType.equals("opinion", ignoreCase = true)
    // A prefix match, so any articleType starting with "live-event" counts, for example
    // "LIVE-EVENT-blog".
    val isLive: Boolean get() = articleType.startsWith("live-event", ignoreCase = true)
    val isPuzzle: Boolean get() = articleType.equals("puzzle", ignoreCase = true)
    // String?.equals is null-safe, so a null volumeValue gives false, and the same holds for the
    // channel checks below.
    val isBreaking: Boolean get() = volumeValue.equals("breaking", ignoreCase = true)
    val isExclusive: Boolean get() = volumeValue.equals("exclusive", ignoreCase = true)
    val isSponsored: Boolean get() = channelValue.equals("sponsored", ignoreCase = true)
    val isAdvertorial: Boolean get() = channelValue.equals("advertorial", ignoreCase = true)
    val isAffiliate: Boolean get() = channelValue.equals("affiliate", ignoreCase = true)
    // True only when a company name is present and non-empty. A missing commercial or advertising
    // feature counts as not advertising.
    val isAdvertising: Boolean get() = !commercial?.advertisingFeature?.companyName.isNullOrEmpty()
    // Any style other than None counts as featured.
    val isFeatured: Boolean get() = articleStyle != ArticleStyle.None

    // Blank text such as "  " becomes null.
    val megaphone: String? get() = megaphoneValue?.takeIf { it.isNotBlank() }

    val primaryOrFirstTag: Tag? get() = primaryTag ?: tagsList.firstOrNull()
    // An empty title falls back to summaryText, but a blank one such as " " is kept.
    val preferredTitle: String get() = title?.takeIf { it.isNotEmpty() } ?: summaryText
    // Same rule as preferredTitle, but it starts from socialHeadline.
    val displayHeadline: String get() = socialHeadline?.takeIf { it.isNotEmpty() } ?: summaryText
    val authorNames: String get() = authors.joinToString(", ") { it.authorName }
    // A zero or negative lastModifiedDate falls back to publishedDate. For example, 0 and 1700
    // give 1700.
    val displayDate: Long get() = if (lastModifiedDate > 0) lastModifiedDate else publishedDate

    fun isRestricted(): Boolean = isSubscriptionRequired || isRegistrationWall

    // Builds the key from the topicKey argument, not from this article's own topicKey property.
    fun getArticleTopic(topicKey: String): TopicArticleKey = TopicArticleKey(topicKey, articleId)

    companion object {
        fun empty(): ArticleUi = ArticleUi()
    }
}
