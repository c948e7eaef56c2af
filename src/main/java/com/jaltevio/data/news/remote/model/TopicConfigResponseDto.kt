package com.jaltevio.data.news.remote.model

internal data class TopicConfigResponseDto(
    val topicGroups: List<TopicGroupDto>,
    val meta: Meta
) {
    internal data class Meta(
        val configPublishTime: String,
        val configPublisher: String,
        val configVersion: Int
    )

    internal data class TopicGroupDto(
        val key: String,
        val name: String,
        val topics: List<TopicDto>
    )

    internal data class TopicDto(
        val key: String,
        val name: String,
        val ads: Ads,
        val url: String,
        val pushSection: String?
    )

    internal data class Ads(
        val adId: String,
        val videoAdId: String
    )
}
