/*
 * Flattens the topic-config response into one list of ConfigTopicDbo. Each topic of each group
 * becomes an entry tagged with its group's key and name, with groups in order and topics in order
 * within each group. For example, groups of 3 and 1 topics give 4 entries. The meta is copied
 * field by field.
 */
package app.news.mapping

import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.db.config.TopicConfigDbo
import com.jaltevio.data.news.remote.model.TopicConfigResponseDto

internal fun TopicConfigResponseDto.toTopicConfigDbo(): TopicConfigDbo =
    TopicConfigDbo(
        configTopics = topicGroups.flatMap { group ->
            group.topics.map { topic ->
                ConfigTopicDbo().apply {
                    key = topic.key
                    name = topic.name
                    url = topic.url
                    adId = topic.ads.adId
                    videoAdId = topic.ads.videoAdId
                    groupKey = group.key
                    groupName = group.name
                    pushSection = topic.pushSection
                }
            }
        },
        meta = MetaDbo(
            configPublishTime = meta.configPublishTime,
            configPublisher = meta.configPublisher,
            configVersion = meta.configVersion
        )
    )
