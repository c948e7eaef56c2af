/*
 * Turns a WelveRix response into a NewsTopicDbo built only from its included articles; data and
 * summary are not read.
 */
package com.jaltevio.data.news.remote.model

import app.news.mapping.articleMapper
import com.jaltevio.data.news.db.topic.NewsTopicDbo

fun WelveRixResponseDto.asDbo(publicationName: String,
                                isPodcastEnabled: Boolean,
                                areImageAlternatesEnabled: Boolean): NewsTopicDbo {

    // Articles the mapper cannot convert are skipped
    val articles = this.included.mapNotNull(articleMapper(publicationName, isPodcastEnabled, areImageAlternatesEnabled))

    // Kept articles stay in the order of included.
    return NewsTopicDbo(articles)
}
