/*
 * Converts a stored ArticleDbo into the ArticleUi model, mostly copying fields and converting
 * dates, tags, authors, style and commercial data through helper extensions. The caller supplies
 * the topic key and the saved flag, which the record itself doesn't carry. One share URL is chosen
 * first, and it also decides which id is shown.
 */
package io

import app.article3.ArticleUrl
import app.database.toEpochMillis
import app.feed.asArticleStyle
import app.tags.toTag
import author2.toAuthor
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.config.CommercialDbo
import com.jaltevio.domain.model.AdvertisingFeature
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Commercial
import content.repository.imageTemplateUrl
import content.repository.largeImageUrl
import content.repository.smallImageUrl

fun ArticleDbo.toArticleUi(
    topicKey: String,
    isSaved: Boolean,
    isAlternatesEnabled: Boolean = true
): ArticleUi {
    // A non-empty ownerUrl wins. Otherwise the url is used without its query, so "a/b?x=1" becomes
    // "a/b", and a null or empty url gives "".
    val finalContentUrl = ownerUrl.takeIf { !it.isNullOrEmpty() } ?: url.stripQuery()
    val articleTags = tags.map { it.toTag() }
    val leadMedia = leadMedia

    // Falls back to "image" when the article has no lead media.
    val mediaType = leadMedia?.type ?: "image"
    val largeImageUrl = leadMedia?.largeImageUrl()
    val smallImageUrl = leadMedia?.smallImageUrl()
    // With alternates disabled this is an empty string rather than null. Missing lead media still
    // gives null when alternates are enabled.
    val imageTemplateUrl = if (isAlternatesEnabled) leadMedia?.imageTemplateUrl() else ""

    return ArticleUi(
        articleId = articleId,
        id = ArticleUrl(finalContentUrl).let { articleUrl ->
            if (articleUrl.hasArticleId()) {
                // Prefers the id parsed from the share URL and falls back to the stored articleId
                // when that URL carries none.
                articleUrl.articleId
            } else {
                articleId
            }
        },
        socialHeadline = socialHeadline,
        largeImageUrl = largeImageUrl,
        smallImageUrl = smallImageUrl,
        imageTemplateUrl = imageTemplateUrl,
        lastModifiedDate = lastModifiedDate.toEpochMillis(),
        publishedDate = publishedDate.toEpochMillis(),
        authors = authors.toList().map { it.toAuthor() },
        summaryText = heading,
        leadText = leadText,
        image = image,
        leadMediaType = mediaType,
        title = title,
        onlineContentUrl = url,
        shareUrl = finalContentUrl,
        subType = subType,

        topicKey = topicKey,
        primaryTag = primaryTag?.toTag(),
        tagsList = articleTags,
        tags = articleTags.joinToString(separator = ",") { it.name },
        isCommentsEnabled = isCommentingEnabled,
        isBookmarked = isSaved,
        isAlreadyRead =
        isRead,
        articleStyle = articleStyle.asArticleStyle(),
        megaphoneValue = megaphone,
        highlight = highlight,
        emoji = emoji,
        volumeValue = volume,
        channelValue = channel,
        teaserStyle = teaserStyle,
        isRegistrationWall = registrationWall,
        isSubscriptionRequired = subscriptionRequired,
        commercial = commercial?.toCommercial(),
        articleType = articleType,
        checksum = checksum
    )
}

// Returns the part before the query string, or the whole string when there is no query string.
private fun String?.stripQuery(): String = if (this.isNullOrEmpty()) {
    ""
} else {
    // Only the first '?' counts, so everything after it is dropped, including any later '?'.
    val queryIndex = indexOf('?')
    if (queryIndex >= 0) {
        substring(0, queryIndex)
    } else {
        this
    }
}

/**
 * A Commercial is always built here. Both advertising fields are null when advertisingFeature is
 * null.
 */
private fun CommercialDbo.toCommercial() =
    Commercial(
        AdvertisingFeature(
            companyName = advertisingFeature?.companyName,
            companyImageUrl = advertisingFeature?.companyImageUrl
        )
    )
