/*
 * Converts a tag into an article Topic, and checks whether a tag's name is tendendo, ignoring
 * case.
 */
package com.jaltevio.domain.model

import app.article3.ArticleApiUrls

fun Tag.isTendendoAnalyticsTag(): Boolean = name.equals(other = "tendendo", ignoreCase = true)

fun Tag.toTopic(listApiUrl: String, configId: String, eTag: String?,
                adId: String, videoAdId: String): Topic = Topic(
        key = "_tag_${id}",
        name = name,
        type = Topic.Type.Article,
        ads = Topic.Ads(
                adId = adId,
                videoAdId = videoAdId
        ),
        url = ArticleApiUrls.tagUrl(listApiUrl, configId, id.toString()),
        eTag = eTag,
        isSelected = isFollowed,
        orderIndex = this.orderIndex
)
