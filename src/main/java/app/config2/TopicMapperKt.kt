/*
 * Maps a stored topic record to a domain Topic, with the type always set to Article and both ad
 * ids wrapped in Topic.Ads.
 */
package app.config2

import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.domain.model.Topic

fun ConfigTopicDbo.toTopic(): Topic = Topic(
    key = key,
    name = name,
    type = Topic.Type.Article,
    groupKey = groupKey,
    groupName = groupName,
    ads = Topic.Ads(adId, videoAdId),
    url = url,
    isSelected = isSelected,
    orderIndex = orderIndex,
    pushSection = pushSection,
)
