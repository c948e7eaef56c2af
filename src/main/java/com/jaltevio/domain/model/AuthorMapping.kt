/*
 * Turns an Author into an article Topic keyed "_authors_<authorId>", which Topic.isAuthorsTopic
 * detects by prefix; selection mirrors isFollowed and count is fixed at zero.
 */
package com.jaltevio.domain.model

import app.article3.ArticleApiUrls

fun Author.toTopic(
    listApiUrl: String,
    configId: String,
    eTag: String?,
    adId: String,
    videoAdId: String
): Topic =
    Topic(
        key = "_authors_$authorId",
        name = authorName,
        type = Topic.Type.Article,
        deprecated = false,
        count = 0,
        ads = Topic.Ads(adId, videoAdId),
        url = ArticleApiUrls.authorUrl(listApiUrl, configId, authorId),
        eTag = eTag,
        isSelected = isFollowed,
        subscriptionRequired = false,
        orderIndex = orderIndex,
        pushSection = null
    )
