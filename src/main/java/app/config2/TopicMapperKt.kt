package app.config2

import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.domain.model.Topic

fun ConfigTopicDbo.toTopic(): Topic = Topic(
    id = "${groupKey}_${key}",
    title = title,
    type = Topic.Type.Article,
    groupKey = groupKey,
    cacheTtlSeconds = cacheTtlSeconds,
    ads = Topic.Ads(adUnit, adTargeting),
    behaviours = behaviours,
    group = "",
    isSelected = isSelected,
    orderIndex = orderIndex,
    pushSection = pushSection,
)
