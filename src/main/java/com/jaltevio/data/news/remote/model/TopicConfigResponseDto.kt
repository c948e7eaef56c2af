/*
 * Models a topic configuration: named groups of topics, each with ad identifiers and a link, plus
 * publishing metadata for the whole config.
 */
package com.jaltevio.data.news.remote.model

data class TopicConfigResponseDto(
    val topicGroups: List<TopicGroupDto>,
    val meta: Meta
) {
    data class Meta(
        val configPublishTime: String,
        val configPublisher: String,
        val configVersion: Int
    )

    data class TopicGroupDto(
        val key: String,
        val name: String,
        val topics: List<TopicDto>
    )

    /**
     * Only pushSection may be null; ads and url are always present.
     */
    data class TopicDto(
        val key: String,
        val name: String,
        val ads: Ads,
        val url: String,
        val pushSection: String?
    )

    data class Ads(
        val adId: String,
        val videoAdId: String
    )
}
